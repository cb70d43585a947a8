/*
 * Mutable entity with a no-argument constructor, which ReadingEntityMetaData.newInstance uses, and
 * an all-field constructor; it does not override equals, so list assertions over readings compare
 * identity.
 */
package org.eclipse.jnosql.mapping.timeseries;

import jakarta.nosql.Column;
import jakarta.nosql.Entity;
import jakarta.nosql.Id;

import java.time.Instant;

/**
 * A sensor reading identified by the instant it was taken.
 */
@Entity
public class Reading {

    @Id
    private Instant id;

    @Column
    private String sensor;

    /**
     * Primitive, so a new bean holds 0.0 until a value is set.
     */
    @Column
    private double value;

    public Reading() {
    }

    public Reading(Instant id, String sensor, double value) {
        this.id = id;
        this.sensor = sensor;
        this.value = value;
    }

    public Instant getId() {
        return id;
    }

    public void setId(Instant id) {
        this.id = id;
    }

    public String getSensor() {
        return sensor;
    }

    public void setSensor(String sensor) {
        this.sensor = sensor;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}

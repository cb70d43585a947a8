/*
 * An Address groups street, city, state and a nested ZipCode as Jakarta NoSQL columns with no @Id
 * field, each exposed through a getter and setter that store and return the given reference
 * unchanged.
 */
package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.nosql.Column;
import jakarta.nosql.Entity;

/**
 * An address with no id: street, city, state and a ZipCode entity.
 */
@Entity
public class Address {

    @Column
    private String street;

    @Column
    private String city;

    @Column
    private String state;

    /**
     * Holds another entity rather than a simple value, and stays null until setZipCode is called.
     */
    @Column
    private ZipCode zipCode;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public ZipCode getZipCode() {
        return zipCode;
    }

    public void setZipCode(ZipCode zipCode) {
        this.zipCode = zipCode;
    }
}

package org.eclipse.jnosql.lite.mapping.entities.inheritance;

import jakarta.nosql.Column;
import jakarta.nosql.Entity;
import jakarta.nosql.Id;
import jakarta.nosql.Inheritance;

import java.time.LocalDate;

/**
 * The abstract parent of the notifications, told apart by the default discriminator column
 * "dtype": a Long id, a name and the date it was created on.
 */
@Entity
@Inheritance
public abstract class Notification {

    @Id
    private Long id;

    @Column
    private String name;

    @Column
    private LocalDate createdOn;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LocalDate getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(LocalDate createdOn) {
        this.createdOn = createdOn;
    }
}

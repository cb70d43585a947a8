/*
 * PersonIdFieldMetaData and PersonNameFieldMetaData reach a Person's Long id and name through
 * these getters and setters.
 */
package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.nosql.Column;
import jakarta.nosql.Entity;
import jakarta.nosql.Id;

/**
 * A person with a Long id and a name.
 */
@Entity
public class Person {

    /**
     * Boxed, so an unset id is null, and it is stored under the column _id.
     */
    @Id
    private Long id;

    @Column
    private String name;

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
}

/*
 * A Director keeps a long id, a name, an int age and a phone list behind plain getters and
 * setters, and DirectorEntityMetaData creates it with the no-argument constructor.
 */
package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.nosql.Column;
import jakarta.nosql.Entity;
import jakarta.nosql.Id;

import java.util.List;

/**
 * A director with a long id, a name, an age and phones.
 */
@Entity
public class Director {

    /**
     * Primitive, so an unset id reads 0, never null.
     */
    @Id
    private long id;

    @Column
    private String name;

    @Column
    private int age;

    @Column
    private List<String> phones;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getPhones() {
        return phones;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }
}

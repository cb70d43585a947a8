/*
 * Actor holds an id, a name, an age, a phone list and two per-movie maps as Jakarta NoSQL columns,
 * each read and written through a plain getter and setter pair with no checks or copying.
 */
package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.nosql.Column;
import jakarta.nosql.Entity;
import jakarta.nosql.Id;

import java.util.List;
import java.util.Map;

/**
 * An actor with a long id, a name, an age, phones and two maps keyed by movie: the character
 * played and the rating.
 */
@Entity
public class Actor {

    /**
     * A primitive long, so an Actor whose id was never set reports 0 rather than null.
     */
    @Id
    private long id;

    @Column
    private String name;

    @Column
    private int age;

    @Column
    private List<String> phones;

    @Column
    private Map<String, String> movieCharacter;

    @Column
    private Map<String, Integer> movieRating;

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
     * Returns the stored list itself, not a copy, so changing the returned list changes this
     * Actor; the map getters below behave the same way.
     */
    public List<String> getPhones() {
        return phones;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }

    public Map<String, String> getMovieCharacter() {
        return movieCharacter;
    }

    public void setMovieCharacter(Map<String, String> movieCharacter) {
        this.movieCharacter = movieCharacter;
    }

    public Map<String, Integer> getMovieRating() {
        return movieRating;
    }

    public void setMovieRating(Map<String, Integer> movieRating) {
        this.movieRating = movieRating;
    }
}

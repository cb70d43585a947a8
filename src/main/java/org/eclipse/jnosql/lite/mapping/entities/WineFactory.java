package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.nosql.Column;
import jakarta.nosql.Embeddable;

/**
 * The factory of a Wine, embedded as a group: a name and a location.
 */
@Embeddable(Embeddable.EmbeddableType.GROUPING)
public class WineFactory {

    @Column
    private String name;

    @Column
    private String location;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}

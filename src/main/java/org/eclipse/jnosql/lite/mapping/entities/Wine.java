package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.nosql.Column;
import jakarta.nosql.Entity;
import jakarta.nosql.Id;

/**
 * A wine with a String id, a name and the WineFactory that makes it.
 */
@Entity
public class Wine {

    @Id
    private String id;

    @Column
    private String name;

    @Column
    private WineFactory factory;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public WineFactory getFactory() {
        return factory;
    }

    public void setFactory(WineFactory factory) {
        this.factory = factory;
    }
}

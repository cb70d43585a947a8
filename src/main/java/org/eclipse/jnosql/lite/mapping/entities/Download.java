package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.nosql.Entity;
import jakarta.nosql.Id;

/**
 * A download with only a Long id.
 */
@Entity
public class Download {

    @Id
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

package org.eclipse.jnosql.lite.mapping.entities.inheritance;

import jakarta.nosql.DiscriminatorColumn;
import jakarta.nosql.Entity;
import jakarta.nosql.Id;
import jakarta.nosql.Inheritance;

/**
 * The parent of the projects, keyed by name and told apart by the discriminator column "size".
 */
@Entity
@Inheritance
@DiscriminatorColumn("size")
public class Project {

    @Id
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

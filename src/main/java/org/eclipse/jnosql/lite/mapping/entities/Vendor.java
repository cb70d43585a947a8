package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.nosql.Column;
import jakarta.nosql.Entity;
import jakarta.nosql.Id;

import java.util.Set;

/**
 * A vendor, stored under the entity name "vendors", whose name is its id, with a set of prefixes.
 */
@Entity("vendors")
public class Vendor {

    @Id
    private String name;

    @Column
    private Set<String> prefixes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Set<String> getPrefixes() {
        return prefixes;
    }

    public void setPrefixes(Set<String> prefixes) {
        this.prefixes = prefixes;
    }
}

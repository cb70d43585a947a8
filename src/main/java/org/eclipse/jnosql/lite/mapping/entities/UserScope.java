/*
 * Entity keyed by user name, holding a scope string and a map of named properties, each read and
 * written through plain getters and setters.
 */
package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.nosql.Column;
import jakarta.nosql.Entity;
import jakarta.nosql.Id;

import java.util.Map;

/**
 * The scope of a user, keyed by user name, with a map of properties.
 */
@Entity
public class UserScope {

    @Id
    private String userName;

    @Column
    private String scope;

    /**
     * The setter stores the given map reference and the getter returns that same reference, so
     * changes made by the caller show up in the entity.
     */
    @Column
    private Map<String, Object> properties;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, Object> properties) {
        this.properties = properties;
    }
}

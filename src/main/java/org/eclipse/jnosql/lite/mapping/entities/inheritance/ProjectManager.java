/*
 * Entity with a Long id and a name that holds a list of projects.
 */
package org.eclipse.jnosql.lite.mapping.entities.inheritance;

import jakarta.nosql.Column;
import jakarta.nosql.Entity;
import jakarta.nosql.Id;

import java.util.List;

/**
 * A project manager with a Long id, a name and the projects it manages.
 */
@Entity
public class ProjectManager {

    @Id
    private Long id;

    @Column
    private String name;

    /**
     * Elements are typed as Project, so a single list can mix SmallProject and LargeProject
     * instances.
     */
    @Column
    private List<Project> projects;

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

    public List<Project> getProjects() {
        return projects;
    }

    public void setProjects(List<Project> projects) {
        this.projects = projects;
    }
}

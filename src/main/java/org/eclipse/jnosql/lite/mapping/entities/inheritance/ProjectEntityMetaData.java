/*
 * Describes the Project type to the mapper with a single field descriptor, inheritance data and an
 * empty constructor descriptor, all fixed in the constructor. Every lookup streams over the
 * read-only view from fields(), so each sees just that one descriptor. The type is marked as part
 * of an inheritance hierarchy, and newInstance builds a Project directly.
 */
package org.eclipse.jnosql.lite.mapping.entities.inheritance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.eclipse.jnosql.lite.mapping.metadata.DefaultConstructorMetadata;
import org.eclipse.jnosql.lite.mapping.metadata.LiteEntityMetadata;
import org.eclipse.jnosql.mapping.metadata.ConstructorMetadata;
import org.eclipse.jnosql.mapping.metadata.FieldMetadata;
import org.eclipse.jnosql.mapping.metadata.FieldParameterMetadata;
import org.eclipse.jnosql.mapping.metadata.InheritanceMetadata;

/**
 * The LiteEntityMetadata to Project
 */
public final class ProjectEntityMetaData implements LiteEntityMetadata {

    /**
     * Holds one descriptor after construction and is never changed; callers only get read-only
     * views.
     */
    private final List<FieldMetadata> fields = new ArrayList<>();
    private final InheritanceMetadata inheritance;
    private final ConstructorMetadata constructor;

    public ProjectEntityMetaData() {
        // The only descriptor, so fields() and fieldsName() each have exactly one entry.
        fields.add(new ProjectNameFieldMetaData());
        // Non-null, so inheritance() is present; the arguments are the value "Project", the column
        // "size" and Project.class twice.
        this.inheritance = new InheritanceMetadata("Project", "size", Project.class, Project.class);
        this.constructor = DefaultConstructorMetadata.EMPTY;
    }

    @Override
    public String name() {
        return "Project";
    }

    @Override
    public String className() {
        return "org.eclipse.jnosql.lite.mapping.entities.inheritance.Project";
    }

    @Override
    public String simpleName() {
        return "Project";
    }

    /**
     * Unchecked cast: the caller's T must accept a Project, or a ClassCastException appears at the
     * call site.
     */
    public <T> T newInstance() {
        return (T) new Project();
    }

    @Override
    public ConstructorMetadata constructor() {
        return constructor;
    }

    @Override
    public Class<?> type() {
        return Project.class;
    }

    @Override
    public List<FieldMetadata> fields() {
        return Collections.unmodifiableList(fields);
    }

    @Override
    public List<String> fieldsName() {
        return fields()
                .stream()
                .map(FieldMetadata::fieldName)
                .collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableList));
    }

    /**
     * Returns the column name of the single descriptor when its Java name matches; any other name
     * comes back unchanged.
     */
    @Override
    public String columnField(String javaField) {
        Objects.requireNonNull(javaField, "javaField is required");
        return fields()
                .stream()
                .filter(f -> javaField.equals(f.fieldName()))
                .map(FieldParameterMetadata::name)
                .findFirst()
                .orElse(javaField);
    }

    @Override
    public Optional<FieldMetadata> fieldMapping(String javaField) {
        Objects.requireNonNull(javaField, "javaField is required");
        return fields()
                .stream()
                .filter(f -> javaField.equals(f.fieldName()))
                .findFirst();
    }

    /**
     * With only one descriptor, toMap cannot meet a duplicate key here, so the map always has one
     * entry.
     */
    @Override
    public Map<String, FieldMetadata> fieldsGroupByName() {
        return fields().stream()
                .collect(Collectors.toMap(FieldParameterMetadata::name, Function.identity()));
    }

    /**
     * Empty unless the single descriptor reports isId() as true.
     */
    @Override
    public Optional<FieldMetadata> id() {
        return fields().stream().filter(FieldMetadata::isId).findFirst();
    }

    /**
     * True here, because isInheritance() returns true.
     */
    @Override
    public boolean hasEntityName() {
        return Objects.isNull(this.inheritance) || isInheritance();
    }

    @Override
    public boolean isInheritance() {
        return true;
    }

    @Override
    public boolean isEntity() {
        return true;
    }

    @Override
    public Optional<InheritanceMetadata> inheritance() {
        return Optional.ofNullable(inheritance);
    }
}

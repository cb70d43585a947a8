/*
 * Holds the mapping metadata of the LargeProject entity: two field descriptors, an inheritance
 * entry and the empty default constructor metadata. The constructor fills the field list once.
 * Each lookup streams over the unmodifiable fields() view and matches on the Java field name or
 * the column name. The inheritance entry is built from the value Large, the column name size, the
 * parent Project and this class.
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

public final class LargeProjectEntityMetaData implements LiteEntityMetadata {
    /**
     * Order of insertion is the order that fields() and fieldsName() report, here name then
     * budget.
     */
    private final List<FieldMetadata> fields = new ArrayList<>();

    private final InheritanceMetadata inheritance;
    private final ConstructorMetadata constructor;

    public LargeProjectEntityMetaData() {

        // The name descriptor answers true to isId, so id() returns it even though the entity has
        // no property called id.
        fields.add(new LargeProjectNameFieldMetaData());
        fields.add(new LargeProjectBudgetFieldMetaData());

        // Always assigned here, so inheritance() is never empty and hasEntityName depends on that.
        inheritance = new InheritanceMetadata("Large", "size", Project.class, LargeProject.class);
        constructor = DefaultConstructorMetadata.EMPTY;

    }

    @Override
    public String name() {
        return "Project";
    }

    @Override
    public String className() {
        return "org.eclipse.jnosql.lite.mapping.entities.inheritance.LargeProject";
    }


    public String simpleName() {
        return "LargeProject";
    }


    /**
     * Unchecked cast: T must accept a LargeProject, or a ClassCastException appears where the
     * caller stores the result.
     */
    public <T> T newInstance() {
        return (T) new LargeProject();
    }

    public ConstructorMetadata constructor() {
        return constructor;
    }

    @Override
    public Class<?> type() {
        return LargeProject.class;
    }


    public List<FieldMetadata> fields() {
        return Collections.unmodifiableList(fields);
    }


    public List<String> fieldsName() {
        return fields().stream().map(FieldMetadata::fieldName)
                .collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableList));
    }


    /**
     * Translates a Java name into its column name, falling back to the input. For example, name
     * gives _id, budget gives budget and an unknown name comes back as given.
     */
    public String columnField(String javaField) {
        Objects.requireNonNull(javaField, "javaField is required");
        return fields().stream()
                .filter(f -> javaField.equals(f.fieldName()))
                .map(FieldParameterMetadata::name)
                .findFirst()
                .orElse(javaField);
    }


    /**
     * Searches by Java field name only, so fieldMapping("name") finds the id descriptor while
     * fieldMapping("_id") is empty.
     */
    public Optional<FieldMetadata> fieldMapping(String javaField) {
        Objects.requireNonNull(javaField, "javaField is required");
        return fields().stream()
                .filter(f -> javaField.equals(f.fieldName())).findFirst();
    }


    /**
     * Keys by column name, giving _id and budget. toMap would throw IllegalStateException on a
     * repeated key, but these two differ.
     */
    public Map<String, FieldMetadata> fieldsGroupByName() {
        return fields().stream()
                .collect(Collectors.toMap(FieldParameterMetadata::name, Function.identity()));
    }


    public Optional<FieldMetadata> id() {
        return fields().stream().filter(FieldMetadata::isId).findFirst();
    }

    @Override
    public boolean hasEntityName() {
        // inheritance is always non-null and isInheritance returns false, so the result is false.
        return Objects.isNull(inheritance) || isInheritance();
    }

    public boolean isInheritance() {
        return false;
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

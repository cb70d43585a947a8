/*
 * Describes the Citizen entity to the mapping layer: the constructor builds a fixed list of id,
 * name and city field descriptors, and each query method streams over that list. Lookups by Java
 * field name translate to column names, so "id" becomes "_id" while "name" and "city" stay the
 * same. With no inheritance, inheritance() is empty and hasEntityName() returns true.
 */
package org.eclipse.jnosql.lite.mapping.entities;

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
 * <p>
 * A metadata represents the Citizen class
 * </p>
 */
public final class CitizenEntityMetaData implements LiteEntityMetadata {

    private final java.util.List<FieldMetadata> fields;

    private final InheritanceMetadata inheritance;

    private final ConstructorMetadata constructor;

    public CitizenEntityMetaData() {

        // Insertion order sets the order of fieldsName(), for example ["id", "name", "city"], and
        // decides which match findFirst() picks.
        this.fields = new java.util.ArrayList<>();
        fields.add(new CitizenIdFieldMetaData());
        fields.add(new CitizenNameFieldMetaData());
        fields.add(new CitizenCityFieldMetaData());
        this.inheritance = null;
        this.constructor = DefaultConstructorMetadata.EMPTY;
    }

    @Override
    public String name() {
        return "Citizen";
    }

    @Override
    public String className() {
        return "org.eclipse.jnosql.lite.mapping.entities.Citizen";
    }

    @Override
    public String simpleName() {
        return "Citizen";
    }

    @Override
    public <T> T newInstance() {
        // Builds the entity with its no-argument constructor; the cast to T is unchecked.
        return (T) new org.eclipse.jnosql.lite.mapping.entities.Citizen();
    }

    @Override
    public ConstructorMetadata constructor() {
        return this.constructor;
    }


    @Override
    public Class<?> type() {
        return org.eclipse.jnosql.lite.mapping.entities.Citizen.class;
    }

    @Override
    public java.util.List<FieldMetadata> fields() {
        // Wraps the backing list on each call; writes through the view throw
        // UnsupportedOperationException.
        return java.util.Collections.unmodifiableList(fields);
    }


    @Override
    public java.util.List<String> fieldsName() {
        return fields()
            .stream()
            .map(FieldMetadata::fieldName)
            .collect(java.util.stream.Collectors.collectingAndThen(java.util.stream.Collectors.toList(),
                java.util.Collections::unmodifiableList));
    }


    @Override
    public String columnField(String javaField) {
       Objects.requireNonNull(javaField, "javaField is required");
       return this.fields()
               .stream()
               .filter(f -> javaField.equals(f.fieldName()))
               .map(FieldParameterMetadata::name)
               .findFirst()
               .orElse(javaField);
    }

    @Override
    public java.util.Optional<FieldMetadata> fieldMapping(String javaField) {
       // Unlike columnField(), an unknown name such as "age" yields an empty Optional instead of
       // falling back to the input.
       Objects.requireNonNull(javaField, "javaField is required");
       return this.fields()
               .stream()
               .filter(f -> javaField.equals(f.fieldName()))
               .findFirst();
    }

    @Override
    public java.util.Map<String, FieldMetadata> fieldsGroupByName() {
        // Map keys are column names ("_id", "name", "city"); a duplicate key would make toMap
        // throw IllegalStateException.
        return this.fields().stream().collect(Collectors.toMap(FieldParameterMetadata::name, Function.identity()));
    }


    @Override
    public Optional<FieldMetadata> id() {
        // Picks the first descriptor that reports isId(); here that is the id field, so the result
        // is never empty.
        return this.fields().stream().filter(FieldMetadata::isId).findFirst();
    }

    @Override
    public boolean hasEntityName() {
        // inheritance is always null in this class, so the first operand already makes this true.
        return Objects.isNull(inheritance) || isInheritance();
    }

    @Override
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

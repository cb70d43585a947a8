/*
 * Describes the City entity to the mapping layer: the constructor registers two field descriptors,
 * CityIdFieldMetaData then CityNameFieldMetaData, and every lookup streams over that fixed list.
 * columnField() and fieldMapping() match on each descriptor's Java field name, while
 * fieldsGroupByName() keys on its column name. City declares no inheritance, so inheritance() is
 * empty and hasEntityName() is true.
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
 * A metadata represents the City class
 * </p>
 */
public final class CityEntityMetaData implements LiteEntityMetadata {

    private final java.util.List<FieldMetadata> fields;

    private final InheritanceMetadata inheritance;

    private final ConstructorMetadata constructor;

    public CityEntityMetaData() {

        // The list is changed only here; after construction it is exposed solely through the
        // read-only view from fields().
        this.fields = new java.util.ArrayList<>();
        fields.add(new CityIdFieldMetaData());
        fields.add(new CityNameFieldMetaData());
        this.inheritance = null;
        this.constructor = DefaultConstructorMetadata.EMPTY;
    }

    @Override
    public String name() {
        return "City";
    }

    @Override
    public String className() {
        return "org.eclipse.jnosql.lite.mapping.entities.City";
    }

    @Override
    public String simpleName() {
        return "City";
    }

    @Override
    public <T> T newInstance() {
        // Creates the entity with its no-argument constructor; the cast to the caller's T is
        // unchecked.
        return (T) new org.eclipse.jnosql.lite.mapping.entities.City();
    }

    @Override
    public ConstructorMetadata constructor() {
        return this.constructor;
    }


    @Override
    public Class<?> type() {
        return org.eclipse.jnosql.lite.mapping.entities.City.class;
    }

    @Override
    public java.util.List<FieldMetadata> fields() {
        return java.util.Collections.unmodifiableList(fields);
    }


    @Override
    public java.util.List<String> fieldsName() {
        // Java field names in registration order, wrapped read-only after collection.
        return fields()
            .stream()
            .map(FieldMetadata::fieldName)
            .collect(java.util.stream.Collectors.collectingAndThen(java.util.stream.Collectors.toList(),
                java.util.Collections::unmodifiableList));
    }


    @Override
    public String columnField(String javaField) {
       Objects.requireNonNull(javaField, "javaField is required");
       // Falls back to the given name when no descriptor matches, so an unmapped field passes
       // through unchanged instead of failing.
       return this.fields()
               .stream()
               .filter(f -> javaField.equals(f.fieldName()))
               .map(FieldParameterMetadata::name)
               .findFirst()
               .orElse(javaField);
    }

    @Override
    public java.util.Optional<FieldMetadata> fieldMapping(String javaField) {
       Objects.requireNonNull(javaField, "javaField is required");
       return this.fields()
               .stream()
               .filter(f -> javaField.equals(f.fieldName()))
               .findFirst();
    }

    @Override
    public java.util.Map<String, FieldMetadata> fieldsGroupByName() {
        // Collectors.toMap rejects duplicate keys with IllegalStateException, so the two
        // descriptors must report different column names.
        return this.fields().stream().collect(Collectors.toMap(FieldParameterMetadata::name, Function.identity()));
    }


    @Override
    public Optional<FieldMetadata> id() {
        // Returns the first descriptor flagged by isId(), or an empty Optional if neither is.
        return this.fields().stream().filter(FieldMetadata::isId).findFirst();
    }

    @Override
    public boolean hasEntityName() {
        // Because inheritance is null, the left operand is true and isInheritance() is never
        // consulted.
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

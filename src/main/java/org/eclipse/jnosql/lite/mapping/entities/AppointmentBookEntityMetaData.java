/*
 * Describes the AppointmentBook entity to the mapping layer: the constructor fills a fixed list
 * with the id and contacts field descriptors, and every lookup method streams over that list. Name
 * lookups match on the Java field name and return the column name, so "id" resolves to "_id" and
 * "contacts" stays "contacts". The entity declares no inheritance, so inheritance() is empty and
 * hasEntityName() is true.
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
 * A metadata represents the AppointmentBook class
 * </p>
 */
public final class AppointmentBookEntityMetaData implements LiteEntityMetadata {

    private final java.util.List<FieldMetadata> fields;

    private final InheritanceMetadata inheritance;

    private final ConstructorMetadata constructor;

    public AppointmentBookEntityMetaData() {

        // List order is the order that fields() and fieldsName() report, and the order findFirst()
        // searches in id(), columnField() and fieldMapping().
        this.fields = new java.util.ArrayList<>();
        fields.add(new AppointmentBookIdFieldMetaData());
        fields.add(new AppointmentBookContactsFieldMetaData());
        this.inheritance = null;
        this.constructor = DefaultConstructorMetadata.EMPTY;
    }

    @Override
    public String name() {
        return "AppointmentBook";
    }

    @Override
    public String className() {
        return "org.eclipse.jnosql.lite.mapping.entities.AppointmentBook";
    }

    @Override
    public String simpleName() {
        return "AppointmentBook";
    }

    @Override
    public <T> T newInstance() {
        // Uses the no-argument constructor; the cast is unchecked, so a caller asking for a type
        // other than AppointmentBook gets a ClassCastException where the result is assigned.
        return (T) new org.eclipse.jnosql.lite.mapping.entities.AppointmentBook();
    }

    @Override
    public ConstructorMetadata constructor() {
        return this.constructor;
    }


    @Override
    public Class<?> type() {
        return org.eclipse.jnosql.lite.mapping.entities.AppointmentBook.class;
    }

    @Override
    public java.util.List<FieldMetadata> fields() {
        // Read-only view over the live list; callers can iterate it, but any add or remove throws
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
       // Returns the column name of the first field whose Java name matches, otherwise the input
       // itself, so "id" gives "_id" and an unmapped "notes" gives "notes".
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
        // Keyed by column name, giving "_id" and "contacts"; toMap throws IllegalStateException if
        // two fields ever share a column name.
        return this.fields().stream().collect(Collectors.toMap(FieldParameterMetadata::name, Function.identity()));
    }


    @Override
    public Optional<FieldMetadata> id() {
        return this.fields().stream().filter(FieldMetadata::isId).findFirst();
    }

    @Override
    public boolean hasEntityName() {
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

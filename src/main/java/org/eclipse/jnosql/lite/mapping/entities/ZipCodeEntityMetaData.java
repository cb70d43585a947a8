/*
 * Describes the ZipCode entity with fixed metadata built from two field metadata objects, zip and
 * then plusFour. The lookups by field name, by column name and for the id all stream over that one
 * list in order, so the order of the adds decides which match findFirst returns and the order of
 * fieldsName(). It makes new instances through the no-argument ZipCode constructor, uses the empty
 * default constructor metadata, and reports no inheritance. Neither field is marked as the id, so
 * id() comes back empty.
 */
package org.eclipse.jnosql.lite.mapping.entities;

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
import org.eclipse.jnosql.mapping.metadata.InheritanceMetadata;

public final class ZipCodeEntityMetaData implements LiteEntityMetadata {

    /**
     * Filled only in the constructor; callers see it through unmodifiable views, so the list does
     * not change after construction.
     */
    private final java.util.List<FieldMetadata> fields = new ArrayList<>();
    private final org.eclipse.jnosql.mapping.metadata.InheritanceMetadata inheritance;
    private final org.eclipse.jnosql.mapping.metadata.ConstructorMetadata constructor;


    public ZipCodeEntityMetaData() { 

        // Order matters: fieldsName() gives ["zip", "plusFour"], and findFirst-based lookups check
        // zip first.
        fields.add(new ZipCodeZipFieldMetaData());
        fields.add(new ZipCodePlusFourFieldMetaData());
        // No inheritance data: inheritance() is empty and hasEntityName() is true.
        this.inheritance =  null;
        this.constructor =  DefaultConstructorMetadata.EMPTY;
    }

    @Override
    public String name() {
        return "ZipCode";
    }

    @Override
    public String className() {
        return "org.eclipse.jnosql.lite.mapping.entities.ZipCode";
    }

    @Override
    public String simpleName() {
        return "ZipCode";
    }

    @Override
    public <T> T newInstance() {
        // The unchecked cast takes the caller's T; a T that ZipCode does not fit throws
        // ClassCastException where the result is used.
        return (T) new ZipCode(); 
    }

    @Override
    public ConstructorMetadata constructor() {
        return constructor;
    }

    @Override
    public Class<?> type() {
        return ZipCode.class; 
    }

    public List<FieldMetadata> fields() {
        // A read-only view: add or remove throws UnsupportedOperationException.
        return Collections.unmodifiableList(fields);
    }

    public List<String> fieldsName() {
        // Collects the Java field names in list order into an unmodifiable list.
        return fields().stream()
                .map(FieldMetadata::fieldName)
                .collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableList));
    }

    /**
     * Returns the column name from a field, if it was not found returns the input
     * @param javaField the field
     * @return the column name from the field
     * @throws NullPointerException when javaField is null
     */
    public String columnField(String javaField) {
        Objects.requireNonNull(javaField, "javaField is required");
        // Matches on fieldName() and returns name(). Both fields use the same text for each, so
        // "zip" gives "zip", and an unknown name such as "city" falls through to orElse and comes
        // back as "city".
        return fields().stream()
                .filter(f -> javaField.equals(f.fieldName()))
                .map(FieldMetadata::name).findFirst().orElse(javaField);
    }

    public Optional<FieldMetadata> fieldMapping(String javaField) {
        Objects.requireNonNull(javaField, "javaField is required");
        return fields().stream().filter(f -> javaField.equals(f.fieldName()))
                .findFirst();
    }

    public Map<String, FieldMetadata> fieldsGroupByName() {
        // Collectors.toMap throws IllegalStateException on a repeated column name. The two names
        // here differ, so the map holds two entries.
        return fields().stream()
                .collect(Collectors.toMap(FieldMetadata::name, Function.identity()));
    }

    @Override
    public Optional<FieldMetadata> id() {
        // Neither field returns true from isId(), so this gives Optional.empty().
        return fields().stream().filter(FieldMetadata::isId).findFirst();
    }

    @Override
    public boolean hasEntityName() {
        // inheritance is null, so the first test is already true and isInheritance() is not
        // needed.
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

/*
 * Describes the Contact entity to the mapping layer by holding the metadata of its three fields
 * and answering lookups over them. The constructor fills the field list once in a fixed order
 * (type, name, information). Each lookup streams that list through fields(), so this order decides
 * both fieldsName() and which match findFirst returns. columnField and fieldMapping search by Java
 * field name, fieldsGroupByName keys by column name, and newInstance builds an empty Contact for
 * the caller to fill.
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
import org.eclipse.jnosql.mapping.metadata.FieldParameterMetadata;
import org.eclipse.jnosql.mapping.metadata.InheritanceMetadata;

public final class ContactEntityMetaData implements LiteEntityMetadata {

    /**
     * Filled only in the constructor and exposed through an unmodifiable view, so callers cannot
     * change it.
     */
    private final List<FieldMetadata> fields = new ArrayList<>();

    private final InheritanceMetadata inheritance;

    private final ConstructorMetadata constructor;

    public ContactEntityMetaData() {
        fields.add(new ContactTypeFieldMetaData());
		fields.add(new ContactNameFieldMetaData());
		fields.add(new ContactInformationFieldMetaData());
        
        // With no inheritance data, hasEntityName() returns true and inheritance() returns empty.
        this.inheritance = null;
        this.constructor = DefaultConstructorMetadata.EMPTY;
    }

    @Override
    public String name() {
        return "Contact";
    }

    @Override
    public String className() {
        return "org.eclipse.jnosql.lite.mapping.entities.Contact";
    }

    @Override
    public String simpleName() {
        return "Contact";
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T newInstance() {
        return (T) new Contact();
    }

    @Override
    public ConstructorMetadata constructor() {
        return constructor;
    }

    @Override
    public Class<?> type() {
        return Contact.class;
    }

    @Override
    public List<FieldMetadata> fields() {
        return Collections.unmodifiableList(fields);
    }

    @Override
    public List<String> fieldsName() {
        return fields().stream().map(FieldMetadata::fieldName)
                .collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableList));
    }

    @Override
    public String columnField(String javaField) {
        Objects.requireNonNull(javaField, "javaField is required");
        // Example: "name" matches ContactNameFieldMetaData and yields "contact_name"; a field with
        // no metadata, such as "phone", comes back unchanged.
        return fields().stream()
                .filter(f -> javaField.equals(f.fieldName()))
                .map(FieldParameterMetadata::name)
                .findFirst().orElse(javaField);
    }

    @Override
    public Optional<FieldMetadata> fieldMapping(String javaField) {
        Objects.requireNonNull(javaField, "javaField is required");
        return fields().stream()
                .filter(f -> javaField.equals(f.fieldName()))
                .findFirst();
    }

    @Override
    public Map<String, FieldMetadata> fieldsGroupByName() {
        // Keys are the column names "type", "contact_name" and "information"; toMap would throw
        // IllegalStateException if two fields shared a column name.
        return fields().stream()
                .collect(Collectors.toMap(FieldParameterMetadata::name, Function.identity()));
    }

    @Override
    public Optional<FieldMetadata> id() {
        // None of the three fields reports isId() true, so this returns an empty Optional.
        return fields().stream().filter(FieldMetadata::isId).findFirst();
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
        return false;
    }

    @Override
    public Optional<InheritanceMetadata> inheritance() {
        return Optional.ofNullable(inheritance);
    }
}

/*
 * Describes how Vendor objects map to stored records under the entity name "vendors", which
 * differs from the simple class name "Vendor". The constructor registers two field descriptors,
 * the name first and the prefixes second. Each lookup streams over that list through fields(), so
 * this order sets fieldsName() and decides which match findFirst returns. With inheritance null
 * and the EMPTY constructor descriptor, instances come from newInstance and are then filled field
 * by field.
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

/**
 * The entity metadata
 */
public final class VendorEntityMetaData implements LiteEntityMetadata {

    private final List<FieldMetadata> fields = new ArrayList<>();

    private final InheritanceMetadata inheritance;
    private final ConstructorMetadata constructor;

    public VendorEntityMetaData() {
        fields.add(new VendorNameFieldMetaData());
        fields.add(new VendorPrefixesFieldMetaData());
        this.inheritance = null;
        this.constructor = DefaultConstructorMetadata.EMPTY;
    }

    @Override
    public String name() {
        // This is the stored entity name, while simpleName() and className() identify the Java
        // type.
        return "vendors";
    }

    @Override
    public String className() {
        return "org.eclipse.jnosql.lite.mapping.entities.Vendor";
    }

    @Override
    public String simpleName() {
        return "Vendor";
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T newInstance() {
        return (T) new Vendor();
    }

    @Override
    public ConstructorMetadata constructor() {
        return constructor;
    }

    @Override
    public Class<?> type() {
        return Vendor.class;
    }

    @Override
    public List<FieldMetadata> fields() {
        return Collections.unmodifiableList(fields);
    }

    @Override
    public List<String> fieldsName() {
        // Yields ["name", "prefixes"] in registration order.
        return fields().stream()
                .map(FieldMetadata::fieldName)
                .collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableList));
    }

    @Override
    public String columnField(String javaField) {
        Objects.requireNonNull(javaField, "javaField is required");
        // For example, "name" maps to "_id", "prefixes" stays "prefixes", and an unknown "country"
        // is returned unchanged.
        return fields().stream()
                .filter(f -> javaField.equals(f.fieldName()))
                .map(FieldParameterMetadata::name)
                .findFirst()
                .orElse(javaField);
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
        // Gives the keys "_id" and "prefixes"; a duplicate stored name would make Collectors.toMap
        // throw IllegalStateException.
        return fields().stream()
                .collect(Collectors.toMap(FieldParameterMetadata::name, Function.identity()));
    }

    @Override
    public Optional<FieldMetadata> id() {
        // Returns the name descriptor, the only one that reports isId true.
        return fields().stream()
                .filter(FieldMetadata::isId)
                .findFirst();
    }

    @Override
    public boolean hasEntityName() {
        // inheritance is always null here, so this is always true.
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

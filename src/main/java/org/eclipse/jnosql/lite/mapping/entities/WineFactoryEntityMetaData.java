/*
 * Describes how WineFactory objects map to stored records under the name "WineFactory". The
 * constructor registers WineFactoryNameFieldMetaData and then WineFactoryLocationFieldMetaData.
 * All lookups run over that list through fields(), so this order sets fieldsName() and decides
 * which match findFirst returns. Unlike the other entity descriptors here, isEntity() reports
 * false. Instances are still created through newInstance with the shared EMPTY constructor
 * descriptor and then filled field by field.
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
public final class WineFactoryEntityMetaData implements LiteEntityMetadata {

    /**
     * Written only during construction and read through the unmodifiable view that fields()
     * returns.
     */
    private final List<FieldMetadata> fields = new ArrayList<>();

    private final InheritanceMetadata inheritance;
    private final ConstructorMetadata constructor;

    public WineFactoryEntityMetaData() {
        fields.add(new WineFactoryNameFieldMetaData());
        fields.add(new WineFactoryLocationFieldMetaData());
        this.inheritance = null;
        this.constructor = DefaultConstructorMetadata.EMPTY;
    }

    @Override
    public String name() {
        return "WineFactory";
    }

    @Override
    public String className() {
        return "org.eclipse.jnosql.lite.mapping.entities.WineFactory";
    }

    @Override
    public String simpleName() {
        return "WineFactory";
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T newInstance() {
        return (T) new WineFactory();
    }

    @Override
    public ConstructorMetadata constructor() {
        return constructor;
    }

    @Override
    public Class<?> type() {
        return WineFactory.class;
    }

    @Override
    public List<FieldMetadata> fields() {
        return Collections.unmodifiableList(fields);
    }

    @Override
    public List<String> fieldsName() {
        return fields().stream()
                .map(FieldMetadata::fieldName)
                .collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableList));
    }

    @Override
    public String columnField(String javaField) {
        Objects.requireNonNull(javaField, "javaField is required");
        // A Java name with no matching descriptor is returned as is, so callers always get a name
        // back.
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
        return fields().stream()
                .collect(Collectors.toMap(FieldParameterMetadata::name, Function.identity()));
    }

    @Override
    public Optional<FieldMetadata> id() {
        // Empty when neither registered descriptor reports isId true.
        return fields().stream()
                .filter(FieldMetadata::isId)
                .findFirst();
    }

    @Override
    public boolean hasEntityName() {
        // inheritance is null here, so this holds whatever isInheritance() returns.
        return Objects.isNull(inheritance) || isInheritance();
    }

    @Override
    public boolean isInheritance() {
        return false;
    }

    @Override
    public boolean isEntity() {
        // Returns false, unlike WineEntityMetaData, even though a name, type and field list are
        // still defined.
        return false;
    }

    @Override
    public Optional<InheritanceMetadata> inheritance() {
        // Always empty, since the constructor never sets inheritance.
        return Optional.ofNullable(inheritance);
    }
}

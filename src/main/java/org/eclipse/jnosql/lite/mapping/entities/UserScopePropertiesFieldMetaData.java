/*
 * Describes the UserScope properties field, a map from String keys to Object values stored under
 * the same name, "properties". It turns a stored Value into that map type and reads or sets the
 * map on a UserScope through its getter and setter. No converter or annotation values are
 * attached, so the converter lookups and value(Class) all return empty Optionals.
 */
package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.nosql.AttributeConverter;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.jnosql.communication.TypeReference;
import org.eclipse.jnosql.communication.TypeSupplier;
import org.eclipse.jnosql.communication.Value;
import org.eclipse.jnosql.mapping.metadata.MapFieldMetadata;
import org.eclipse.jnosql.mapping.metadata.MappingType;

public final class UserScopePropertiesFieldMetaData implements MapFieldMetadata {


    private final AttributeConverter<?, ?> converter;
    private final Class<? extends AttributeConverter<?, ?>> typeConverter;
    private final Map<Class<? extends Annotation>, String> valueByAnnotation;

    /**
     * The anonymous TypeReference subclass keeps the full Map<String, Object> type at runtime,
     * which plain Map.class could not. This lets value(Value) ask for that parameterized type.
     */
    private final TypeSupplier<Map<String, Object>> typeSupplier = new TypeReference<>() {};

    public UserScopePropertiesFieldMetaData() {


        this.converter = null;
        this.typeConverter = null;
        this.valueByAnnotation = Collections.emptyMap();


    }

    public boolean isId() {
        return false;
    }

    public Optional<String> udt() {
        return Optional.empty();
    }

    /**
     * A non-null type always gives empty here because the map is empty; a null type throws
     * NullPointerException.
     */
    public <T extends Annotation> Optional<String> value(Class<T> type) {
        Objects.requireNonNull(type, "type is required");
        return Optional.ofNullable(valueByAnnotation.get(type));
    }

    @SuppressWarnings("unchecked")
    public <X, Y, T extends AttributeConverter<X, Y>> Optional<Class<T>> converter() {
        return Optional.ofNullable((Class<T>) typeConverter);
    }

    @SuppressWarnings("unchecked")
    public <X, Y, T extends AttributeConverter<X, Y>> Optional<T> newConverter() {
        return Optional.ofNullable((T) converter);
    }

    public MappingType mappingType() {
        return MappingType.MAP;
    }

    public String name() {
        return "properties";
    }

    public String fieldName() {
        return "properties";
    }

    public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        return value.get(typeSupplier);
    }

    /**
     * bean must be a UserScope and value must be a map or null; anything else throws
     * ClassCastException.
     */
    public void write(Object bean, Object value) {
        ((UserScope) bean).setProperties((java.util.Map<java.lang.String, java.lang.Object>) value);
    }

    public Object read(Object bean) {
        return ((UserScope) bean).getProperties();
    }

    public Class<?> type() {
        return Map.class;
    }

    public boolean isEmbeddable() {
        return false;
    }

    /**
     * Together with valueType, tells callers that the map's keys are Strings and its values are
     * untyped Objects.
     */
    public Class<?> keyType() {
        return String.class;
    }

    public Class<?> valueType() {
        return Object.class;
    }
}

/*
 * Maps the name component of Guest to a column also called name, stored as a String. It uses
 * default mapping and has no converter, no user-defined type and no annotation values. Values come
 * out of a Guest through its name() accessor, and value converts a communication Value into a
 * String. write leaves the record untouched.
 */
package org.eclipse.jnosql.lite.mapping.entities.record;

import jakarta.nosql.AttributeConverter;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.jnosql.communication.Value;
import org.eclipse.jnosql.mapping.metadata.FieldMetadata;
import org.eclipse.jnosql.mapping.metadata.MappingType;

/**
 * This class is an implementation of {@link FieldMetadata}
 *
 */
public final class GuestNameFieldMetaData implements FieldMetadata {

    /**
     * Left null on purpose of the interface, so converter() and newConverter() report no
     * converter.
     */
    private final AttributeConverter<?, ?> converter = null;

    private final Class<? extends AttributeConverter<?, ?>> typeConverter = null;

    /**
     * Empty, so every lookup in value(type) finds nothing and returns Optional.empty(); a null
     * type is rejected first with NullPointerException.
     */
    private final Map<Class<? extends Annotation>, String> valueByAnnotation = Collections.emptyMap();

    @Override
    public boolean isId() {
        return false;
    }

    @Override
    public Optional<String> udt() {
        return Optional.empty();
    }

    @Override
    public <T extends Annotation> Optional<String> value(final Class<T> type) {
        Objects.requireNonNull(type, "type is required");
        return Optional.ofNullable(this.valueByAnnotation.get(type));
    }

    @Override
    public <X, Y, T extends AttributeConverter<X, Y>> Optional<Class<T>> converter() {
        return Optional.ofNullable((Class<T>) typeConverter);
    }

    @Override
    public <X, Y, T extends AttributeConverter<X, Y>> Optional<T> newConverter() {
        return Optional.ofNullable((T) converter);
    }

    @Override
    public MappingType mappingType() {
        return MappingType.DEFAULT;
    }

    @Override
    public String name() {
        return "name";
    }

    @Override
    public String fieldName() {
        return "name";
    }

    @Override
    public Object value(final Value value) {
        Objects.requireNonNull(value, "value is required");
        // Conversion to String is done by Value.get; a null Value is rejected just before with
        // NullPointerException.
        return value.get(String.class);
    }

    @Override
    public void write(final Object bean, final Object value) {
    }

    @Override
    public Object read(final Object bean) {
        // Only a Guest bean is accepted; the cast throws ClassCastException for any other type.
        return ((Guest) bean).name();
    }

    @Override
    public Class<?> type() {
        return String.class;
    }

}

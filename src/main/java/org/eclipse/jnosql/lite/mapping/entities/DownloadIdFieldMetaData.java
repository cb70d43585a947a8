/*
 * Maps the id property of Download and reports isId() true, with the stored column "_id" and the
 * Java field "id". value(Value) asks the Value to convert its content to Long, write(bean, value)
 * casts the bean to Download and calls setId, and read(bean) returns getId. Converter and
 * annotation lookups always return empty Optionals because their fields are fixed null or empty.
 */
package org.eclipse.jnosql.lite.mapping.entities;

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
 * Metadata for field id of {{@link Download}} class
 */
public final class DownloadIdFieldMetaData implements FieldMetadata {
    private final AttributeConverter<?, ?> converter = null;

    private final Class<? extends AttributeConverter<?, ?>> typeConverter = null;

    private final Map<Class<? extends Annotation>, String> valueByAnnotation = Collections.emptyMap();

    @Override
    public boolean isId() {
        return true;
    }

    @Override
    public Optional<String> udt() {
        return Optional.empty();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Annotation> Optional<String> value(Class<T> type) {
        Objects.requireNonNull(type, "type is required");
        return Optional.ofNullable(valueByAnnotation.get(type));
    }

    @Override
    public <X, Y, T extends AttributeConverter<X, Y>> Optional<Class<T>> converter() {
        return Optional.ofNullable((Class) typeConverter);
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
        return "_id";
    }

    @Override
    public String fieldName() {
        return "id";
    }

    @Override
    public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        // Targets the boxed Long.class, so type() reports a reference type that can hold null,
        // unlike the primitive long.class used for Director's id.
        return value.get(Long.class);
    }

    /**
     * Fails with ClassCastException unless the bean is a Download and the value a Long or null.
     */
    @Override
    public void write(Object bean, Object value)  {
        ((Download)bean).setId((Long) value);
    }

    @Override
    public Object read(Object bean) {
        return ((Download)bean).getId();
    }

    @Override
    public Class<?> type() {
        return Long.class;
    }
}

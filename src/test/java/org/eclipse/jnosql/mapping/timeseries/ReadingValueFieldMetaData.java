/*
 * Links the "value" column to Reading.value, converting a stored Value to a boxed Double while
 * type() reports the field's primitive double; reading and writing go through the bean's getter
 * and setter.
 */
package org.eclipse.jnosql.mapping.timeseries;

import jakarta.nosql.AttributeConverter;

import java.lang.annotation.Annotation;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.jnosql.communication.Value;
import org.eclipse.jnosql.mapping.metadata.FieldMetadata;
import org.eclipse.jnosql.mapping.metadata.MappingType;

/**
 * Maps Reading.value to a "value" column.
 */
public final class ReadingValueFieldMetaData implements FieldMetadata {

    @Override
    public boolean isId() {
        return false;
    }

    @Override
    public Optional<String> udt() {
        return Optional.empty();
    }

    @Override
    public <T extends Annotation> Optional<String> value(Class<T> type) {
        Objects.requireNonNull(type, "type is required");
        // The type is still checked, so null throws even though every annotation answers empty.
        return Optional.empty();
    }

    @Override
    public <X, Y, T extends AttributeConverter<X, Y>> Optional<Class<T>> converter() {
        return Optional.empty();
    }

    @Override
    public <X, Y, T extends AttributeConverter<X, Y>> Optional<T> newConverter() {
        return Optional.empty();
    }

    @Override
    public MappingType mappingType() {
        return MappingType.DEFAULT;
    }

    @Override
    public String name() {
        return "value";
    }

    @Override
    public String fieldName() {
        return "value";
    }

    @Override
    public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        // Yields the boxed Double that write below casts to before unboxing; a null Value throws
        // first.
        return value.get(Double.class);
    }

    /**
     * The Double is unboxed for setValue, so a null value throws NullPointerException and a value
     * of another type throws ClassCastException.
     */
    @Override
    public void write(Object bean, Object value) {
        ((Reading) bean).setValue((Double) value);
    }

    @Override
    public Object read(Object bean) {
        // The primitive is boxed to Double; a fresh bean reads 0.0.
        return ((Reading) bean).getValue();
    }

    @Override
    public Class<?> type() {
        // The primitive type, not the Double that value and read produce.
        return double.class;
    }
}

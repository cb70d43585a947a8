/*
 * Links the "sensor" column to Reading.sensor as a String, with the same name on both sides, so
 * columnField("sensor") gives "sensor"; reading and writing go through the bean's getter and
 * setter, and no converter, user-defined type or annotation value is declared.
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
 * Maps Reading.sensor to a "sensor" column.
 */
public final class ReadingSensorFieldMetaData implements FieldMetadata {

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
        return "sensor";
    }

    @Override
    public String fieldName() {
        return "sensor";
    }

    @Override
    public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        // Value.get converts the stored value to String; a null Value throws before it.
        return value.get(String.class);
    }

    /**
     * Unchecked casts: a bean other than Reading or a value other than String throws
     * ClassCastException.
     */
    @Override
    public void write(Object bean, Object value) {
        ((Reading) bean).setSensor((String) value);
    }

    @Override
    public Object read(Object bean) {
        // Null on a bean fresh from newInstance until a sensor is written.
        return ((Reading) bean).getSensor();
    }

    @Override
    public Class<?> type() {
        return String.class;
    }
}

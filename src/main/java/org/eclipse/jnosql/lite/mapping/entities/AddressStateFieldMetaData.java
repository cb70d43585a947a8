/*
 * Maps the Address "state" attribute, a String stored under the same column and Java name. It is
 * not the id, has no user-defined type, no converter and no annotation values. value(Value)
 * converts stored content to String, write sets it on an Address, and read returns what the bean
 * holds.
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

public final class AddressStateFieldMetaData implements FieldMetadata {

    /**
     * Null, so newConverter() always returns empty.
     */
    private final AttributeConverter<?, ?> converter =
            null;

    /**
     * Null, so converter() always returns empty.
     */
    private final Class<? extends AttributeConverter<?, ?>> typeConverter =
            null;

    /**
     * An empty map: every value(Class) lookup comes back empty.
     */
    private final Map<Class<? extends Annotation>, String> valueByAnnotation =
            Collections.emptyMap();

    public AddressStateFieldMetaData() {
    }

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
        // A null type throws NullPointerException; otherwise the result is always empty here.
        return Optional.ofNullable(valueByAnnotation.get(type));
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
        // DEFAULT, a single value rather than a map or a collection.
        return MappingType.DEFAULT;
    }

    @Override
    public String name() {
        return "state";
    }

    @Override
    public String fieldName() {
        return "state";
    }

    @Override
    public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        // Rejects a null Value, then asks it for its content as String.
        return value.get(String.class);
    }

    /**
     * Requires an Address bean and a String or null value; other types fail the cast with
     * ClassCastException.
     */
    @Override
    public void write(Object bean, Object value) {
        ((Address) bean).setState((String) value);
    }

    @Override
    public Object read(Object bean) {
        return ((Address) bean).getState();
    }

    @Override
    public Class<?> type() {
        // String.class, the same class value(Value) converts to.
        return String.class;
    }
}

/*
 * Describes how the Actor "age" attribute moves between a stored value and the Java object. Both
 * the column name and the Java field name are "age", the type is primitive int, and there is no
 * converter and no annotation value. Mapping code calls value(Value) to convert stored content,
 * write to set the result on an Actor, and read to get it back. Every field is constant, so one
 * instance can serve any number of Actor beans.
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

public final class ActorAgeFieldMetaData implements FieldMetadata {

    /**
     * Both converter fields stay null, so converter() and newConverter() always return empty
     * Optionals and conversion relies on the Value alone.
     */
    private final AttributeConverter<?, ?> converter =
            null;

    private final Class<? extends AttributeConverter<?, ?>> typeConverter =
            null;

    /**
     * With an empty map, value(Class) answers empty for every annotation type.
     */
    private final Map<Class<? extends Annotation>, String> valueByAnnotation =
            Collections.emptyMap();

    public ActorAgeFieldMetaData() {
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
        // The type must not be null; the lookup in the empty map yields null, which is wrapped as
        // Optional.empty().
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
        return MappingType.DEFAULT;
    }

    @Override
    public String name() {
        return "age";
    }

    @Override
    public String fieldName() {
        return "age";
    }

    @Override
    public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        // Asks the Value for its content as int; the result is returned as a boxed Integer, the
        // type that write casts to.
        return value.get(int.class);
    }

    /**
     * The bean must be an Actor and the value an Integer, otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public void write(Object bean, Object value) {
        ((Actor) bean).setAge((Integer) value);
    }

    @Override
    public Object read(Object bean) {
        return ((Actor) bean).getAge();
    }

    @Override
    public Class<?> type() {
        // Reports primitive int.class, the same class that value(Value) passes to the conversion.
        return int.class;
    }
}

/*
 * Maps the Actor identifier. The Java field "id" is stored under the column "_id" and typed as
 * primitive long. It is the one Actor field marked as the id, so the entity's id() lookup returns
 * it. Stored content passes through value(Value) for conversion, write puts it on the bean, and
 * read takes it back.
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

public final class ActorIdFieldMetaData implements FieldMetadata {

    private final AttributeConverter<?, ?> converter =
            null;

    private final Class<? extends AttributeConverter<?, ?>> typeConverter =
            null;

    /**
     * Empty map: value(Class) is empty for every annotation type.
     */
    private final Map<Class<? extends Annotation>, String> valueByAnnotation =
            Collections.emptyMap();

    public ActorIdFieldMetaData() {
    }

    @Override
    public boolean isId() {
        // The only Actor field that answers true, which is how ActorEntityMetaData.id() finds it.
        return true;
    }

    @Override
    public Optional<String> udt() {
        return Optional.empty();
    }

    @Override
    public <T extends Annotation> Optional<String> value(Class<T> type) {
        Objects.requireNonNull(type, "type is required");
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
        // The column name differs from the Java name "id"; columnField("id") resolves to this
        // value.
        return "_id";
    }

    @Override
    public String fieldName() {
        return "id";
    }

    @Override
    public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        // Converts stored content to long; the boxed Long it returns matches the cast in write.
        return value.get(long.class);
    }

    /**
     * Requires an Actor bean and a Long value; an Integer, even a small one, fails the cast with
     * ClassCastException.
     */
    @Override
    public void write(Object bean, Object value) {
        ((Actor) bean).setId((Long) value);
    }

    @Override
    public Object read(Object bean) {
        return ((Actor) bean).getId();
    }

    @Override
    public Class<?> type() {
        // Primitive long.class, the same class value(Value) converts to.
        return long.class;
    }
}

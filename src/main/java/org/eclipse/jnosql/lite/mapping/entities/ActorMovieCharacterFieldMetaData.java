/*
 * Maps the Actor movieCharacter attribute, a map from String to String, under the same column and
 * Java name. It is marked as a MAP mapping, not embeddable, with String as both key type and value
 * type. Conversion uses a TypeReference that carries the full generic type, since type() returns
 * only the raw Map.class. There are no converters and no annotation values.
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

public final class ActorMovieCharacterFieldMetaData implements MapFieldMetadata {

    private final AttributeConverter<?, ?> converter;

    private final Class<? extends AttributeConverter<?, ?>> typeConverter;

    private final Map<Class<? extends Annotation>, String> valueByAnnotation;

    /**
     * An anonymous TypeReference subclass keeps the Map<String, String> type arguments at runtime.
     * It is built once per instance and reused by each value(Value) call.
     */
    private final TypeSupplier<Map<String, String>> typeSupplier = new TypeReference<>() {};

    public ActorMovieCharacterFieldMetaData() {
        // Null converters make converter() and newConverter() empty, and the empty map makes
        // value(Class) empty for every annotation.
        this.converter = null;
        this.typeConverter = null;
        this.valueByAnnotation = Collections.emptyMap();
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
        // The type must not be null; any lookup in the empty map ends as Optional.empty().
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
        // MAP, in line with the raw Map.class from type() and the key and value types reported
        // below.
        return MappingType.MAP;
    }

    @Override
    public String name() {
        return "movieCharacter";
    }

    @Override
    public String fieldName() {
        return "movieCharacter";
    }

    @Override
    public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        // The target is the full generic type, not Map.class, so the Value is asked for a
        // Map<String, String>.
        return value.get(typeSupplier);
    }

    /**
     * The cast checks only that the value is a Map; its key and value types are not checked at
     * runtime.
     */
    @Override
    public void write(Object bean, Object value) {
        ((Actor) bean).setMovieCharacter((Map<String, String>) value);
    }

    @Override
    public Object read(Object bean) {
        return ((Actor) bean).getMovieCharacter();
    }

    @Override
    public Class<?> type() {
        // The raw class; keyType() and valueType() carry the type arguments that it lacks.
        return Map.class;
    }

    @Override
    public boolean isEmbeddable() {
        return false;
    }

    @Override
    public Class<?> keyType() {
        return String.class;
    }

    @Override
    public Class<?> valueType() {
        // String values, unlike movieRating, whose values are Integer.
        return String.class;
    }
}

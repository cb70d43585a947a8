/*
 * Maps the Actor movieRating attribute, a map from String keys to Integer values, stored under the
 * column "movieRating", which is also its Java name. It is a MAP mapping, not embeddable, with no
 * converter and no annotation values. value(Value) converts stored content through a TypeReference
 * holding Map<String, Integer>, and write casts the result back onto the Actor.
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

public final class ActorMovieRatingFieldMetaData implements MapFieldMetadata {

    private final AttributeConverter<?, ?> converter;

    private final Class<? extends AttributeConverter<?, ?>> typeConverter;

    private final Map<Class<? extends Annotation>, String> valueByAnnotation;

    /**
     * Holds the Map<String, Integer> type arguments that Map.class alone cannot express; built
     * once and reused for every conversion.
     */
    private final TypeSupplier<Map<String, Integer>> typeSupplier = new TypeReference<>() {};

    public ActorMovieRatingFieldMetaData() {
        // No converter and no annotation values: converter(), newConverter() and value(Class) all
        // answer empty.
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
        // Throws NullPointerException on a null type, otherwise always empty here.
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
        // MAP, matching the raw Map.class from type().
        return MappingType.MAP;
    }

    @Override
    public String name() {
        return "movieRating";
    }

    @Override
    public String fieldName() {
        return "movieRating";
    }

    @Override
    public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        // Asks the Value for a Map<String, Integer> rather than a raw Map.
        return value.get(typeSupplier);
    }

    /**
     * Only the Map part of the cast is checked at runtime; a map holding non-Integer values is not
     * rejected at this point.
     */
    @Override
    public void write(Object bean, Object value) {
        ((Actor) bean).setMovieRating((Map<String, Integer>) value);
    }

    @Override
    public Object read(Object bean) {
        return ((Actor) bean).getMovieRating();
    }

    @Override
    public Class<?> type() {
        // The raw class; the key and value types come from keyType() and valueType().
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
        // Integer, the value type named in the TypeReference above.
        return Integer.class;
    }
}

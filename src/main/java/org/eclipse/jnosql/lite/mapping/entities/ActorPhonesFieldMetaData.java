/*
 * Maps the Actor "phones" attribute, a List of String stored under the same column and Java name.
 * It is a COLLECTION mapping, not embeddable, with String elements. value(Value) accepts either
 * stored iterable content or a single element, and wraps a single element in a one-item list
 * before conversion. collectionInstance() provides a new empty ArrayList on each call.
 */
package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.nosql.AttributeConverter;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.jnosql.communication.TypeReference;
import org.eclipse.jnosql.communication.TypeSupplier;
import org.eclipse.jnosql.communication.Value;
import org.eclipse.jnosql.mapping.metadata.CollectionFieldMetadata;
import org.eclipse.jnosql.mapping.metadata.MappingType;

public final class ActorPhonesFieldMetaData implements CollectionFieldMetadata {

    private final AttributeConverter<?, ?> converter;

    private final Class<? extends AttributeConverter<?, ?>> typeConverter;

    private final Map<Class<? extends Annotation>, String> valueByAnnotation;

    /**
     * Keeps the List<String> type arguments so conversion yields a typed list; built once and
     * reused.
     */
    private final TypeSupplier<List<String>> typeSupplier = new TypeReference<>() {};

    public ActorPhonesFieldMetaData() {
        // No converter and no annotation values, so converter(), newConverter() and value(Class)
        // all answer empty.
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
        // COLLECTION, matching the List type and elementType() below.
        return MappingType.COLLECTION;
    }

    @Override
    public String name() {
        return "phones";
    }

    @Override
    public String fieldName() {
        return "phones";
    }

    @Override
    public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        // Branches on the raw content: any Iterable goes straight to list conversion.
        if (value.get() instanceof Iterable) {
            return value.get(typeSupplier);
        } else {
            // A single element is wrapped first. Traced: stored content "555" is not Iterable,
            // becomes a one-item list holding "555", and converts to a List<String> of size one.
            return Value.of(Collections.singletonList(value.get())).get(typeSupplier);
        }
    }

    /**
     * The cast checks only that the value is a List; the element types are not checked at runtime.
     */
    @Override
    public void write(Object bean, Object value) {
        ((Actor) bean).setPhones((List<String>) value);
    }

    @Override
    public Object read(Object bean) {
        return ((Actor) bean).getPhones();
    }

    @Override
    public Class<?> type() {
        // The raw List.class; elementType() gives the element type.
        return List.class;
    }

    @Override
    public boolean isEmbeddable() {
        return false;
    }

    @Override
    public Class<?> elementType() {
        return String.class;
    }

    @Override
    public Collection<?> collectionInstance() {
        // A new ArrayList on each call, so callers never share one instance.
        return new ArrayList<>();
    }
}

/*
 * Maps the phones property of Director as a collection with String elements. value(Value) turns
 * stored content into a List<String>, first wrapping a single non-iterable value in a one-element
 * list. write(bean, value) hands the list to setPhones, and read(bean) returns getPhones.
 * mappingType() reports COLLECTION, elementType() reports String, and collectionInstance()
 * supplies a fresh ArrayList on each call. The converter and annotation fields are set in the
 * constructor, to null and an empty map, so those lookups return empty Optionals.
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

/**
 * Metadata for field phones of {{@link Director}} class
 */
public final class DirectorPhonesFieldMetaData implements CollectionFieldMetadata {
    private final AttributeConverter<?, ?> converter;

    private final Class<? extends AttributeConverter<?, ?>> typeConverter;

    private final Map<Class<? extends Annotation>, String> valueByAnnotation;

    /**
     * The anonymous subclass keeps List<String> as a generic type at runtime, so the Value
     * conversion can target List<String> rather than a raw List.
     */
    private final TypeSupplier<List<String>> typeSupplier = new TypeReference<List<String>>() {
    };

    public DirectorPhonesFieldMetaData() {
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
        // Example: a stored ["555", "777"] is already Iterable and converts directly; a single
        // "555" is not, so the next step wraps it as ["555"] before converting.
        if (value.get() instanceof Iterable) {
            return value.get(typeSupplier);
        }
        return Value.of(Collections.singletonList(value.get())).get(typeSupplier);
    }

    /**
     * A raw cast: element types are not checked here, so the value should come from value(Value);
     * a non-List throws ClassCastException.
     */
    @Override
    public void write(Object bean, Object value) {
        ((Director) bean).setPhones((List) value);
    }

    @Override
    public Object read(Object bean) {
        return ((Director) bean).getPhones();
    }

    @Override
    public Class<?> type() {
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

    /**
     * A new list on each call, so callers can fill it without sharing state.
     */
    @Override
    public Collection<?> collectionInstance() {
        return new ArrayList<>();
    }
}

/*
 * Describes the Vendor prefixes field, a Set of String stored under "prefixes". value(Value) turns
 * either a stored collection or a lone element into a Set<String>, and write and read move that
 * set to and from a Vendor. collectionInstance supplies an empty HashSet as the container, and
 * elementType tells callers that the members are Strings.
 */
package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.nosql.AttributeConverter;

import java.lang.annotation.Annotation;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import org.eclipse.jnosql.communication.TypeReference;
import org.eclipse.jnosql.communication.TypeSupplier;
import org.eclipse.jnosql.communication.Value;
import org.eclipse.jnosql.mapping.metadata.CollectionFieldMetadata;
import org.eclipse.jnosql.mapping.metadata.MappingType;

public final class VendorPrefixesFieldMetaData implements CollectionFieldMetadata {


    private final AttributeConverter<?, ?> converter;
    private final Class<? extends AttributeConverter<?, ?>> typeConverter;
    private final Map<Class<? extends Annotation>, String> valueByAnnotation;

    /**
     * The anonymous TypeReference keeps Set<String> at runtime, so Value.get can target the
     * parameterized type rather than a raw Set.
     */
    private final TypeSupplier<Set<String>> typeSupplier = new TypeReference<>() {};

    public VendorPrefixesFieldMetaData() {


        this.converter = null;
        this.typeConverter = null;
        this.valueByAnnotation = Collections.emptyMap();


    }

    public boolean isId() {
        return false;
    }

    public Optional<String> udt() {
        return Optional.empty();
    }

    public <T extends Annotation> Optional<String> value(Class<T> type) {
        Objects.requireNonNull(type, "type is required");
        return Optional.ofNullable(valueByAnnotation.get(type));
    }

    @SuppressWarnings("unchecked")
    public <X, Y, T extends AttributeConverter<X, Y>> Optional<Class<T>> converter() {
        return Optional.ofNullable((Class<T>) typeConverter);
    }

    @SuppressWarnings("unchecked")
    public <X, Y, T extends AttributeConverter<X, Y>> Optional<T> newConverter() {
        return Optional.ofNullable((T) converter);
    }

    public MappingType mappingType() {
        return MappingType.COLLECTION;
    }

    public String name() {
        return "prefixes";
    }

    public String fieldName() {
        return "prefixes";
    }

    /**
     * For example, a stored List holding "a" and "b" is Iterable and is converted directly. A
     * stored "a" on its own is first wrapped into a one-element list, giving a set that holds "a".
     */
    public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        // a single stored element is wrapped so it converts to the collection type
        if (value.get() instanceof Iterable) {
            return value.get(typeSupplier);
        }
        return Value.of(Collections.singletonList(value.get())).get(typeSupplier);
    }

    /**
     * Casts without checking: a bean that is not a Vendor, or a value that is not a Set, throws
     * ClassCastException.
     */
    public void write(Object bean, Object value) {
        ((Vendor) bean).setPrefixes((Set<java.lang.String>) value);
    }

    public Object read(Object bean) {
        return ((Vendor) bean).getPrefixes();
    }

    public Class<?> type() {
        return Set.class;
    }

    public boolean isEmbeddable() {
        return false;
    }

    public Class<?> elementType() {
        return String.class;
    }

    @Override
    public Collection<?> collectionInstance() {
        // Returns a new, empty set on each call, so callers never share a container.
        return new HashSet<>();
    }
}

/*
 * Maps the phones component of Guest as a collection column named phones, holding a List of
 * String. The typeSupplier captures List<String> so that value can convert store data with its
 * element type. A single non-iterable value is wrapped in a one-element list before conversion.
 * read uses the record accessor, write changes nothing, and collectionInstance hands out a new
 * empty ArrayList each call.
 */
package org.eclipse.jnosql.lite.mapping.entities.record;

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
 * This class is an implementation of {@link FieldMetadata}
 *
 */
public final class GuestPhonesFieldMetaData implements CollectionFieldMetadata {

    /**
     * No converter is configured, so converter() and newConverter() return Optional.empty().
     */
    private final AttributeConverter<?, ?> converter = null;

    private final Class<? extends AttributeConverter<?, ?>> typeConverter = null;

    /**
     * Empty map, so value(type) returns Optional.empty() for any annotation type.
     */
    private final Map<Class<? extends Annotation>, String> valueByAnnotation = Collections.emptyMap();

    /**
     * An anonymous TypeReference subclass keeps the full generic type List<String>, which a plain
     * Class object would lose.
     */
    private final TypeSupplier<List<String>> typeSupplier = new TypeReference<List<String>>() {};

    @Override
    public boolean isId() {
        return false;
    }

    @Override
    public Optional<String> udt() {
        return Optional.empty();
    }

    @Override
    public <T extends Annotation> Optional<String> value(final Class<T> type) {
        Objects.requireNonNull(type, "type is required");
        return Optional.ofNullable(this.valueByAnnotation.get(type));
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
        // COLLECTION rather than DEFAULT, marking phones as a multi-valued column.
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
    public Object value(final Value value) {
        Objects.requireNonNull(value, "value is required");
        // An Iterable store value, such as a list of two phone strings, is read as a whole through
        // the List<String> type reference.
        if(value.get() instanceof Iterable) {
            return value.get(this.typeSupplier);
        }
        // A lone value, such as the single string "555", is first wrapped as ["555"], so callers
        // still receive a list.
        return Value.of(Collections.singletonList(value.get())).get(this.typeSupplier);
    }

    @Override
    public void write(final Object bean, final Object value) {
    }

    @Override
    public Object read(final Object bean) {
        return ((Guest) bean).phones();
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
        // Element class String matches the List<String> captured in typeSupplier.
        return String.class;
    }

    @Override
    public Collection<?> collectionInstance() {
        // Returns a fresh ArrayList on every call, so collections are never shared between
        // callers.
        return new ArrayList<>();
    }

}

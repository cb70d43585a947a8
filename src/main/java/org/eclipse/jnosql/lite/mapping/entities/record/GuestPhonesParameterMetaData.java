/*
 * Describes the third Guest constructor parameter, phones: a List of String with collection
 * mapping, no converter and non-embeddable elements. elementType gives the element class and
 * collectionInstance gives a new empty ArrayList. GuestConstructorMetadata.build later casts the
 * value at index 2 to List.
 */
package org.eclipse.jnosql.lite.mapping.entities.record;

import jakarta.nosql.AttributeConverter;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.eclipse.jnosql.communication.TypeReference;
import org.eclipse.jnosql.communication.TypeSupplier;
import org.eclipse.jnosql.mapping.metadata.CollectionParameterMetaData;
import org.eclipse.jnosql.mapping.metadata.MappingType;

/**
 * This class is an implementation of {@link CollectionParameterMetaData}
 *
 */
public final class GuestPhonesParameterMetaData implements CollectionParameterMetaData {

    /**
     * Both converter fields are null constants, so converter() and newConverter() return
     * Optional.empty().
     */
    private final AttributeConverter<?, ?> converter = null;

    private final Class<? extends AttributeConverter<?, ?>> typeConverter = null;

    private final Map<Class<? extends Annotation>, String> valueByAnnotation = new HashMap<>();

    private final TypeSupplier<List<String>> typeSupplier = new TypeReference<List<String>>() {};

    @Override
    public boolean isId() {
        return false;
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
        // COLLECTION, unlike the DEFAULT mapping of the name and document parameters.
        return MappingType.COLLECTION;
    }

    @Override
    public String name() {
        return "phones";
    }

    @Override
    public Class<?> type() {
        return List.class;
    }

    @Override
    public Class<?> elementType() {
        // String, matching the element type of Guest's List<String> component.
        return String.class;
    }

    @Override
    public boolean isEmbeddable() {
        // The elements are plain strings, not embeddable objects.
        return false;
    }

    @Override
    public Collection<?> collectionInstance() {
        // Each call creates a new empty ArrayList, so no instance is shared between calls.
        return new ArrayList<>();
    }

}

/*
 * Describes the document parameter of the HotelManager constructor: a non-id String with default
 * mapping and no converter. HotelManagerConstructorMetadata lists it second, matching index 1 in
 * build.
 */
package org.eclipse.jnosql.lite.mapping.entities.record;

import jakarta.nosql.AttributeConverter;

import java.util.Optional;

import org.eclipse.jnosql.mapping.metadata.MappingType;
import org.eclipse.jnosql.mapping.metadata.ParameterMetaData;

/**
 * This class is an implementation of {@link ParameterMetaData}
 *
 */
public final class HotelManagerDocumentParameterMetaData implements ParameterMetaData {

    /**
     * Neither converter field is set, so both converter accessors return Optional.empty().
     */
    private final AttributeConverter<?, ?> converter = null;

    private final Class<? extends AttributeConverter<?, ?>> typeConverter = null;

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
        return MappingType.DEFAULT;
    }

    @Override
    public String name() {
        return "document";
    }

    @Override
    public Class<?> type() {
        return String.class;
    }

}

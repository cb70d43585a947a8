package org.eclipse.jnosql.mapping.metadata;

import jakarta.nosql.AttributeConverter;

import java.util.Optional;

/**
 * What the metadata of a field and of a constructor parameter share.
 */
public interface FieldParameterMetadata {

    /**
     * @return whether this is the entity's id
     */
    boolean isId();

    /**
     * @return the converter class, if the attribute has one
     */
    <X, Y, T extends AttributeConverter<X, Y>> Optional<Class<T>> converter();

    /**
     * @return a converter instance, if the attribute has one
     */
    <X, Y, T extends AttributeConverter<X, Y>> Optional<T> newConverter();

    MappingType mappingType();

    /**
     * @return the column name in the database
     */
    String name();

    /**
     * @return the Java type
     */
    Class<?> type();
}

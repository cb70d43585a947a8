package org.eclipse.jnosql.mapping.metadata;

/**
 * The metadata of a field that holds a map.
 */
public interface MapFieldMetadata extends FieldMetadata {

    boolean isEmbeddable();

    Class<?> keyType();

    Class<?> valueType();
}

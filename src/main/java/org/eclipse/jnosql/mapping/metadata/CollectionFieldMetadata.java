package org.eclipse.jnosql.mapping.metadata;

import java.util.Collection;

/**
 * The metadata of a field that holds a collection.
 */
public interface CollectionFieldMetadata extends FieldMetadata {

    boolean isEmbeddable();

    Class<?> elementType();

    /**
     * @return a new, empty collection of the field's kind
     */
    Collection<?> collectionInstance();
}

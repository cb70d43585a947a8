package org.eclipse.jnosql.mapping.metadata;

import java.util.Collection;

/**
 * The metadata of a constructor parameter that takes a collection.
 */
public interface CollectionParameterMetaData extends ParameterMetaData {

    boolean isEmbeddable();

    Class<?> elementType();

    /**
     * @return a new, empty collection of the parameter's kind
     */
    Collection<?> collectionInstance();
}

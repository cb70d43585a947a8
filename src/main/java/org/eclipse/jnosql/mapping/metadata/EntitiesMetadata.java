package org.eclipse.jnosql.mapping.metadata;

/**
 * Finds the metadata of an entity class.
 */
public interface EntitiesMetadata {

    /**
     * @return the metadata of the class
     */
    EntityMetadata get(Class<?> type);
}

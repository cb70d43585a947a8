package org.eclipse.jnosql.mapping.metadata;

/**
 * How a field or constructor parameter is mapped.
 */
public enum MappingType {
    DEFAULT, EMBEDDED, EMBEDDED_GROUP, ENTITY, COLLECTION, MAP
}

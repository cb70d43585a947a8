package org.eclipse.jnosql.mapping.metadata;

/**
 * The metadata of one constructor parameter.
 */
public interface ParameterMetaData extends FieldParameterMetadata {
}

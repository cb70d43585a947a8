package org.eclipse.jnosql.lite.mapping.metadata;

import org.eclipse.jnosql.mapping.metadata.EntityMetadata;

/**
 * Hand-built {@link EntityMetadata}, found through {@link java.util.ServiceLoader} by
 * {@link LiteEntitiesMetadata}.
 */
public interface LiteEntityMetadata extends EntityMetadata {
}

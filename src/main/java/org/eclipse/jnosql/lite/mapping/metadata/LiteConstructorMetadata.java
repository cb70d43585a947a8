package org.eclipse.jnosql.lite.mapping.metadata;

import org.eclipse.jnosql.mapping.metadata.ConstructorMetadata;

/**
 * Hand-built {@link ConstructorMetadata} that calls the constructor itself.
 */
public interface LiteConstructorMetadata extends ConstructorMetadata {

    /**
     * @param parameters the arguments, in the order of {@link #parameters()}
     * @return the new instance
     */
    <T> T build(Object[] parameters);
}

package org.eclipse.jnosql.mapping.metadata;

import java.util.List;

/**
 * The constructor through which an entity is built.
 */
public interface ConstructorMetadata {

    /**
     * @return the parameters in the order the constructor takes them
     */
    List<ParameterMetaData> parameters();

    /**
     * @return whether this is the no-argument constructor
     */
    boolean isDefault();
}

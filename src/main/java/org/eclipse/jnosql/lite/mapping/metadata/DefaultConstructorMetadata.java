package org.eclipse.jnosql.lite.mapping.metadata;

import java.util.List;

import org.eclipse.jnosql.mapping.metadata.ConstructorMetadata;
import org.eclipse.jnosql.mapping.metadata.ParameterMetaData;

/**
 * The constructor of a class built by its no-argument constructor.
 */
public enum DefaultConstructorMetadata implements ConstructorMetadata {

    EMPTY;

    @Override
    public List<ParameterMetaData> parameters() {
        return List.of();
    }

    @Override
    public boolean isDefault() {
        return true;
    }
}

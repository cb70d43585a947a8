/*
 * Rebuilds a HotelManager record from a two-element argument array. The parameter list holds the
 * name and document parameter metadata in component order, and build expects the array in that
 * same order.
 */
package org.eclipse.jnosql.lite.mapping.entities.record;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jnosql.lite.mapping.metadata.LiteConstructorMetadata;
import org.eclipse.jnosql.mapping.metadata.ParameterMetaData;

/**
 * This class is an implementation of {@link ConstructorMetadata}
 *
 */
public final class HotelManagerConstructorMetadata implements LiteConstructorMetadata {

    private final List<ParameterMetaData> parameters;

     public HotelManagerConstructorMetadata() {
        this.parameters = new ArrayList<>();
        this.parameters.add(new HotelManagerNameParameterMetaData());
        this.parameters.add(new HotelManagerDocumentParameterMetaData());
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    @Override
    public List<ParameterMetaData> parameters() {
        return this.parameters;
    }
    @Override
    public <T> T build(Object[] parameters) {
        // Both indexes must hold Strings, name first and then document. A wrong type throws
        // ClassCastException, and an array shorter than two throws ArrayIndexOutOfBoundsException.
        return (T) new HotelManager((String) parameters[0], (String) parameters[1]);
    }

}

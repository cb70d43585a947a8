/*
 * Rebuilds a Hotel record through its canonical constructor from two arguments. The parameter list
 * holds the number and manager parameter metadata in component order, and build reads the argument
 * array in that same order.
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
public final class HotelConstructorMetadata implements LiteConstructorMetadata {

    private final List<ParameterMetaData> parameters;

     public HotelConstructorMetadata() {
        this.parameters = new ArrayList<>();
        this.parameters.add(new HotelNumberParameterMetaData());
        this.parameters.add(new HotelManagerParameterMetaData());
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
        // Index 0 must be a String and index 1 a HotelManager. Another type throws
        // ClassCastException, and a shorter array throws ArrayIndexOutOfBoundsException.
        return (T) new Hotel((String) parameters[0], (HotelManager) parameters[1]);
    }

}

/*
 * Rebuilds a Guest record through its canonical constructor without reflection. The parameter list
 * holds the name, document and phones parameter metadata in the same order as the record
 * components. build reads an argument array laid out in that order and passes it to new Guest.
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
public final class GuestConstructorMetadata implements LiteConstructorMetadata {

    private final List<ParameterMetaData> parameters;

     /**
      * The order of insertion fixes the argument order, so index 0 is name, index 1 is document
      * and index 2 is phones.
      */
     public GuestConstructorMetadata() {
        this.parameters = new ArrayList<>();
        this.parameters.add(new GuestNameParameterMetaData());
        this.parameters.add(new GuestDocumentParameterMetaData());
        this.parameters.add(new GuestPhonesParameterMetaData());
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
        // The casts expect a String at index 0, a String at index 1 and a List at index 2. A value
        // of another type throws ClassCastException, and an array shorter than three throws
        // ArrayIndexOutOfBoundsException.
        return (T) new Guest((String) parameters[0], (String) parameters[1], (List) parameters[2]);
    }

}

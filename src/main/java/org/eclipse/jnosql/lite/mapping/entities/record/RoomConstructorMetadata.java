/*
 * Builds Room records from an argument array whose order follows the parameter list: number first,
 * then guest.
 */
package org.eclipse.jnosql.lite.mapping.entities.record;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jnosql.lite.mapping.metadata.LiteConstructorMetadata;
import org.eclipse.jnosql.mapping.metadata.ParameterMetaData;

public final class RoomConstructorMetadata implements LiteConstructorMetadata {
	private final List<ParameterMetaData> parameters;
	public RoomConstructorMetadata() {
		this.parameters = new ArrayList<>();
		this.parameters.add(new RoomNumberParameterMetaData());
		this.parameters.add(new RoomGuestParameterMetaData());
	}
	public boolean isDefault() {
		return false;
	}
	public List<ParameterMetaData> parameters() {
		return parameters;
	}
	/**
	 * Index 0 is unboxed from an Integer, so a null there throws NullPointerException; arguments
	 * of the wrong type throw ClassCastException.
	 */
	public <T> T build(Object[] parameters) {
		return (T) new Room((Integer) parameters[0], (Guest) parameters[1]);
	}
}

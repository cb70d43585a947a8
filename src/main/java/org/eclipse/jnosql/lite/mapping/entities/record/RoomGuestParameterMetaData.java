/*
 * Describes the second Room constructor parameter: a Guest taken from the column guest with
 * EMBEDDED mapping, matching RoomGuestFieldMetaData. It is not an id and has no converter.
 */
package org.eclipse.jnosql.lite.mapping.entities.record;

import jakarta.nosql.AttributeConverter;

import java.util.Optional;

import org.eclipse.jnosql.mapping.metadata.MappingType;
import org.eclipse.jnosql.mapping.metadata.ParameterMetaData;

public final class RoomGuestParameterMetaData implements ParameterMetaData {
	private final AttributeConverter<?, ?> converter;
	private final Class<? extends AttributeConverter<?, ?>> typeConverter;
	public RoomGuestParameterMetaData() {
		this.converter = null;
		this.typeConverter = null;
	}
	public boolean isId() {
		return false;
	}
	/**
	 * Always empty, because typeConverter and converter both stay null.
	 */
	public <X, Y, T extends AttributeConverter<X, Y>> Optional<Class<T>> converter() {
		return Optional.ofNullable((Class) typeConverter);
	}
	public <X, Y, T extends AttributeConverter<X, Y>> Optional<T> newConverter() {
		return Optional.ofNullable((T) converter);
	}
	public MappingType mappingType() {
		return MappingType.EMBEDDED;
	}
	/**
	 * Uses the same column name as RoomGuestFieldMetaData.
	 */
	public String name() {
		return "guest";
	}
	public Class<?> type() {
		return Guest.class;
	}
}

/*
 * Describes the first Room constructor parameter: the int id read from the column _id, matching
 * RoomNumberFieldMetaData. No converter is set.
 */
package org.eclipse.jnosql.lite.mapping.entities.record;

import jakarta.nosql.AttributeConverter;

import java.util.Optional;

import org.eclipse.jnosql.mapping.metadata.MappingType;
import org.eclipse.jnosql.mapping.metadata.ParameterMetaData;

public final class RoomNumberParameterMetaData implements ParameterMetaData {
	private final AttributeConverter<?, ?> converter;
	private final Class<? extends AttributeConverter<?, ?>> typeConverter;
	public RoomNumberParameterMetaData() {
		this.converter = null;
		this.typeConverter = null;
	}
	/**
	 * Returns true, so this parameter is the one bound to the entity id.
	 */
	public boolean isId() {
		return true;
	}
	public <X, Y, T extends AttributeConverter<X, Y>> Optional<Class<T>> converter() {
		return Optional.ofNullable((Class) typeConverter);
	}
	public <X, Y, T extends AttributeConverter<X, Y>> Optional<T> newConverter() {
		return Optional.ofNullable((T) converter);
	}
	public MappingType mappingType() {
		return MappingType.DEFAULT;
	}
	public String name() {
		return "_id";
	}
	/**
	 * int.class mirrors the record component; build receives the value boxed as an Integer at
	 * index 0.
	 */
	public Class<?> type() {
		return int.class;
	}
}

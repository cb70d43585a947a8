/*
 * Describes the constructor parameter that receives HotelManager's name. It is a String bound to
 * the column name, matching the name field metadata, and it has no converter and no id role.
 */
package org.eclipse.jnosql.lite.mapping.entities.record;

import jakarta.nosql.AttributeConverter;

import java.util.Optional;

import org.eclipse.jnosql.mapping.metadata.MappingType;
import org.eclipse.jnosql.mapping.metadata.ParameterMetaData;

public final class HotelManagerNameParameterMetaData implements ParameterMetaData {
	private final AttributeConverter<?, ?> converter;
	private final Class<? extends AttributeConverter<?, ?>> typeConverter;
	public HotelManagerNameParameterMetaData() {
		this.converter = null;
		this.typeConverter = null;
	}
	public boolean isId() {
		return false;
	}
	/**
	 * Both converter fields stay null, so this method and newConverter always return an empty
	 * Optional.
	 */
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
		return "name";
	}
	public Class<?> type() {
		return String.class;
	}
}

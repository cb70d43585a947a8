/*
 * Describes a constructor parameter that carries a HotelManager under the column manager as an
 * embedded group, mirroring the manager field metadata. It has no converter and is not an id.
 */
package org.eclipse.jnosql.lite.mapping.entities.record;

import jakarta.nosql.AttributeConverter;

import java.util.Optional;

import org.eclipse.jnosql.mapping.metadata.MappingType;
import org.eclipse.jnosql.mapping.metadata.ParameterMetaData;

public final class HotelManagerParameterMetaData implements ParameterMetaData {
	private final AttributeConverter<?, ?> converter;
	private final Class<? extends AttributeConverter<?, ?>> typeConverter;
	public HotelManagerParameterMetaData() {
		this.converter = null;
		this.typeConverter = null;
	}
	public boolean isId() {
		return false;
	}
	public <X, Y, T extends AttributeConverter<X, Y>> Optional<Class<T>> converter() {
		return Optional.ofNullable((Class) typeConverter);
	}
	public <X, Y, T extends AttributeConverter<X, Y>> Optional<T> newConverter() {
		return Optional.ofNullable((T) converter);
	}
	/**
	 * Kept equal to the mapping type and name in HotelManagerFieldMetaData, so that the field and
	 * the parameter describe the same column.
	 */
	public MappingType mappingType() {
		return MappingType.EMBEDDED_GROUP;
	}
	public String name() {
		return "manager";
	}
	public Class<?> type() {
		return HotelManager.class;
	}
}

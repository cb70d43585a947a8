/*
 * Describes the name component of HotelManager as a plain String column named name. It is not an
 * id and has no converter and no annotation values.
 */
package org.eclipse.jnosql.lite.mapping.entities.record;

import jakarta.nosql.AttributeConverter;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.jnosql.communication.Value;
import org.eclipse.jnosql.mapping.metadata.FieldMetadata;
import org.eclipse.jnosql.mapping.metadata.MappingType;

public final class HotelManagerNameFieldMetaData implements FieldMetadata {
	private final AttributeConverter<?, ?> converter;
	private final Class<? extends AttributeConverter<?, ?>> typeConverter;
	private final Map<Class<? extends Annotation>, String> valueByAnnotation;
	public HotelManagerNameFieldMetaData() {
		this.converter = null;
		this.typeConverter = null;
		this.valueByAnnotation = Collections.emptyMap();
	}
	public boolean isId() {
		return false;
	}
	public Optional<String> udt() {
		return Optional.empty();
	}
	/**
	 * Always empty because valueByAnnotation is an empty map; a null type throws
	 * NullPointerException.
	 */
	public <T extends Annotation> Optional<String> value(Class<T> type) {
		Objects.requireNonNull(type, "type is required");
		return Optional.ofNullable(valueByAnnotation.get(type));
	}
	public <X, Y, T extends AttributeConverter<X, Y>> Optional<Class<T>> converter() {
		return Optional.ofNullable((Class) typeConverter);
	}
	/**
	 * This is an unchecked cast of a null field, so the Optional is always empty and no converter
	 * is ever applied.
	 */
	public <X, Y, T extends AttributeConverter<X, Y>> Optional<T> newConverter() {
		return Optional.ofNullable((T) converter);
	}
	public MappingType mappingType() {
		return MappingType.DEFAULT;
	}
	public String name() {
		return "name";
	}
	public String fieldName() {
		return "name";
	}
	/**
	 * Converts the stored value to a String through Value.get; a null Value throws
	 * NullPointerException.
	 */
	public Object value(Value value) {
		Objects.requireNonNull(value, "value is required");
		return value.get(String.class);
	}
	public void write(Object bean, Object value) {
		// noop
	}
	/**
	 * Casts the bean to HotelManager, so passing the owning Hotel instead throws
	 * ClassCastException.
	 */
	public Object read(Object bean) {
		return HotelManager.class.cast(bean).name();
	}
	public Class<?> type() {
		return String.class;
	}
}

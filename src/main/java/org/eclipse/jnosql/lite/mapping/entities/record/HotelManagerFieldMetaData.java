/*
 * Describes the manager component of Hotel as an embedded group of type HotelManager. The Java
 * name and the column name are the same, it is not an id, and it has no converter and no
 * annotation values.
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

public final class HotelManagerFieldMetaData implements FieldMetadata {
	private final AttributeConverter<?, ?> converter;
	private final Class<? extends AttributeConverter<?, ?>> typeConverter;
	private final Map<Class<? extends Annotation>, String> valueByAnnotation;
	public HotelManagerFieldMetaData() {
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
	 * Always empty, since valueByAnnotation is an empty map; a null type still throws
	 * NullPointerException.
	 */
	public <T extends Annotation> Optional<String> value(Class<T> type) {
		Objects.requireNonNull(type, "type is required");
		return Optional.ofNullable(valueByAnnotation.get(type));
	}
	/**
	 * The raw cast adapts the wildcard field to the caller's type parameter without a runtime
	 * check; because typeConverter is null, the result is always empty.
	 */
	public <X, Y, T extends AttributeConverter<X, Y>> Optional<Class<T>> converter() {
		return Optional.ofNullable((Class) typeConverter);
	}
	public <X, Y, T extends AttributeConverter<X, Y>> Optional<T> newConverter() {
		return Optional.ofNullable((T) converter);
	}
	public MappingType mappingType() {
		return MappingType.EMBEDDED_GROUP;
	}
	public String name() {
		return "manager";
	}
	public String fieldName() {
		return "manager";
	}
	public Object value(Value value) {
		Objects.requireNonNull(value, "value is required");
		return value.get(HotelManager.class);
	}
	public void write(Object bean, Object value) {
		// noop
	}
	/**
	 * Reads through Hotel's manager() accessor; a bean that is not a Hotel throws
	 * ClassCastException.
	 */
	public Object read(Object bean) {
		return Hotel.class.cast(bean).manager();
	}
	public Class<?> type() {
		return HotelManager.class;
	}
}

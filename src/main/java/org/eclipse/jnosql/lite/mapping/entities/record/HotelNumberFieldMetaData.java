/*
 * Describes Hotel's number component as the id. The Java field number is stored under the column
 * _id as a String, with no converter and no annotation values.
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

public final class HotelNumberFieldMetaData implements FieldMetadata {
	private final AttributeConverter<?, ?> converter;
	private final Class<? extends AttributeConverter<?, ?>> typeConverter;
	private final Map<Class<? extends Annotation>, String> valueByAnnotation;
	public HotelNumberFieldMetaData() {
		this.converter = null;
		this.typeConverter = null;
		this.valueByAnnotation = Collections.emptyMap();
	}
	public boolean isId() {
		// Because this returns true, any lookup that filters on isId, such as id() in the entity
		// metadata classes, selects this field.
		return true;
	}
	public Optional<String> udt() {
		return Optional.empty();
	}
	public <T extends Annotation> Optional<String> value(Class<T> type) {
		Objects.requireNonNull(type, "type is required");
		return Optional.ofNullable(valueByAnnotation.get(type));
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
	/**
	 * The column is _id while the Java field is number, so a mapping by Java name turns number
	 * into _id.
	 */
	public String name() {
		return "_id";
	}
	public String fieldName() {
		return "number";
	}
	/**
	 * Reads the stored id back as a String through Value.get; a null Value throws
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
	 * Casts the bean to Hotel; any other bean throws ClassCastException.
	 */
	public Object read(Object bean) {
		return Hotel.class.cast(bean).number();
	}
	public Class<?> type() {
		return String.class;
	}
}

/*
 * Describes Room's number component as the id. The Java field number maps to the column _id as an
 * int, with no converter and no annotation values.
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

public final class RoomNumberFieldMetaData implements FieldMetadata {
	private final AttributeConverter<?, ?> converter;
	private final Class<? extends AttributeConverter<?, ?>> typeConverter;
	private final Map<Class<? extends Annotation>, String> valueByAnnotation;
	public RoomNumberFieldMetaData() {
		this.converter = null;
		this.typeConverter = null;
		this.valueByAnnotation = Collections.emptyMap();
	}
	public boolean isId() {
		return true;
	}
	public Optional<String> udt() {
		return Optional.empty();
	}
	/**
	 * Always empty because valueByAnnotation is empty; a null type throws NullPointerException.
	 */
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
	public String name() {
		return "_id";
	}
	public String fieldName() {
		return "number";
	}
	/**
	 * Converts through Value.get(int.class), and the returned Object is a boxed Integer, which
	 * matches the Integer cast at index 0 in RoomConstructorMetadata.build.
	 */
	public Object value(Value value) {
		Objects.requireNonNull(value, "value is required");
		return value.get(int.class);
	}
	public void write(Object bean, Object value) {
		// noop
	}
	/**
	 * Casts the bean to Room; the int returned by number() is boxed on return.
	 */
	public Object read(Object bean) {
		return Room.class.cast(bean).number();
	}
	/**
	 * Uses the primitive int.class rather than Integer.class, matching the record component's
	 * declared type.
	 */
	public Class<?> type() {
		return int.class;
	}
}

/*
 * Describes Room's guest component as an embedded Guest stored under the column guest. It is not
 * an id and has no converter and no annotation values.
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

public final class RoomGuestFieldMetaData implements FieldMetadata {
	private final AttributeConverter<?, ?> converter;
	private final Class<? extends AttributeConverter<?, ?>> typeConverter;
	private final Map<Class<? extends Annotation>, String> valueByAnnotation;
	public RoomGuestFieldMetaData() {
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
	 * Always empty since the annotation map is empty; a null type throws NullPointerException.
	 */
	public <T extends Annotation> Optional<String> value(Class<T> type) {
		Objects.requireNonNull(type, "type is required");
		return Optional.ofNullable(valueByAnnotation.get(type));
	}
	public <X, Y, T extends AttributeConverter<X, Y>> Optional<Class<T>> converter() {
		return Optional.ofNullable((Class) typeConverter);
	}
	/**
	 * An unchecked cast of the null converter field, so the result is always empty.
	 */
	public <X, Y, T extends AttributeConverter<X, Y>> Optional<T> newConverter() {
		return Optional.ofNullable((T) converter);
	}
	public MappingType mappingType() {
		return MappingType.EMBEDDED;
	}
	public String name() {
		return "guest";
	}
	public String fieldName() {
		return "guest";
	}
	/**
	 * Asks the Value to convert itself into a Guest; a null Value throws NullPointerException.
	 */
	public Object value(Value value) {
		Objects.requireNonNull(value, "value is required");
		return value.get(Guest.class);
	}
	/**
	 * Record components are final, so values reach a Room through RoomConstructorMetadata.build
	 * rather than through this method.
	 */
	public void write(Object bean, Object value) {
		// noop
	}
	/**
	 * Casts the bean to Room before calling guest(); any other bean throws ClassCastException.
	 */
	public Object read(Object bean) {
		return Room.class.cast(bean).guest();
	}
	public Class<?> type() {
		return Guest.class;
	}
}

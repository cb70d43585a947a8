/*
 * Maps the String name of a SmallProject as its identifier, stored under "_id". The getter and
 * setter carry reads and writes, and value(Value) converts a stored Value to String. There is no
 * converter, UDT or annotation value, and the mapping type is the default one.
 */
package org.eclipse.jnosql.lite.mapping.entities.inheritance;

import jakarta.nosql.AttributeConverter;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.jnosql.communication.Value;
import org.eclipse.jnosql.mapping.metadata.FieldMetadata;
import org.eclipse.jnosql.mapping.metadata.MappingType;

public final class SmallProjectNameFieldMetaData implements FieldMetadata {

	private final AttributeConverter<?, ?> converter = null;

	private final Class<? extends AttributeConverter<?, ?>> typeConverter = null;

	/**
	 * Empty, so value(Class) never finds a value.
	 */
	private final Map<Class<? extends Annotation>, String> valueByAnnotation = Collections.emptyMap();


	/**
	 * true here is what lets SmallProjectEntityMetaData.id() return this descriptor.
	 */
	public boolean isId() {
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
		return Optional.ofNullable((Class<T>) typeConverter);
	}

	public <X, Y, T extends AttributeConverter<X, Y>> Optional<T> newConverter() {
		return Optional.ofNullable((T) converter);
	}

	public MappingType mappingType() {
		return MappingType.DEFAULT;
	}

	
	/**
	 * Column "_id" differs from Java field "name"; entity metadata translates "name" into "_id"
	 * through this pair.
	 */
	@Override
	public String name() {
		return "_id";
	}
	
	
	@Override
	public String fieldName() {
		return "name";
	}
	
	/**
	 * Rejects null with "value is required", then lets the Value produce a String.
	 */
	public Object value(Value value) {
		Objects.requireNonNull(value, "value is required");
		return value.get(String.class);
	}
	
	/**
	 * The casts require a SmallProject bean and a String or null value; anything else throws
	 * ClassCastException.
	 */
	@Override
	public void write(Object bean, Object value) {
        ((SmallProject) bean).setName((String) value);
    }

	@Override
	public Object read(Object bean) {
		return ((SmallProject) bean).getName();
	}

	@Override
	public Class<?> type() {
		return String.class;
	}
		
}

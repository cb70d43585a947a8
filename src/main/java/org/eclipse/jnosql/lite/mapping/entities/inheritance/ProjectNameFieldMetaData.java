/*
 * Maps the String name of a Project as the entity's identifier, stored under the "_id" column. The
 * getter and setter carry reads and writes, and value(Value) asks the stored Value for a String.
 * There is no converter, UDT or annotation value, and the mapping type is the default one.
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

public final class ProjectNameFieldMetaData implements FieldMetadata {

	private final AttributeConverter<?, ?> converter = null;

	private final Class<? extends AttributeConverter<?, ?>> typeConverter = null;

	/**
	 * Empty map: value(Class) returns empty for any annotation type.
	 */
	private final Map<Class<? extends Annotation>, String> valueByAnnotation = Collections.emptyMap();


	/**
	 * Returning true makes an entity's id() filter choose this descriptor.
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
	 * The column key is "_id" while the Java field is "name", so a lookup by "name" yields "_id".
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
	 * Null input throws; otherwise the Value converts its content to String.
	 */
	public Object value(Value value) {
		Objects.requireNonNull(value, "value is required");
		return value.get(String.class);
	}
	
	/**
	 * Throws ClassCastException unless the bean is a Project and the value is a String or null.
	 */
	@Override
	public void write(Object bean, Object value) {
        ((Project) bean).setName((String) value);
    }

	@Override
	public Object read(Object bean) {
		return ((Project) bean).getName();
	}

	@Override
	public Class<?> type() {
		return String.class;
	}
		
}

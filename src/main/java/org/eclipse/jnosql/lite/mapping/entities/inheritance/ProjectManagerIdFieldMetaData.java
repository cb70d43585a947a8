/*
 * Describes how the Long id of a ProjectManager maps to the stored "_id" column. Reads and writes
 * go straight through the bean's getter and setter, and value(Value) converts a stored Value to
 * Long. Every other answer is fixed: the identifier flag, the default mapping type, no converter,
 * no annotation values and no UDT, so a mapping engine can use the field without reflection.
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

public final class ProjectManagerIdFieldMetaData implements FieldMetadata {

	/**
	 * Never assigned anything but null, so newConverter() always returns an empty Optional.
	 */
	private final AttributeConverter<?, ?> converter = null;

	private final Class<? extends AttributeConverter<?, ?>> typeConverter = null;

	/**
	 * Empty, so value(Class) is empty for any non-null annotation type.
	 */
	private final Map<Class<? extends Annotation>, String> valueByAnnotation = Collections.emptyMap();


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
	 * name() is the column key, while fieldName() is the Java field name; entity metadata looks a
	 * field up by fieldName() and answers with name(), so "id" resolves to "_id".
	 */
	@Override
	public String name() {
		return "_id";
	}
	
	
	@Override
	public String fieldName() {
		return "id";
	}
	
	/**
	 * Rejects a null Value before asking it to convert its content to Long.
	 */
	public Object value(Value value) {
		Objects.requireNonNull(value, "value is required");
		return value.get(Long.class);
	}
	
	/**
	 * Throws ClassCastException if the bean is not a ProjectManager or the value is not a Long; a
	 * null value passes the cast.
	 */
	@Override
	public void write(Object bean, Object value) {
        ((ProjectManager) bean).setId((Long) value);
    }

	@Override
	public Object read(Object bean) {
		return ((ProjectManager) bean).getId();
	}

	@Override
	public Class<?> type() {
		return Long.class;
	}
		
}

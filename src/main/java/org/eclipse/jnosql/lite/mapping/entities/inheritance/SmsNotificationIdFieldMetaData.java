/*
 * Maps the Long id of an SmsNotification as the identifier, stored under the "_id" column. The
 * getter and setter carry reads and writes, and value(Value) converts a stored Value to Long. The
 * converter, UDT and annotation answers are all empty, and the mapping type is the default one.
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

public final class SmsNotificationIdFieldMetaData implements FieldMetadata {

	private final AttributeConverter<?, ?> converter = null;

	private final Class<? extends AttributeConverter<?, ?>> typeConverter = null;

	/**
	 * Empty map, so value(Class) returns empty for every non-null annotation type.
	 */
	private final Map<Class<? extends Annotation>, String> valueByAnnotation = Collections.emptyMap();


	/**
	 * true: SmsNotificationEntityMetaData.id() returns this descriptor.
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
	 * Column "_id" versus Java field "id": columnField("id") resolves to "_id" through this pair.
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
	 * Null Value throws; otherwise the content is converted to Long.
	 */
	public Object value(Value value) {
		Objects.requireNonNull(value, "value is required");
		return value.get(Long.class);
	}
	
	/**
	 * A non-SmsNotification bean or a non-Long value throws ClassCastException; null passes the
	 * cast.
	 */
	@Override
	public void write(Object bean, Object value) {
        ((SmsNotification) bean).setId((Long) value);
    }

	@Override
	public Object read(Object bean) {
		return ((SmsNotification) bean).getId();
	}

	@Override
	public Class<?> type() {
		return Long.class;
	}
		
}

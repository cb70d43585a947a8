/*
 * Maps the LocalDate createdOn of an SmsNotification to a column of the same name. It is not the
 * identifier and uses the default mapping type, with no converter, UDT or annotation values. Reads
 * and writes go through the bean's getter and setter, and value(Value) asks the stored Value for a
 * LocalDate.
 */
package org.eclipse.jnosql.lite.mapping.entities.inheritance;

import jakarta.nosql.AttributeConverter;

import java.lang.annotation.Annotation;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.jnosql.communication.Value;
import org.eclipse.jnosql.mapping.metadata.FieldMetadata;
import org.eclipse.jnosql.mapping.metadata.MappingType;

public final class SmsNotificationCreatedOnFieldMetaData implements FieldMetadata {

	/**
	 * Always null: newConverter() and converter() both return empty Optionals.
	 */
	private final AttributeConverter<?, ?> converter = null;

	private final Class<? extends AttributeConverter<?, ?>> typeConverter = null;

	/**
	 * Empty, so value(Class) finds nothing for any annotation type.
	 */
	private final Map<Class<? extends Annotation>, String> valueByAnnotation = Collections.emptyMap();


	/**
	 * false: the entity's id() skips this descriptor.
	 */
	public boolean isId() {
		return false;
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
	 * Column and Java field names are both "createdOn", so columnField passes the name through
	 * unchanged.
	 */
	@Override
	public String name() {
		return "createdOn";
	}
	
	
	@Override
	public String fieldName() {
		return "createdOn";
	}
	
	/**
	 * A null Value is rejected; any other is converted by the Value to LocalDate.
	 */
	public Object value(Value value) {
		Objects.requireNonNull(value, "value is required");
		return value.get(LocalDate.class);
	}
	
	/**
	 * The bean must be an SmsNotification and the value a LocalDate or null, or a
	 * ClassCastException is thrown.
	 */
	@Override
	public void write(Object bean, Object value) {
        ((SmsNotification) bean).setCreatedOn((LocalDate) value);
    }

	@Override
	public Object read(Object bean) {
		return ((SmsNotification) bean).getCreatedOn();
	}

	@Override
	public Class<?> type() {
		return LocalDate.class;
	}
		
}

/*
 * Maps the String investor of a SmallProject to a column of the same name. It is not the
 * identifier and uses the default mapping type, with no converter, UDT or annotation values. The
 * bean's getter and setter carry reads and writes, and value(Value) converts a stored Value to
 * String.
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

public final class SmallProjectInvestorFieldMetaData implements FieldMetadata {

	/**
	 * Null, so newConverter() and converter() both yield empty Optionals.
	 */
	private final AttributeConverter<?, ?> converter = null;

	private final Class<? extends AttributeConverter<?, ?>> typeConverter = null;

	/**
	 * No annotation values are kept; value(Class) returns empty for every non-null type.
	 */
	private final Map<Class<? extends Annotation>, String> valueByAnnotation = Collections.emptyMap();


	/**
	 * false keeps this field out of the entity's id() result.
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
	 * The column and Java field names match, so columnField("investor") returns "investor".
	 */
	@Override
	public String name() {
		return "investor";
	}
	
	
	@Override
	public String fieldName() {
		return "investor";
	}
	
	/**
	 * A null Value fails fast; otherwise the content is converted to String.
	 */
	public Object value(Value value) {
		Objects.requireNonNull(value, "value is required");
		return value.get(String.class);
	}
	
	/**
	 * Only a SmallProject bean with a String or null value passes the casts; other inputs throw
	 * ClassCastException.
	 */
	@Override
	public void write(Object bean, Object value) {
        ((SmallProject) bean).setInvestor((String) value);
    }

	@Override
	public Object read(Object bean) {
		return ((SmallProject) bean).getInvestor();
	}

	@Override
	public Class<?> type() {
		return String.class;
	}
		
}

/*
 * Maps the age property of Director, which is declared with the primitive int type. value(Value)
 * asks the Value to convert its content to int, and the result arrives boxed as an Integer.
 * write(bean, value) casts it to Integer and calls setAge, and read(bean) returns getAge. The
 * column and the Java field are both "age", and converter and annotation lookups always return
 * empty Optionals.
 */
package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.nosql.AttributeConverter;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.jnosql.communication.Value;
import org.eclipse.jnosql.mapping.metadata.FieldMetadata;
import org.eclipse.jnosql.mapping.metadata.MappingType;

/**
 * Metadata for field age of {{@link Director}} class
 */
public final class DirectorAgeFieldMetaData implements FieldMetadata {
    private final AttributeConverter<?, ?> converter = null;

    private final Class<? extends AttributeConverter<?, ?>> typeConverter = null;

    private final Map<Class<? extends Annotation>, String> valueByAnnotation = Collections.emptyMap();

    @Override
    public boolean isId() {
        return false;
    }

    @Override
    public Optional<String> udt() {
        return Optional.empty();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Annotation> Optional<String> value(Class<T> type) {
        Objects.requireNonNull(type, "type is required");
        return Optional.ofNullable(valueByAnnotation.get(type));
    }

    @Override
    public <X, Y, T extends AttributeConverter<X, Y>> Optional<Class<T>> converter() {
        return Optional.ofNullable((Class) typeConverter);
    }

    @Override
    public <X, Y, T extends AttributeConverter<X, Y>> Optional<T> newConverter() {
        return Optional.ofNullable((T) converter);
    }

    @Override
    public MappingType mappingType() {
        return MappingType.DEFAULT;
    }

    @Override
    public String name() {
        return "age";
    }

    @Override
    public String fieldName() {
        return "age";
    }

    @Override
    public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        // Integer.TYPE is int.class, so the target is the primitive type; the result still comes
        // back boxed because this method returns Object.
        return value.get(Integer.TYPE);
    }

    /**
     * The value must be an Integer; a Long or a String here throws ClassCastException.
     */
    @Override
    public void write(Object bean, Object value)  {
        ((Director)bean).setAge((Integer) value);
    }

    @Override
    public Object read(Object bean) {
        return ((Director)bean).getAge();
    }

    /**
     * Reporting int.class rather than Integer.class tells callers that the property is primitive.
     */
    @Override
    public Class<?> type() {
        return Integer.TYPE;
    }


}

/*
 * Maps the createdOn property of the Notification class to a column of the same name, typed as
 * LocalDate. The value method converts a stored Value into a LocalDate. The write and read methods
 * cast the bean to Notification and go through its setCreatedOn and getCreatedOn accessors.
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

public final class NotificationCreatedOnFieldMetaData implements FieldMetadata {

    private final AttributeConverter<?, ?> converter = null;
    private final Class<? extends AttributeConverter<?,?>> typeConverter = null;
    /**
     * Empty, so every call to value(Class) yields an empty Optional.
     */
    private final Map<Class<? extends Annotation>, String> valueByAnnotation = Collections.emptyMap();

    @Override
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


    /**
     * Wraps the null typeConverter, so the result is always empty; newConverter does the same with
     * its null converter.
     */
    public <X, Y, T extends AttributeConverter<X, Y>> Optional<Class<T>> converter() {
        return Optional.ofNullable((Class<T>) typeConverter);
    }

    public <X, Y, T extends AttributeConverter<X, Y>> Optional<T> newConverter() {
        return Optional.ofNullable((T) converter);
    }


    public MappingType mappingType() {
        return MappingType.DEFAULT;
    }


    public String name() {
        return "createdOn";
    }


     public String fieldName() {
        return "createdOn";
    }


     /**
      * Converts with LocalDate.class as the target; a null Value is rejected first with a
      * NullPointerException.
      */
     public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        return value.get(LocalDate.class);
    }


     /**
      * Accepts any bean that casts to Notification; other beans, or a value that is not a
      * LocalDate, throw ClassCastException.
      */
     public void write(Object bean, Object value) {
        ((Notification) bean).setCreatedOn((LocalDate) value);
    }


     public Object read(Object bean) {
        return ((Notification) bean).getCreatedOn();
    }


     public Class<?> type() {
        return LocalDate.class;
    }

}

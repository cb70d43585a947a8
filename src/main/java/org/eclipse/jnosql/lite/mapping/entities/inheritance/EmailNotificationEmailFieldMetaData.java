/*
 * Maps the email property of EmailNotification to a column also named email, typed as String.
 * EmailNotificationEntityMetaData adds it last to its field list. The value, write and read
 * methods convert a stored Value to a String, set it on an entity and fetch it back.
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

public final class EmailNotificationEmailFieldMetaData implements FieldMetadata {

    private final AttributeConverter<?, ?> converter = null;
    private final Class<? extends AttributeConverter<?,?>> typeConverter = null;
    /**
     * Empty map, so every annotation lookup through value(Class) yields an empty Optional.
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
     * Wraps the null typeConverter, so the result is always empty; newConverter below behaves the
     * same way with its null converter.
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
        return "email";
    }


     public String fieldName() {
        return "email";
    }


     /**
      * Uses String.class as the target type for Value.get; a null Value is rejected before the
      * call.
      */
     public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        return value.get(String.class);
    }


     /**
      * A bean of another class throws ClassCastException, and so does a value that is not a
      * String; null is passed to setEmail unchanged.
      */
     public void write(Object bean, Object value) {
        ((EmailNotification) bean).setEmail((String) value);
    }


     public Object read(Object bean) {
        return ((EmailNotification) bean).getEmail();
    }


     public Class<?> type() {
        return String.class;
    }

}

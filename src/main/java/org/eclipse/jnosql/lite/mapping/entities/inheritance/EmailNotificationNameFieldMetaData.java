/*
 * Maps the name property of EmailNotification to a column also named name, typed as String.
 * EmailNotificationEntityMetaData adds it second to its field list. The value, write and read
 * methods convert a stored Value, set it on the bean and fetch it back.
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

public final class EmailNotificationNameFieldMetaData implements FieldMetadata {

    private final AttributeConverter<?, ?> converter = null;
    private final Class<? extends AttributeConverter<?,?>> typeConverter = null;
    /**
     * Empty map, so value(Class) returns an empty Optional for every annotation type.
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
     * Both converter accessors wrap null fields and therefore always return an empty Optional.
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
        return "name";
    }


     public String fieldName() {
        return "name";
    }


     /**
      * Asks Value.get for a String; a null Value is rejected with a NullPointerException before
      * that call.
      */
     public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        return value.get(String.class);
    }


     /**
      * The bean must be an EmailNotification and the value a String or null; anything else throws
      * ClassCastException.
      */
     public void write(Object bean, Object value) {
        ((EmailNotification) bean).setName((String) value);
    }


     public Object read(Object bean) {
        return ((EmailNotification) bean).getName();
    }


     public Class<?> type() {
        return String.class;
    }

}

/*
 * Maps the Java property id of EmailNotification to the column _id as a Long and marks it as the
 * entity's identifier. EmailNotificationEntityMetaData puts it first in its field list. Its id()
 * and columnField lookups therefore resolve through this descriptor.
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

public final class EmailNotificationIdFieldMetaData implements FieldMetadata {

    private final AttributeConverter<?, ?> converter = null;
    private final Class<? extends AttributeConverter<?,?>> typeConverter = null;
    /**
     * Empty, so value(Class) finds no annotation value for any type.
     */
    private final Map<Class<? extends Annotation>, String> valueByAnnotation = Collections.emptyMap();

    @Override
    public boolean isId() {
        // The only descriptor in EmailNotification's list that answers true, which makes it the
        // result of the entity's id().
        return true;
    }


    public Optional<String> udt() {
        return Optional.empty();
    }


     public <T extends Annotation> Optional<String> value(Class<T> type) {
        Objects.requireNonNull(type, "type is required");
        return Optional.ofNullable(valueByAnnotation.get(type));
    }


    /**
     * typeConverter and converter are both null, so this method and newConverter always return an
     * empty Optional.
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
        // Column name differs from the Java name returned by fieldName, so columnField("id")
        // yields _id and fieldsGroupByName keys this descriptor under _id.
        return "_id";
    }


     public String fieldName() {
        return "id";
    }


     public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        // Converts the stored Value with Long.class as the target; a null Value throws
        // NullPointerException first.
        return value.get(Long.class);
    }


     /**
      * Casts the value to Long before calling setId, so any other number type, such as an Integer,
      * throws ClassCastException.
      */
     public void write(Object bean, Object value) {
        ((EmailNotification) bean).setId((Long) value);
    }


     public Object read(Object bean) {
        return ((EmailNotification) bean).getId();
    }


     public Class<?> type() {
        return Long.class;
    }

}

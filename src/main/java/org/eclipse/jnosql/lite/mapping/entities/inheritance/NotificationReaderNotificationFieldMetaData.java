/*
 * Maps the Java field notification of NotificationReader to a column of the same name, typed as a
 * whole Notification object rather than a plain value. Stored values are converted to
 * Notification, and get and set call the reader's accessors directly. No converter, user-defined
 * type or annotation value is configured.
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

/**
 * The FieldMetadata to {@link NotificationReader}
 */
public final class NotificationReaderNotificationFieldMetaData implements FieldMetadata {

    /**
     * Null, as is typeConverter, so both converter lookups always return an empty Optional.
     */
    private final AttributeConverter<?, ?> converter = null;

    private final Class<? extends jakarta.nosql.AttributeConverter<?, ?>> typeConverter = null;

    /**
     * Empty, so value(Class) returns an empty Optional for any non-null annotation type.
     */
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
    public <T extends Annotation> Optional<String> value(Class<T> type) {
        Objects.requireNonNull(type, "type is required");
        return Optional.ofNullable(valueByAnnotation.get(type));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <X, Y, T extends AttributeConverter<X, Y>> Optional<Class<T>> converter() {
        return Optional.ofNullable((Class<T>) typeConverter);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <X, Y, T extends AttributeConverter<X, Y>> Optional<T> newConverter() {
        return Optional.ofNullable((T) converter);
    }

    /**
     * ENTITY, unlike the DEFAULT used by the plain String fields, because this field holds a
     * Notification object.
     */
    @Override
    public MappingType mappingType() {
        return MappingType.ENTITY;
    }

    @Override
    public String name() {
        return "notification";
    }

    @Override
    public String fieldName() {
        return "notification";
    }

    /**
     * Asks the stored value for a Notification; a null argument throws NullPointerException.
     */
    @Override
    public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        return value.get(Notification.class);
    }

    /**
     * Casts to NotificationReader and Notification; mismatched types raise ClassCastException.
     */
    @Override
    public void write(Object bean, Object value) {
        ((NotificationReader) bean).setNotification((Notification) value);
    }

    public Object read(Object bean) {
        return ((NotificationReader) bean).getNotification();
    }

    public Class<?> type() {
        return Notification.class;
    }
}

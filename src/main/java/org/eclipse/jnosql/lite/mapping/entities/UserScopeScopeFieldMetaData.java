/*
 * Describes the UserScope scope field, a String stored under the column "scope" with the same Java
 * name. It converts a stored Value to a String and reads or writes it on a UserScope through
 * getScope and setScope. It is not the identifier and carries no converter, so converter() and
 * newConverter() return empty Optionals.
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

public final class UserScopeScopeFieldMetaData implements FieldMetadata {


    private final AttributeConverter<?, ?> converter;
    private final Class<? extends AttributeConverter<?, ?>> typeConverter;
    private final Map<Class<? extends Annotation>, String> valueByAnnotation;

    public UserScopeScopeFieldMetaData() {


        this.converter = null;
        this.typeConverter = null;
        // The map is empty, so value(Class) returns empty for every annotation type.
        this.valueByAnnotation = Collections.emptyMap();

    }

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

    @SuppressWarnings("unchecked")
    public <X, Y, T extends AttributeConverter<X, Y>> Optional<Class<T>> converter() {
        return Optional.ofNullable((Class<T>) typeConverter);
    }

    @SuppressWarnings("unchecked")
    public <X, Y, T extends AttributeConverter<X, Y>> Optional<T> newConverter() {
        return Optional.ofNullable((T) converter);
    }

    public MappingType mappingType() {
        return MappingType.DEFAULT;
    }

    public String name() {
        return "scope";
    }

    public String fieldName() {
        return "scope";
    }

    public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        // Asks the Value for a String; how a stored value of another type converts is left to
        // Value.get.
        return value.get(java.lang.String.class);
    }

    /**
     * Casts without checks: a bean that is not a UserScope or a value that is not a String throws
     * ClassCastException.
     */
    public void write(Object bean, Object value) {
        ((UserScope) bean).setScope((java.lang.String) value);
    }

    public Object read(Object bean) {
        return ((UserScope) bean).getScope();
    }

    public Class<?> type() {
        return String.class;
    }
}

/*
 * Describes the UserScope userName field, the entity's identifier: isId returns true and the
 * column name is "_id", while the Java name stays "userName". Stored values are read as a String
 * and copied to or from a UserScope through getUserName and setUserName. No converter, annotation
 * values or user-defined type are attached.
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

public final class UserScopeUserNameFieldMetaData implements FieldMetadata {


    private final AttributeConverter<?, ?> converter;
    private final Class<? extends AttributeConverter<?, ?>> typeConverter;
    private final Map<Class<? extends Annotation>, String> valueByAnnotation;

    public UserScopeUserNameFieldMetaData() {


        this.converter = null;
        this.typeConverter = null;
        this.valueByAnnotation = Collections.emptyMap();

    }

    public boolean isId() {
        // This is the only UserScope descriptor that reports true, so UserScopeEntityMetaData.id()
        // finds it.
        return true;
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
        // The stored name differs from fieldName, so columnField("userName") translates to "_id"
        // and fieldsGroupByName keys this entry by "_id".
        return "_id";
    }

    public String fieldName() {
        return "userName";
    }

    public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        return value.get(java.lang.String.class);
    }

    /**
     * The cast fails with ClassCastException if bean is not a UserScope or value is not a String.
     */
    public void write(Object bean, Object value) {
        ((UserScope) bean).setUserName((java.lang.String) value);
    }

    public Object read(Object bean) {
        return ((UserScope) bean).getUserName();
    }

    public Class<?> type() {
        return String.class;
    }
}

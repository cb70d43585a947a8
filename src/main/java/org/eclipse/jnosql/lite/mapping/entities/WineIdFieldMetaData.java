/*
 * Marks the id of a Wine and gives the metadata that maps it between storage and the object. It is
 * the only property in these files whose isId() returns true. Its column name "_id" differs from
 * its Java field name "id", so a lookup by field name turns "id" into "_id". Stored data is read
 * as a String and written through the Wine setter. No converter, user-defined type or annotation
 * value applies.
 */
package org.eclipse.jnosql.lite.mapping.entities;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.jnosql.communication.Value;
import org.eclipse.jnosql.mapping.metadata.FieldMetadata;
import org.eclipse.jnosql.mapping.metadata.MappingType;

public final class WineIdFieldMetaData implements FieldMetadata {

    /**
     * Both converter fields stay null, so the two converter methods always return an empty
     * Optional.
     */
    private final jakarta.nosql.AttributeConverter<?, ?> converter = null;

    private final java.lang.Class<? extends jakarta.nosql.AttributeConverter<?, ?>> typeConverter = null;

    private final Map<Class<? extends Annotation>, String> valueByAnnotation = Collections.emptyMap();


    @Override
    public boolean isId() {
        // True only here, so an id() search over a field list that holds this metadata finds it.
        return true;
    }
    
    @Override
    public java.util.Optional<String> udt() {
        
        return java.util.Optional.empty();
    }

    @Override
    public <T extends Annotation> Optional<String> value(Class<T> type) {
        Objects.requireNonNull(type, "type is required");
        String value = valueByAnnotation.get(type);
        return Optional.ofNullable(value);
     }
    
    @Override
    public <X, Y, T extends jakarta.nosql.AttributeConverter<X, Y>> java.util.Optional<java.lang.Class<T>> converter() {
        
        return java.util.Optional.ofNullable((java.lang.Class<T>) this.typeConverter);
    }
    
    @Override
    public <X, Y, T extends jakarta.nosql.AttributeConverter<X, Y>> java.util.Optional<T> newConverter() {
        
        return java.util.Optional.ofNullable((T) converter);
    }
    @Override
    public MappingType mappingType() {
        return MappingType.DEFAULT;
    }


    @Override
    public String name() {
        // Column name, unlike fieldName(): a field-to-column lookup by "id" returns "_id", and an
        // unknown field name comes back unchanged.
        return "_id";
    }

    @Override
    public String fieldName() {
        return "id";
    }
    @Override
    public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        // Asks the Value for a String id; a null Value throws NullPointerException.
        return (java.lang.String) value.get(java.lang.String.class);
    }

    @Override
    public void write(Object primaryEntity, Object value) {
        // The target must be a Wine and the value a String or null, or the casts throw
        // ClassCastException.
        final Wine entity = (Wine) primaryEntity;
        entity.setId((java.lang.String) value);
    }

    @Override
    public Object read(Object entity) {
        return ((Wine)entity).getId();
    }

    @Override
    public Class<?> type() {
        return java.lang.String.class; 
    }

}

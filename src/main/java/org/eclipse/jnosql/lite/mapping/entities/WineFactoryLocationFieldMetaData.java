/*
 * Maps the location property of WineFactory as a plain String with fixed metadata. value(Value)
 * converts stored data to a String, and write and read go through the setter and getter of a
 * WineFactory instance, so both must be given that type. Both the column name and the Java field
 * name are "location", so looking this property up by either name gives the same text. The mapping
 * type is DEFAULT, it is not an id, and no converter, user-defined type or annotation values
 * apply.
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

public final class WineFactoryLocationFieldMetaData implements FieldMetadata {

    /**
     * Held as null, so both converter lookups below always return an empty Optional.
     */
    private final jakarta.nosql.AttributeConverter<?, ?> converter = null;

    private final java.lang.Class<? extends jakarta.nosql.AttributeConverter<?, ?>> typeConverter = null;

    /**
     * Never filled, so value(Class) returns empty for every non-null annotation type.
     */
    private final Map<Class<? extends Annotation>, String> valueByAnnotation = Collections.emptyMap();


    @Override
    public boolean isId() {
        return false;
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
        // name() and fieldName() match, so a field-to-column lookup leaves "location" as it is.
        return "location";
    }

    @Override
    public String fieldName() {
        return "location";
    }
    @Override
    public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        // Asks the Value for a String; the cast repeats the declared type, and a null Value throws
        // NullPointerException.
        return (java.lang.String) value.get(java.lang.String.class);
    }

    @Override
    public void write(Object primaryEntity, Object value) {
        // The target must be a WineFactory and the value a String or null, or the casts throw
        // ClassCastException; null clears the location.
        final WineFactory entity = (WineFactory) primaryEntity;
        entity.setLocation((java.lang.String) value);
    }

    @Override
    public Object read(Object entity) {
        return ((WineFactory)entity).getLocation();
    }

    @Override
    public Class<?> type() {
        return java.lang.String.class; 
    }

}

/*
 * Maps the zip property of ZipCode as a plain String with fixed metadata. Stored data becomes a
 * String through value(Value), and write and read reach the property through the setter and getter
 * of ZipCode. The column name and the Java field name are both "zip". ZipCodeEntityMetaData adds
 * this object first, so findFirst lookups there check it before plusFour. It is not an id, its
 * mapping type is DEFAULT, and it has no converter or annotation values.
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

public final class ZipCodeZipFieldMetaData implements FieldMetadata {

    /**
     * Null converter and converter class, so converter() and newConverter() always return
     * Optional.empty().
     */
    private final jakarta.nosql.AttributeConverter<?, ?> converter = null;

    private final java.lang.Class<? extends jakarta.nosql.AttributeConverter<?, ?>> typeConverter = null;

    /**
     * Empty map, so any non-null annotation type gives Optional.empty().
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
        // Same text as fieldName(), so a field-to-column lookup leaves "zip" unchanged.
        return "zip";
    }

    @Override
    public String fieldName() {
        return "zip";
    }
    @Override
    public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        // A null Value throws NullPointerException; otherwise the Value is asked for a String.
        return (java.lang.String) value.get(java.lang.String.class);
    }

    @Override
    public void write(Object primaryEntity, Object value) {
        // The target must be a ZipCode and the value a String or null, or the casts throw
        // ClassCastException.
        final ZipCode entity = (ZipCode) primaryEntity;
        entity.setZip((java.lang.String) value);
    }

    @Override
    public Object read(Object entity) {
        return ((ZipCode)entity).getZip();
    }

    @Override
    public Class<?> type() {
        return java.lang.String.class; 
    }

}

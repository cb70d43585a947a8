/*
 * Maps the name property of WineFactory as a plain String with fixed metadata. Stored data becomes
 * a String through value(Value), and write and read act on a WineFactory through its setter and
 * getter. The column name and the Java field name are both "name". The mapping type is DEFAULT, it
 * is not an id, and there is no converter, user-defined type or annotation value, so each
 * Optional-returning method gives empty.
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

public final class WineFactoryNameFieldMetaData implements FieldMetadata {

    /**
     * Null converter and converter class, so converter() and newConverter() always yield
     * Optional.empty().
     */
    private final jakarta.nosql.AttributeConverter<?, ?> converter = null;

    private final java.lang.Class<? extends jakarta.nosql.AttributeConverter<?, ?>> typeConverter = null;

    /**
     * Empty map, so any annotation lookup misses and returns empty once the type passes the null
     * check.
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
        // Both names are "name", so a field-to-column lookup gives "name" back unchanged.
        return "name";
    }

    @Override
    public String fieldName() {
        return "name";
    }
    @Override
    public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        // A null Value throws NullPointerException; otherwise the Value is asked for a String.
        return (java.lang.String) value.get(java.lang.String.class);
    }

    @Override
    public void write(Object primaryEntity, Object value) {
        // A primaryEntity that is not a WineFactory, or a non-String value, throws
        // ClassCastException; a null value sets the name to null.
        final WineFactory entity = (WineFactory) primaryEntity;
        entity.setName((java.lang.String) value);
    }

    @Override
    public Object read(Object entity) {
        // Reads the current name, which may be null, without any conversion.
        return ((WineFactory)entity).getName();
    }

    @Override
    public Class<?> type() {
        return java.lang.String.class; 
    }

}

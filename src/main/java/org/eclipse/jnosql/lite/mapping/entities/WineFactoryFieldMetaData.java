/*
 * Describes the factory property of a Wine with fixed answers, so the mapping layer needs no
 * reflection for it. It reads and writes the property through the getter and setter on Wine, turns
 * a stored Value into a WineFactory, and reports the EMBEDDED_GROUP mapping type. No converter or
 * annotation values are set, so every Optional lookup here comes back empty.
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

public final class WineFactoryFieldMetaData implements FieldMetadata {

    /**
     * Both converter fields are fixed at null, so converter() and newConverter() always return an
     * empty Optional.
     */
    private final jakarta.nosql.AttributeConverter<?, ?> converter = null;

    private final java.lang.Class<? extends jakarta.nosql.AttributeConverter<?, ?>> typeConverter = null;

    /**
     * Empty map: after the null check, value(Class) finds nothing for any annotation type and
     * returns Optional.empty().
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
        // The name and location properties of WineFactory report DEFAULT, but this property
        // reports EMBEDDED_GROUP.
        return MappingType.EMBEDDED_GROUP;
    }


    @Override
    public String name() {
        return "factory";
    }

    @Override
    public String fieldName() {
        return "factory";
    }
    @Override
    public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        // The Value itself converts to WineFactory; a null Value throws NullPointerException
        // first.
        return value.get(WineFactory.class);
    }

    @Override
    public void write(Object primaryEntity, Object value) {
        // The casts throw ClassCastException if the target is not a Wine or the value is not a
        // WineFactory; a null value passes the cast and clears the factory.
        final Wine entity = (Wine) primaryEntity;
        entity.setFactory((WineFactory) value);
    }

    @Override
    public Object read(Object entity) {
        return ((Wine)entity).getFactory();
    }

    @Override
    public Class<?> type() {
        return WineFactory.class; 
    }

}

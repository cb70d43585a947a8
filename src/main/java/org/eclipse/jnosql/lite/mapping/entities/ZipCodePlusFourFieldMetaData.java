/*
 * Maps the plusFour property of ZipCode as a plain String with fixed metadata. value(Value) turns
 * stored data into a String, and write and read go through the setter and getter of ZipCode. The
 * column name and the Java field name are both "plusFour". ZipCodeEntityMetaData adds this object
 * to its field list second, after zip. It is not an id, its mapping type is DEFAULT, and it has no
 * converter or annotation values.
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

public final class ZipCodePlusFourFieldMetaData implements FieldMetadata {

    /**
     * Both converter fields are null, so the two converter methods always give Optional.empty().
     */
    private final jakarta.nosql.AttributeConverter<?, ?> converter = null;

    private final java.lang.Class<? extends jakarta.nosql.AttributeConverter<?, ?>> typeConverter = null;

    /**
     * No annotation values, so value(Class) returns empty for every non-null type.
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
        // Matches fieldName(), so columnField("plusFour") on the entity metadata returns
        // "plusFour".
        return "plusFour";
    }

    @Override
    public String fieldName() {
        return "plusFour";
    }
    @Override
    public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        // A null Value throws NullPointerException; otherwise the Value is asked for a String.
        return (java.lang.String) value.get(java.lang.String.class);
    }

    @Override
    public void write(Object primaryEntity, Object value) {
        // A target that is not a ZipCode, or a value that is not a String, throws
        // ClassCastException; null sets plusFour to null.
        final ZipCode entity = (ZipCode) primaryEntity;
        entity.setPlusFour((java.lang.String) value);
    }

    @Override
    public Object read(Object entity) {
        return ((ZipCode)entity).getPlusFour();
    }

    @Override
    public Class<?> type() {
        return java.lang.String.class; 
    }

}

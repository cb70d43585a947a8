/*
 * Maps the name property of LargeProject to the column _id as a String and marks it as the
 * entity's identifier. LargeProjectEntityMetaData adds it first, so that entity's id() returns
 * this descriptor. Its columnField also turns name into _id through it.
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

public final class LargeProjectNameFieldMetaData implements FieldMetadata {

    private final AttributeConverter<?, ?> converter = null;
    private final Class<? extends AttributeConverter<?,?>> typeConverter = null;
    /**
     * Empty map, so value(Class) returns an empty Optional for any annotation type.
     */
    private final Map<Class<? extends Annotation>, String> valueByAnnotation = Collections.emptyMap();

    @Override
    public boolean isId() {
        // Returns true, which makes this descriptor the match for LargeProjectEntityMetaData.id().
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
     * Both converter accessors wrap null fields and always return an empty Optional.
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


    /**
     * The column name _id differs from the Java name name, so lookups by column and by Java field
     * use different keys for this descriptor.
     */
    public String name() {
        return "_id";
    }


     public String fieldName() {
        return "name";
    }


     /**
      * Reads the stored Value as a String; a null argument throws NullPointerException before
      * Value.get runs.
      */
     public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        return value.get(String.class);
    }


     /**
      * The bean must be a LargeProject and the value a String or null, or a ClassCastException is
      * thrown.
      */
     public void write(Object bean, Object value) {
        ((LargeProject) bean).setName((String) value);
    }


     public Object read(Object bean) {
        return ((LargeProject) bean).getName();
    }


     public Class<?> type() {
        return String.class;
    }

}

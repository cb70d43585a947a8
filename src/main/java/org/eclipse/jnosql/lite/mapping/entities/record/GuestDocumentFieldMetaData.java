/*
 * Maps the document component of Guest to a column also named document. The column holds a String
 * and has default mapping, no converter, no user-defined type and no annotation values. read takes
 * the value through the record accessor, and value turns an incoming communication Value into a
 * String. write makes no change to the bean.
 */
package org.eclipse.jnosql.lite.mapping.entities.record;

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
 * This class is an implementation of {@link FieldMetadata}
 *
 */
public final class GuestDocumentFieldMetaData implements FieldMetadata {

    /**
     * Both converter fields are fixed at null, so converter() and newConverter() return
     * Optional.empty().
     */
    private final AttributeConverter<?, ?> converter = null;

    private final Class<? extends AttributeConverter<?, ?>> typeConverter = null;

    /**
     * Because this map is empty, value(type) returns Optional.empty() for every annotation type,
     * after the null check on type.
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
    public <T extends Annotation> Optional<String> value(final Class<T> type) {
        Objects.requireNonNull(type, "type is required");
        return Optional.ofNullable(this.valueByAnnotation.get(type));
    }

    @Override
    public <X, Y, T extends AttributeConverter<X, Y>> Optional<Class<T>> converter() {
        return Optional.ofNullable((Class<T>) typeConverter);
    }

    @Override
    public <X, Y, T extends AttributeConverter<X, Y>> Optional<T> newConverter() {
        return Optional.ofNullable((T) converter);
    }

    @Override
    public MappingType mappingType() {
        return MappingType.DEFAULT;
    }

    @Override
    public String name() {
        return "document";
    }

    @Override
    public String fieldName() {
        return "document";
    }

    @Override
    public Object value(final Value value) {
        Objects.requireNonNull(value, "value is required");
        // Asks the Value for a String, so the stored value is converted by Value.get rather than
        // cast.
        return value.get(String.class);
    }

    @Override
    public void write(final Object bean, final Object value) {
    }

    @Override
    public Object read(final Object bean) {
        // The bean must be a Guest; any other type throws ClassCastException.
        return ((Guest) bean).document();
    }

    @Override
    public Class<?> type() {
        return String.class;
    }

}

/*
 * Maps Worker's job property to the column "job", holding a Job value and marked with the EMBEDDED
 * mapping type. Reads and writes go through the Worker getter and setter with casts, so the bean
 * must be a Worker and the value a Job or null. It has no converter and no annotation values, so
 * the converter lookups and value(Class) return empty, and it does not report itself as the id.
 */
package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.nosql.AttributeConverter;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;

import org.eclipse.jnosql.communication.Value;
import org.eclipse.jnosql.mapping.metadata.FieldMetadata;
import org.eclipse.jnosql.mapping.metadata.MappingType;

import static java.util.Objects.requireNonNull;

public final class WorkerJobFieldMetaData implements FieldMetadata {


    private final AttributeConverter<?, ?> converter;


    private final Class<? extends AttributeConverter<?, ?>> typeConverter;

    private final Map<Class<? extends Annotation>, String> valueByAnnotation;




    public WorkerJobFieldMetaData() {
        this.converter = null;
        this.typeConverter = null;
        // An empty map means value(Class) returns Optional.empty() for every annotation type.
        this.valueByAnnotation =
                Collections.emptyMap();
    }



    @Override
    public boolean isId() {
        return false;
    }

    @Override
    public Optional<String> udt() {
        return Optional.empty();
    }

    @Override
    public <T extends Annotation> Optional<String> value(Class<T> type) {
        requireNonNull(type, "type is required");
        return Optional.ofNullable(valueByAnnotation.get(type));
    }

    @Override
    public <X, Y, T extends AttributeConverter<X, Y>> Optional<Class<T>> converter() {
        return Optional.ofNullable((Class<T>) this.typeConverter);
    }

    @Override
    public <X, Y, T extends AttributeConverter<X, Y>> Optional<T> newConverter() {
        return Optional.ofNullable((T) this.converter);
    }

    @Override
    public MappingType mappingType() {
        // Reports EMBEDDED, unlike the DEFAULT used by the name and salary descriptors, so the
        // mapping layer sees job as an embedded type.
        return MappingType.EMBEDDED;
    }

    @Override
    public String name() {
        return "job";
    }

    @Override
    public String fieldName() {
        return "job";
    }

    @Override
    public Object value(Value value) {
        requireNonNull(value, "value is required");
        // Extracts the stored value as a Job, matching what type() reports.
        return value.get(Job.class);
    }

    /**
     * Casts both arguments: a bean that is not a Worker, or a value that is not a Job, throws
     * ClassCastException.
     */
    @Override
    public void write(Object bean, Object value) {
        ((Worker)bean).setJob((Job)value);
    }

    @Override
    public Object read(Object bean) {
        return ((Worker)bean).getJob();
    }

    @Override
    public Class<?> type() {
        return Job.class;
    }
}

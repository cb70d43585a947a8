/*
 * Maps Worker's salary property to the column "money", holding a Money value. It is the only
 * Worker field descriptor configured with a converter: the constructor stores both a
 * MoneyConverter instance and its class, which the two converter lookups return. Reads and writes
 * go through the Worker getter and setter with casts, so the bean must be a Worker and the value a
 * Money or null.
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

public final class WorkerSalaryFieldMetaData implements FieldMetadata {


    private final AttributeConverter<?, ?> converter;


    private final Class<? extends AttributeConverter<?, ?>> typeConverter;

    private final Map<Class<? extends Annotation>, String> valueByAnnotation;




    public WorkerSalaryFieldMetaData() {
        // A single converter instance is created per descriptor, and newConverter returns that
        // same instance on every call.
        this.converter = new MoneyConverter();
        this.typeConverter = MoneyConverter.class;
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
        return MappingType.DEFAULT;
    }

    @Override
    public String name() {
        // The column name differs from the Java name, so columnField("salary") resolves to "money"
        // and fieldsGroupByName keys this descriptor under "money".
        return "money";
    }

    @Override
    public String fieldName() {
        return "salary";
    }

    @Override
    public Object value(Value value) {
        requireNonNull(value, "value is required");
        // Extracts the stored value as a Money, matching what type() reports.
        return value.get(Money.class);
    }

    /**
     * Casts both arguments: a bean that is not a Worker, or a value that is not a Money, throws
     * ClassCastException.
     */
    @Override
    public void write(Object bean, Object value) {
        ((Worker)bean).setSalary((Money)value);
    }

    @Override
    public Object read(Object bean) {
        return ((Worker)bean).getSalary();
    }

    @Override
    public Class<?> type() {
        return Money.class;
    }
}

/*
 * Maps the budget property of LargeProject to a column also named budget, typed as BigDecimal.
 * LargeProjectEntityMetaData adds it second, after the name descriptor. The value, write and read
 * methods convert a stored Value to a BigDecimal, set it on the bean and read it back.
 */
package org.eclipse.jnosql.lite.mapping.entities.inheritance;

import jakarta.nosql.AttributeConverter;

import java.lang.annotation.Annotation;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.jnosql.communication.Value;
import org.eclipse.jnosql.mapping.metadata.FieldMetadata;
import org.eclipse.jnosql.mapping.metadata.MappingType;

public final class LargeProjectBudgetFieldMetaData implements FieldMetadata {

    private final AttributeConverter<?, ?> converter = null;
    private final Class<? extends AttributeConverter<?,?>> typeConverter = null;
    /**
     * Empty, so every annotation lookup through value(Class) comes back empty.
     */
    private final Map<Class<? extends Annotation>, String> valueByAnnotation = Collections.emptyMap();

    @Override
    public boolean isId() {
        return false;
    }


    public Optional<String> udt() {
        return Optional.empty();
    }


     public <T extends Annotation> Optional<String> value(Class<T> type) {
        Objects.requireNonNull(type, "type is required");
        return Optional.ofNullable(valueByAnnotation.get(type));
    }


    /**
     * The typeConverter and converter fields are null, so this method and newConverter always
     * return an empty Optional.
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


    public String name() {
        return "budget";
    }


     public String fieldName() {
        return "budget";
    }


     /**
      * Requests BigDecimal.class from Value.get; a null Value throws NullPointerException before
      * conversion.
      */
     public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        return value.get(BigDecimal.class);
    }


     /**
      * The value must already be a BigDecimal or null; a Double or String throws
      * ClassCastException, as does a bean that is not a LargeProject.
      */
     public void write(Object bean, Object value) {
        ((LargeProject) bean).setBudget((BigDecimal) value);
    }


     public Object read(Object bean) {
        return ((LargeProject) bean).getBudget();
    }


     public Class<?> type() {
        return BigDecimal.class;
    }

}

package org.eclipse.jnosql.lite.mapping.entities;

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
 * <p>
 * A metadata represents the AppointmentBook#id class
 * </p>
 */
public final class AppointmentBookIdFieldMetaData implements FieldMetadata {

    /**
     * Always null, so newConverter() always returns an empty Optional; the id is stored without a
     * converter.
     */
    private final AttributeConverter<?, ?> converter = null;

    /**
     * Always null, so converter() always returns an empty Optional.
     */
    private final Class<? extends AttributeConverter<?, ?>> typeConverter = null;

    /**
     * Empty, so value(Class) returns an empty Optional for every annotation type.
     */
    private final Map<Class<? extends Annotation>, String> valueByAnnotation = Collections.emptyMap();

    /**
     * Returns when this attribute is {@link Id}
     *
     * @return true when this attribute is {@link Id} or false, otherwise.
     */
    @Override
    public boolean isId() {
        // True only for this field of AppointmentBook, so the entity's id() resolves to it.
        return true;
    }

    /**
     * Returns when this attribute is {@link Column#udt()} and therefore is a composite field.
     *
     * @return a UDT instance when this attribute is a composite field
     */
    @Override
    public Optional<String> udt() {
        return Optional.empty();
    }

    /**
     * Returns the attribute name for a specific annotation class
     *
     * @param type the annotation class
     * @param <T>  the annotation type
     * @return an optional instance
     * @throws NullPointerException when type is null
     */
    @Override
    public <T extends Annotation> Optional<String> value(Class<T> type) {
        // A null type is rejected before the lookup; the empty map alone would not throw.
        Objects.requireNonNull(type, "type is required");
        return Optional.ofNullable(valueByAnnotation.get(type));
    }

    /**
     * Returns the converter type from attribute if it has {@link jakarta.nosql.Convert}
     * otherwise {@link Optional#empty()}
     *
     * @param <X> the entity attribute type
     * @param <Y> the database type
     * @param <T> the converter type
     * @return the converter instance
     */
    @Override
    public <X, Y, T extends AttributeConverter<X, Y>> Optional<Class<T>> converter() {
        return Optional.ofNullable((Class<T>) this.typeConverter);
    }

    /**
     * Returns the converter instance from attribute if it has {@link jakarta.nosql.Convert}
     * otherwise {@link Optional#empty()}
     *
     * @param <X> the entity attribute type
     * @param <Y> the database type
     * @param <T> the converter type
     * @return the converter instance
     */
    @Override
    public <X, Y, T extends AttributeConverter<X, Y>> Optional<T> newConverter() {
        return Optional.ofNullable((T) this.converter);
    }

    /**
     * Returns the {@link MappingType} that this field is annotated
     *
     * @return the {@link MappingType}
     */
    @Override
    public MappingType mappingType() {
        return MappingType.DEFAULT;
    }

    /**
     * Returns the attribute name
     *
     * @return the attribute name
     */
    @Override
    public String name() {
        // Column name differs from the Java field: stored as "_id" while fieldName() is "id";
        // columnField("id") on the entity maps one to the other.
        return "_id";
    }

    /**
     * Returns the attribute field name
     *
     * @return the attribute field name
     */
    @Override
    public String fieldName() {
        // The Java-side name; lookups by Java field such as fieldMapping("id") match on this, not
        // on "_id".
        return "id";
    }

    /**
     * Converts the value to the parameter type.
     *
     * @param value the database value
     * @return the correspondent type
     * @throws NullPointerException when value is null
     */
    @Override
    public Object value(Value value) {
        Objects.requireNonNull(value, "value is required");
        // Converts the stored id to String via Value.get; must match type() and the String cast in
        // write().
        return value.get(String.class);
    }

    /**
     * Writes the value to the bean instance
     *
     * @param bean  the entity instance
     * @param value the value instance
     */
    @Override
    public void write(Object bean, Object value) {
        ((AppointmentBook) bean).setId((String) value);
    }

    /**
     * Reads the field from the bean instance
     *
     * @param bean the bean instance
     * @return the instance attribute value
     */
    @Override
    public Object read(Object bean) {
        // Unchecked cast: a bean that is not an AppointmentBook throws ClassCastException.
        return ((AppointmentBook) bean).getId();
    }

    /**
     * The generic type
     *
     * @return the generic type
     */
    @Override
    public Class<?> type() {
        // Keep aligned with value(Value) and write(), which also treat the id as String.
        return String.class;
    }

}

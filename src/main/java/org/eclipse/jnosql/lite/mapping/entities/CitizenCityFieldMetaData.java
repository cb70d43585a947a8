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
 * A metadata represents the Citizen#city class
 * </p>
 */
public final class CitizenCityFieldMetaData implements FieldMetadata {

    /**
     * Always null, so newConverter() always returns an empty Optional; city is stored without a
     * converter.
     */
    private final AttributeConverter<?, ?> converter = null;

    /**
     * Always null, so converter() always returns an empty Optional.
     */
    private final Class<? extends AttributeConverter<?, ?>> typeConverter = null;

    /**
     * Empty, so value(Class) yields an empty Optional for every annotation type.
     */
    private final Map<Class<? extends Annotation>, String> valueByAnnotation = Collections.emptyMap();

    /**
     * Returns when this attribute is {@link Id}
     *
     * @return true when this attribute is {@link Id} or false, otherwise.
     */
    @Override
    public boolean isId() {
        return false;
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
        // Rejects a null type up front; the empty map alone would not throw.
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
        // ENTITY, not DEFAULT: city holds a City object, and City has its own CityEntityMetaData.
        return MappingType.ENTITY;
    }

    /**
     * Returns the attribute name
     *
     * @return the attribute name
     */
    @Override
    public String name() {
        // Same as fieldName(), so column and Java field are both "city".
        return "city";
    }

    /**
     * Returns the attribute field name
     *
     * @return the attribute field name
     */
    @Override
    public String fieldName() {
        return "city";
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
        // Converts the stored value to City via Value.get; a null Value was rejected on the line
        // above.
        return value.get(City.class);
    }

    /**
     * Writes the value to the bean instance
     *
     * @param bean  the entity instance
     * @param value the value instance
     */
    @Override
    public void write(Object bean, Object value) {
        ((Citizen) bean).setCity((City) value);
    }

    /**
     * Reads the field from the bean instance
     *
     * @param bean the bean instance
     * @return the instance attribute value
     */
    @Override
    public Object read(Object bean) {
        // Unchecked cast: a bean that is not a Citizen throws ClassCastException.
        return ((Citizen) bean).getCity();
    }

    /**
     * The generic type
     *
     * @return the generic type
     */
    @Override
    public Class<?> type() {
        // City, matching value(Value) and the City cast in write(); all three change together.
        return City.class;
    }

}

package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.nosql.AttributeConverter;

import java.lang.annotation.Annotation;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.jnosql.communication.TypeReference;
import org.eclipse.jnosql.communication.TypeSupplier;
import org.eclipse.jnosql.communication.Value;
import org.eclipse.jnosql.mapping.metadata.CollectionFieldMetadata;
import org.eclipse.jnosql.mapping.metadata.MappingType;

/**
 * <p>
 * A metadata represents the AppointmentBook#contacts class
 * </p>
 */
public final class AppointmentBookContactsFieldMetaData implements CollectionFieldMetadata {

    /**
     * Set to null in the constructor and never reassigned, so newConverter() always returns an
     * empty Optional.
     */
    private final AttributeConverter<?, ?> converter;

    /**
     * Also null for good, so converter() always returns an empty Optional.
     */
    private final Class<?extends AttributeConverter<?, ?>> typeConverter;

    /**
     * Assigned an empty map in the constructor, so value(Class) finds nothing for any annotation
     * type.
     */
    private final Map<Class<? extends Annotation>, String> valueByAnnotation;

    /**
     * The anonymous subclass ({}) keeps the List<Contact> type argument at runtime, which erasure
     * would otherwise drop, so value(Value) can ask Value.get for List<Contact> instead of bare
     * List.
     */
    private final TypeSupplier<List<Contact>> typeSupplier = new TypeReference<List<Contact>>(){};


    /**
     * Only constructor; it fixes every field to its no-converter, no-annotation state.
     */
    public AppointmentBookContactsFieldMetaData() {
        this.converter = null;
        this.typeConverter = null;
        this.valueByAnnotation = java.util.Collections.emptyMap();
    }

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
        return Optional.ofNullable((Class<T>)  this.typeConverter);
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
        // COLLECTION, matching the CollectionFieldMetadata methods below.
        return MappingType.COLLECTION;
    }

    /**
     * Returns the attribute name
     *
     * @return the attribute name
     */
    @Override
    public String name() {
        return "contacts";
    }

    /**
     * Returns the attribute field name
     *
     * @return the attribute field name
     */
    @Override
    public String fieldName() {
        return "contacts";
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
        // A stored list or other Iterable goes straight to the List<Contact> conversion; null or a
        // single element takes the else branch.
        if (value.get() instanceof Iterable) {
            return value.get(typeSupplier);
        } else {
            // Wraps a lone value in a one-element list first, so a single stored contact still
            // reads back as a List<Contact> of size 1.
            return Value.of(Collections.singletonList(value.get())).get(typeSupplier);
        }
    }

    /**
     * Writes the value to the bean instance
     *
     * @param bean  the entity instance
     * @param value the value instance
     */
    @Override
    public void write(Object bean, Object value) {
        ((AppointmentBook) bean).setContacts((java.util.List<Contact>) value);
    }

    /**
     * Reads the field from the bean instance
     *
     * @param bean the bean instance
     * @return the instance attribute value
     */
    @Override
    public Object read(Object bean) {
        // Unchecked cast: any bean that is not an AppointmentBook throws ClassCastException.
        return ((AppointmentBook) bean).getContacts();
    }

    /**
     * The generic type
     *
     * @return the generic type
     */
    @Override
    public Class<?> type() {
        // Only the erased List; the element type is reported separately by elementType().
        return java.util.List.class;
    }
    /**
     * Returns whether the elements of the collection are embeddable
     *
     * @return true when the elements are embeddable
     */
    @Override
    public boolean isEmbeddable() {
        // True: the Contact elements are embeddable rather than plain values.
        return true;
    }
    /**
     * The generic type in a Collections, Array, Map, Optional, etc
     *
     * @return the generic type in these types
     */
    @Override
    public Class<?> elementType() {
        // Contact, the element type that erasure removes from type().
        return org.eclipse.jnosql.lite.mapping.entities.Contact.class;
    }
    /**
     * Instances the collection
     *
     * @return instances the collection
     */
    @Override
    public Collection<?> collectionInstance() {
        // A new mutable ArrayList on every call, so callers never share one instance.
        return new java.util.ArrayList();
    }

}

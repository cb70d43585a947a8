package org.eclipse.jnosql.mapping.metadata;

import java.lang.annotation.Annotation;
import java.util.Optional;

import org.eclipse.jnosql.communication.Value;

/**
 * The metadata of one field of an entity: its column, how to read and write it on an instance,
 * and how to turn a stored value into the field's type.
 */
public interface FieldMetadata extends FieldParameterMetadata {

    /**
     * @return the user-defined type, if any
     */
    Optional<String> udt();

    /**
     * @return the value of the given annotation on the field, if it has one
     */
    <T extends Annotation> Optional<String> value(Class<T> type);

    /**
     * @return the name of the Java field
     */
    String fieldName();

    /**
     * @return the stored value converted to the field's type
     */
    Object value(Value value);

    void write(Object bean, Object value);

    Object read(Object bean);
}

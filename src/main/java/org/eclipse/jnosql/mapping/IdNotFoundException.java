package org.eclipse.jnosql.mapping;

import java.util.function.Supplier;

/**
 * Thrown when an entity's metadata has no id field where an operation needs one.
 */
public class IdNotFoundException extends RuntimeException {

    /**
     * Supplies the exception for a key-value operation on an entity without an id.
     */
    public static final Supplier<IdNotFoundException> KEY_NOT_FOUND_EXCEPTION_SUPPLIER =
            () -> new IdNotFoundException("To use this resource you must annotate a field with @Id");

    public IdNotFoundException(String message) {
        super(message);
    }
}

package org.eclipse.jnosql.communication;

import java.lang.reflect.Type;

/**
 * Supplies a full generic type, such as {@code List<String>}, that a class literal would lose.
 *
 * @param <T> the type supplied
 */
@FunctionalInterface
public interface TypeSupplier<T> {

    Type get();
}

package org.eclipse.jnosql.communication;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Keeps a generic type at runtime: an anonymous subclass, {@code new TypeReference<List<String>>() {}},
 * supplies its type argument.
 *
 * @param <T> the type supplied
 */
public abstract class TypeReference<T> implements TypeSupplier<T> {

    private final Type type;

    protected TypeReference() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType parameterized)) {
            throw new IllegalStateException("TypeReference must be created with its type argument");
        }
        this.type = parameterized.getActualTypeArguments()[0];
    }

    @Override
    public Type get() {
        return type;
    }
}

package org.eclipse.jnosql.communication;

import java.lang.invoke.MethodType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A value as the database stores it, converted on demand to the type of the field that reads it.
 */
public final class Value {

    private final Object value;

    private Value(Object value) {
        this.value = value;
    }

    /**
     * @param value the stored value
     * @return the value holder
     * @throws NullPointerException when value is null
     */
    public static Value of(Object value) {
        return new Value(Objects.requireNonNull(value, "value is required"));
    }

    /**
     * @return the stored value as it is
     */
    public Object get() {
        return value;
    }

    /**
     * @return the value converted to the type: as it is when it already has it, primitives as
     * their boxes, numbers between Long, Integer and BigDecimal, anything to String, an enum by its
     * name and a LocalDate from its ISO text
     * @throws IllegalArgumentException when the value can't be converted
     */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        Objects.requireNonNull(type, "type is required");
        return (T) convert(value, type);
    }

    /**
     * @return the value converted to the supplied type; a List or Set is built from an Iterable and
     * a Map from a Map, each element converted to the type argument
     * @throws IllegalArgumentException when the value can't be converted
     */
    @SuppressWarnings("unchecked")
    public <T> T get(TypeSupplier<T> supplier) {
        Objects.requireNonNull(supplier, "supplier is required");
        return (T) convert(value, supplier.get());
    }

    private static Object convert(Object value, Type type) {
        if (value == null) {
            return null;
        }
        if (type instanceof Class<?> target) {
            return convert(value, target);
        }
        if (type instanceof ParameterizedType parameterized && parameterized.getRawType() instanceof Class<?> raw) {
            Type[] arguments = parameterized.getActualTypeArguments();
            if (Map.class.equals(raw) && value instanceof Map<?, ?> map) {
                Map<Object, Object> result = new LinkedHashMap<>();
                map.forEach((key, element) -> result.put(convert(key, arguments[0]), convert(element, arguments[1])));
                return result;
            }
            if ((List.class.equals(raw) || Set.class.equals(raw)) && value instanceof Iterable<?> iterable) {
                Collection<Object> result = List.class.equals(raw) ? new ArrayList<>() : new LinkedHashSet<>();
                iterable.forEach(element -> result.add(convert(element, arguments[0])));
                return result;
            }
        }
        throw new IllegalArgumentException("The value " + value + " can't be converted to " + type.getTypeName());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object value, Class<?> type) {
        Class<?> target = MethodType.methodType(type).wrap().returnType();
        if (target.isInstance(value)) {
            return value;
        }
        if (String.class.equals(target)) {
            return value.toString();
        }
        if (value instanceof Number number && Number.class.isAssignableFrom(target)) {
            BigDecimal decimal = new BigDecimal(number.toString());
            if (Long.class.equals(target)) {
                return decimal.longValueExact();
            }
            if (Integer.class.equals(target)) {
                return decimal.intValueExact();
            }
            if (BigDecimal.class.equals(target)) {
                return decimal;
            }
        }
        if (target.isEnum() && value instanceof String name) {
            return Enum.valueOf((Class<? extends Enum>) target, name);
        }
        if (LocalDate.class.equals(target) && value instanceof String text) {
            return LocalDate.parse(text);
        }
        throw new IllegalArgumentException("The value " + value + " can't be converted to " + type.getName());
    }
}

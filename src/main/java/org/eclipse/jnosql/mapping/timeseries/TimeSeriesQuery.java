package org.eclipse.jnosql.mapping.timeseries;

import jakarta.nosql.QueryMapper;

import java.time.Duration;
import java.time.temporal.Temporal;
import java.util.List;

/**
 * The Fluent API to build a time-series query.
 * <p>
 * It extends the mapper pipeline of Eclipse JNoSQL with temporal operations over the
 * {@code @Id} attribute of the entity.
 */
public final class TimeSeriesQuery {

    /**
     * Only a holder for the nested fluent interfaces.
     */
    private TimeSeriesQuery() {
    }

    public interface Chronological {

        /**
         * Returns the {@code count} most recent points.
         *
         * @param <T>   the Java type
         * @param count how many points to return, it must be positive
         * @return a list of points, from the most recent to the oldest
         * @throws IllegalArgumentException when count is lower or equals to zero
         * @throws IllegalStateException    when a limit was already defined
         */
        <T> List<T> latest(int count);

        /**
         * Returns the {@code count} oldest points.
         *
         * @param <T>   the Java type
         * @param count how many points to return, it must be positive
         * @return a list of points, from the oldest to the most recent
         * @throws IllegalArgumentException when count is lower or equals to zero
         * @throws IllegalStateException    when a limit was already defined
         */
        <T> List<T> earliest(int count);

    }

    public interface Interval extends Chronological {

        /**
         * Restricts the query to points recorded at or after the start.
         *
         * @param start the start of the interval
         * @return the query builder with the next parameters
         * @throws NullPointerException     when start is null
         * @throws IllegalArgumentException when the type of start does not match the type of the @Id attribute
         * @throws IllegalStateException    when since was already defined or last was already defined
         */
        Where since(Temporal start);

        /**
         * Restricts the query to points recorded at or before the end.
         *
         * @param end the end of the interval
         * @return the query builder with the next parameters
         * @throws NullPointerException     when end is null
         * @throws IllegalArgumentException when the type of end does not match the type of the @Id attribute
         * @throws IllegalStateException    when until was already defined or last was already defined
         */
        Where until(Temporal end);

        /**
         * Restricts the query to points recorded in the last period, counted back from the current instant.
         * <p>
         * Since it needs a fixed instant to avoid guessing the time zone, it requires an @Id attribute
         * of type {@link java.time.Instant}, {@link java.time.OffsetDateTime} or {@link java.time.ZonedDateTime}.
         *
         * @param duration how far back from the current instant the interval goes, it must be positive
         * @return the query builder with the next parameters
         * @throws NullPointerException     when duration is null
         * @throws IllegalArgumentException when duration is lower or equals to zero
         * @throws IllegalStateException    when the @Id attribute does not declare a fixed instant, or when
         *                                  since, until or last was already defined
         */
        Where last(Duration duration);

    }

    /**
     * Return types are narrowed so the chain stays in the time-series API and keeps since, until
     * and last available.
     */
    public interface From extends QueryMapper.MapperFrom, Interval {

        @Override
        NameCondition where(String name);

        @Override
        Order orderBy(String name);

    }

    public interface Where extends QueryMapper.MapperWhere, Interval {

        @Override
        NameCondition and(String name);

        @Override
        NameCondition or(String name);

        @Override
        Order orderBy(String name);

    }

    public interface NameCondition extends QueryMapper.MapperNameCondition {

        @Override
        <T> Where eq(T value);

        @Override
        Where like(String value);

        @Override
        Where contains(String value);

        @Override
        Where startsWith(String value);

        @Override
        Where endsWith(String value);

        @Override
        <T> Where gt(T value);

        @Override
        <T> Where gte(T value);

        @Override
        <T> Where lt(T value);

        @Override
        <T> Where lte(T value);

        @Override
        <T> Where between(T a, T b);

        @Override
        <T> Where in(Iterable<T> array);

        @Override
        NotCondition not();
    }


    /**
     * not() returns the same type, so negation can be repeated before the operator.
     */
    public interface NotCondition extends QueryMapper.MapperNotCondition, NameCondition {

        @Override
        NotCondition not();

    }

    /**
     * Order does not extend Interval, so intervals must be declared before any ordering.
     */
    public interface Order extends QueryMapper.MapperOrder {

        @Override
        NameOrder asc();

        @Override
        NameOrder desc();
    }


    /**
     * After an ordering only more ordering, latest or earliest are offered; interval methods are
     * not.
     */
    public interface NameOrder extends QueryMapper.MapperNameOrder, Chronological {

        @Override
        Order orderBy(String name);

    }

}

/*
 * Time-series template over a semi-structured template. The constructor takes the wrapped
 * template, the entity metadata registry and a clock, and requires all three to be non-null.
 * select combines the three into a DefaultTimeSeriesQuery. Every other operation passes its
 * arguments unchanged to the wrapped template and returns that template's result, so inserts,
 * updates, deletes, finds and string queries behave exactly as they do on the wrapped template.
 */
package org.eclipse.jnosql.mapping.timeseries;

import jakarta.nosql.Query;
import jakarta.nosql.QueryMapper;
import jakarta.nosql.TypedQuery;

import java.time.Clock;
import java.time.Duration;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.jnosql.mapping.metadata.EntitiesMetadata;
import org.eclipse.jnosql.mapping.semistructured.SemiStructuredTemplate;

/**
 * The {@link TimeSeriesTemplate} over a {@link SemiStructuredTemplate}: select starts a time-series
 * query, whose intervals are read against the clock, and every other operation goes to the wrapped
 * template.
 */
public class DefaultTimeSeriesTemplate implements TimeSeriesTemplate {

    private final SemiStructuredTemplate template;

    private final EntitiesMetadata entities;

    private final Clock clock;

    /**
     * Each argument is checked in order, and the first null throws NullPointerException with its
     * message. No field is ever null after construction.
     */
    public DefaultTimeSeriesTemplate(SemiStructuredTemplate template, EntitiesMetadata entities, Clock clock) {
        this.template = Objects.requireNonNull(template, "template is required");
        this.entities = Objects.requireNonNull(entities, "entities is required");
        this.clock = Objects.requireNonNull(clock, "clock is required");
    }

    /**
     * Because the metadata lookup runs first, an unmapped type fails with the registry's
     * IllegalArgumentException before any query object is built.
     */
    @Override
    public <T> TimeSeriesQuery.From select(Class<T> type) {
        Objects.requireNonNull(type, "type is required");
        // template.select is passed as a lambda, not called here, so it runs only when the query
        // invokes that lambda. The same clock instance is shared with every query this template
        // creates.
        return new DefaultTimeSeriesQuery(entities.get(type), () -> template.select(type), clock);
    }

    @Override
    public <T> T insert(T entity) {
        return template.insert(entity);
    }

    /**
     * The time-to-live is passed on unchanged, so its meaning is whatever the wrapped template
     * gives it.
     */
    @Override
    public <T> T insert(T entity, Duration ttl) {
        return template.insert(entity, ttl);
    }

    @Override
    public <T> Iterable<T> insert(Iterable<T> entities) {
        return template.insert(entities);
    }

    @Override
    public <T> Iterable<T> insert(Iterable<T> entities, Duration ttl) {
        return template.insert(entities, ttl);
    }

    @Override
    public <T> T update(T entity) {
        return template.update(entity);
    }

    @Override
    public <T> Iterable<T> update(Iterable<T> entities) {
        return template.update(entities);
    }

    @Override
    public <T> void delete(T entity) {
        template.delete(entity);
    }

    @Override
    public <T> void delete(Iterable<? extends T> entities) {
        template.delete(entities);
    }

    @Override
    public <T, K> Optional<T> find(Class<T> type, K id) {
        return template.find(type, id);
    }

    @Override
    public <T, K> void delete(Class<T> type, K id) {
        template.delete(type, id);
    }

    @Override
    public <T> QueryMapper.MapperDeleteFrom delete(Class<T> type) {
        return template.delete(type);
    }

    @Override
    public <T> QueryMapper.MapperUpdateFrom update(Class<T> type) {
        return template.update(type);
    }

    /**
     * The query string reaches the wrapped template unchanged, so it is parsed there and not by
     * any time-series logic.
     */
    @Override
    public Query query(String query) {
        return template.query(query);
    }

    @Override
    public <T> TypedQuery<T> typedQuery(String query, Class<T> type) {
        return template.typedQuery(query, type);
    }
}

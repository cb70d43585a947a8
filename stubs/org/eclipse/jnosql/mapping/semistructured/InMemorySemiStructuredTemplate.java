/*
 * Insert, update and delete change one map per entity class keyed by id, and update simply
 * reinserts, replacing any entity with the same class and id. Find looks an id up in that map,
 * while select hands a fluent query a supplier of the map's values, so filtering, sorting, skip
 * and limit run only when count, result, stream or singleResult is called.
 */
package org.eclipse.jnosql.mapping.semistructured;

import jakarta.data.exceptions.NonUniqueResultException;
import jakarta.nosql.Query;
import jakarta.nosql.QueryMapper;
import jakarta.nosql.TypedQuery;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.eclipse.jnosql.lite.mapping.metadata.LiteEntitiesMetadata;
import org.eclipse.jnosql.mapping.IdNotFoundException;
import org.eclipse.jnosql.mapping.metadata.EntityMetadata;

/**
 * Stand-in for a semi-structured database: an in-memory {@link SemiStructuredTemplate} that keeps
 * the entities of each type in insertion order, keyed by the id read through their metadata from
 * {@link LiteEntitiesMetadata#INSTANCE}. Its select runs the fluent query over the stored entities,
 * reading values by Java field name. Members that no caller uses throw
 * {@link UnsupportedOperationException}.
 */
public class InMemorySemiStructuredTemplate implements SemiStructuredTemplate {

    private final Map<Class<?>, Map<Object, Object>> store = new LinkedHashMap<>();

    @Override
    public <T> T insert(T entity) {
        Objects.requireNonNull(entity, "entity is required");
        store.computeIfAbsent(entity.getClass(), type -> new LinkedHashMap<>()).put(id(entity), entity);
        return entity;
    }

    @Override
    public <T> T insert(T entity, Duration ttl) {
        throw new UnsupportedOperationException("insert with a time to live is not supported");
    }

    @Override
    public <T> Iterable<T> insert(Iterable<T> entities) {
        Objects.requireNonNull(entities, "entities is required");
        List<T> result = new ArrayList<>();
        entities.forEach(entity -> result.add(insert(entity)));
        return result;
    }

    @Override
    public <T> Iterable<T> insert(Iterable<T> entities, Duration ttl) {
        throw new UnsupportedOperationException("insert with a time to live is not supported");
    }

    @Override
    public <T> T update(T entity) {
        return insert(entity);
    }

    @Override
    public <T> Iterable<T> update(Iterable<T> entities) {
        return insert(entities);
    }

    @Override
    public <T> void delete(T entity) {
        Objects.requireNonNull(entity, "entity is required");
        delete(entity.getClass(), id(entity));
    }

    @Override
    public <T> void delete(Iterable<? extends T> entities) {
        Objects.requireNonNull(entities, "entities is required").forEach(this::delete);
    }

    @Override
    public <T, K> Optional<T> find(Class<T> type, K id) {
        Objects.requireNonNull(id, "id is required");
        return Optional.ofNullable(store.getOrDefault(type, Map.of()).get(id)).map(type::cast);
    }

    @Override
    public <T, K> void delete(Class<T> type, K id) {
        Objects.requireNonNull(id, "id is required");
        Map<Object, Object> entities = store.get(type);
        if (entities != null) {
            entities.remove(id);
        }
    }

    @Override
    public <T> QueryMapper.MapperFrom select(Class<T> type) {
        Objects.requireNonNull(type, "type is required");
        return new SelectQuery(LiteEntitiesMetadata.INSTANCE.get(type),
                () -> store.getOrDefault(type, Map.of()).values());
    }

    @Override
    public <T> QueryMapper.MapperDeleteFrom delete(Class<T> type) {
        throw new UnsupportedOperationException("delete by query is not supported");
    }

    @Override
    public <T> QueryMapper.MapperUpdateFrom update(Class<T> type) {
        throw new UnsupportedOperationException("update by query is not supported");
    }

    @Override
    public Query query(String query) {
        throw new UnsupportedOperationException("text queries are not supported");
    }

    @Override
    public <T> TypedQuery<T> typedQuery(String query, Class<T> type) {
        throw new UnsupportedOperationException("text queries are not supported");
    }

    private static Object id(Object entity) {
        Object id = LiteEntitiesMetadata.INSTANCE.get(entity.getClass()).id()
                .orElseThrow(IdNotFoundException.KEY_NOT_FOUND_EXCEPTION_SUPPLIER).read(entity);
        return Objects.requireNonNull(id, "the entity's id is required");
    }

    /**
     * Conditions are joined left to right as they are chained, with no precedence between and and
     * or; not() negates the next operator only.
     */
    private static final class SelectQuery implements QueryMapper.MapperFrom, QueryMapper.MapperWhere,
            QueryMapper.MapperNotCondition, QueryMapper.MapperOrder, QueryMapper.MapperNameOrder,
            QueryMapper.MapperLimit, QueryMapper.MapperSkip {

        private final EntityMetadata mapping;

        /**
         * Read when a terminal method runs, so the query sees the store as it is then.
         */
        private final Supplier<Collection<Object>> entities;

        private Predicate<Object> condition;

        private boolean pendingOr;

        private boolean pendingNegate;

        private String pendingName;

        private Comparator<Object> order;

        private long skip;

        private long limit = Long.MAX_VALUE;

        private SelectQuery(EntityMetadata mapping, Supplier<Collection<Object>> entities) {
            this.mapping = mapping;
            this.entities = entities;
        }

        @Override
        public QueryMapper.MapperNameCondition where(String name) {
            return pending(false, name);
        }

        @Override
        public QueryMapper.MapperNameCondition and(String name) {
            return pending(false, name);
        }

        @Override
        public QueryMapper.MapperNameCondition or(String name) {
            return pending(true, name);
        }

        private QueryMapper.MapperNameCondition pending(boolean or, String name) {
            this.pendingOr = or;
            this.pendingName = Objects.requireNonNull(name, "name is required");
            return this;
        }

        @Override
        public QueryMapper.MapperNotCondition not() {
            this.pendingNegate = true;
            return this;
        }

        @Override
        public <T> QueryMapper.MapperWhere eq(T value) {
            return test(v -> Objects.equals(v, value));
        }

        @Override
        public <T> QueryMapper.MapperWhere gt(T value) {
            return test(v -> v != null && compare(v, value) > 0);
        }

        @Override
        public <T> QueryMapper.MapperWhere gte(T value) {
            return test(v -> v != null && compare(v, value) >= 0);
        }

        @Override
        public <T> QueryMapper.MapperWhere lt(T value) {
            return test(v -> v != null && compare(v, value) < 0);
        }

        @Override
        public <T> QueryMapper.MapperWhere lte(T value) {
            return test(v -> v != null && compare(v, value) <= 0);
        }

        @Override
        public QueryMapper.MapperWhere like(String value) {
            StringBuilder regex = new StringBuilder();
            for (char c : value.toCharArray()) {
                regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
            }
            Pattern pattern = Pattern.compile(regex.toString(), Pattern.DOTALL);
            return test(v -> v != null && pattern.matcher(v.toString()).matches());
        }

        @Override
        public QueryMapper.MapperWhere contains(String value) {
            return test(v -> v != null && v.toString().contains(value));
        }

        @Override
        public QueryMapper.MapperWhere startsWith(String value) {
            return test(v -> v != null && v.toString().startsWith(value));
        }

        @Override
        public QueryMapper.MapperWhere endsWith(String value) {
            return test(v -> v != null && v.toString().endsWith(value));
        }

        @Override
        public <T> QueryMapper.MapperWhere between(T valueA, T valueB) {
            return test(v -> v != null && compare(v, valueA) >= 0 && compare(v, valueB) <= 0);
        }

        @Override
        public <T> QueryMapper.MapperWhere in(Iterable<T> values) {
            List<Object> accepted = new ArrayList<>();
            values.forEach(accepted::add);
            return test(accepted::contains);
        }

        private QueryMapper.MapperWhere test(Predicate<Object> operator) {
            String name = this.pendingName;
            Predicate<Object> next = entity -> operator.test(read(entity, name));
            if (this.pendingNegate) {
                next = next.negate();
            }
            if (this.condition == null) {
                this.condition = next;
            } else {
                this.condition = this.pendingOr ? this.condition.or(next) : this.condition.and(next);
            }
            this.pendingNegate = false;
            return this;
        }

        private Object read(Object entity, String name) {
            return mapping.fieldMapping(name)
                    .orElseThrow(() -> new IllegalArgumentException("The entity " + mapping.name()
                            + " has no field " + name))
                    .read(entity);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static int compare(Object value, Object other) {
            return ((Comparable) value).compareTo(other);
        }

        @Override
        public QueryMapper.MapperOrder orderBy(String name) {
            this.pendingName = Objects.requireNonNull(name, "name is required");
            return this;
        }

        @Override
        public QueryMapper.MapperNameOrder asc() {
            return sort(false);
        }

        @Override
        public QueryMapper.MapperNameOrder desc() {
            return sort(true);
        }

        private QueryMapper.MapperNameOrder sort(boolean descending) {
            String name = this.pendingName;
            Comparator<Object> next = (a, b) -> compare(read(a, name), read(b, name));
            if (descending) {
                next = next.reversed();
            }
            this.order = this.order == null ? next : this.order.thenComparing(next);
            return this;
        }

        @Override
        public QueryMapper.MapperSkip skip(long start) {
            this.skip = start;
            return this;
        }

        @Override
        public QueryMapper.MapperLimit limit(long limit) {
            this.limit = limit;
            return this;
        }

        @Override
        public long count() {
            return stream().count();
        }

        @Override
        public <T> List<T> result() {
            return this.<T>stream().toList();
        }

        /**
         * The sort is stable, so entities that compare equal stay in insertion order.
         */
        @SuppressWarnings("unchecked")
        @Override
        public <T> Stream<T> stream() {
            List<Object> selected = new ArrayList<>(entities.get());
            if (condition != null) {
                selected.removeIf(condition.negate());
            }
            if (order != null) {
                selected.sort(order);
            }
            return (Stream<T>) selected.stream().skip(skip).limit(limit);
        }

        @Override
        public <T> Optional<T> singleResult() {
            List<T> result = result();
            if (result.size() > 1) {
                throw new NonUniqueResultException("The query returned " + result.size() + " entities");
            }
            return result.stream().findFirst();
        }
    }
}

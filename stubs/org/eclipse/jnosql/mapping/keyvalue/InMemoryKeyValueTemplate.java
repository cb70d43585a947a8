/*
 * Keeps entities in a concurrent map keyed by the id read through the lite metadata; insert and
 * update do only what put does, and get gives empty when the stored object is not of the requested
 * type.
 */
package org.eclipse.jnosql.mapping.keyvalue;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.jnosql.lite.mapping.metadata.LiteEntitiesMetadata;
import org.eclipse.jnosql.mapping.IdNotFoundException;

/**
 * Stand-in for a key-value database: an in-memory {@link KeyValueTemplate} that stores each entity
 * under the key read through its id metadata from {@link LiteEntitiesMetadata#INSTANCE}.
 */
@ApplicationScoped
public class InMemoryKeyValueTemplate implements KeyValueTemplate {

    private final Map<Object, Object> store = new ConcurrentHashMap<>();

    @Override
    public <T> T put(T entity) {
        Objects.requireNonNull(entity, "entity is required");
        Object key = LiteEntitiesMetadata.INSTANCE.get(entity.getClass()).id()
                .orElseThrow(IdNotFoundException.KEY_NOT_FOUND_EXCEPTION_SUPPLIER).read(entity);
        store.put(Objects.requireNonNull(key, "the entity's id is required"), entity);
        return entity;
    }

    @Override
    public <T> Iterable<T> put(Iterable<T> entities) {
        Objects.requireNonNull(entities, "entities is required");
        List<T> result = new ArrayList<>();
        entities.forEach(entity -> result.add(put(entity)));
        return result;
    }

    @Override
    public <T> T insert(T entity) {
        return put(entity);
    }

    @Override
    public <T> Iterable<T> insert(Iterable<T> entities) {
        return put(entities);
    }

    @Override
    public <T> T update(T entity) {
        return put(entity);
    }

    @Override
    public <T> Iterable<T> update(Iterable<T> entities) {
        return put(entities);
    }

    @Override
    public <K, T> Optional<T> get(K key, Class<T> type) {
        Objects.requireNonNull(key, "key is required");
        return Optional.ofNullable(store.get(key)).filter(type::isInstance).map(type::cast);
    }

    @Override
    public <K> void delete(K key) {
        store.remove(Objects.requireNonNull(key, "key is required"));
    }

    @Override
    public <K> void delete(Iterable<K> keys) {
        Objects.requireNonNull(keys, "keys is required").forEach(this::delete);
    }
}

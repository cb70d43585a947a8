package org.eclipse.jnosql.mapping.keyvalue;

import java.util.Optional;

/**
 * The operations of a key-value database, where each entity is stored under the key read from its
 * id field.
 */
public interface KeyValueTemplate {

    <T> T put(T entity);

    <T> Iterable<T> put(Iterable<T> entities);

    <T> T insert(T entity);

    <T> Iterable<T> insert(Iterable<T> entities);

    <T> T update(T entity);

    <T> Iterable<T> update(Iterable<T> entities);

    <K, T> Optional<T> get(K key, Class<T> type);

    <K> void delete(K key);

    <K> void delete(Iterable<K> keys);
}

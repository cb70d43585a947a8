package org.eclipse.jnosql.mapping;

import jakarta.data.repository.CrudRepository;

import java.util.stream.Stream;

/**
 * A {@link CrudRepository} with the key-based and bulk operations that NoSQL repositories add.
 *
 * @param <T> the entity type
 * @param <K> the key type
 */
public interface NoSQLRepository<T, K> extends CrudRepository<T, K> {

    boolean existsById(K id);

    Stream<T> findByIdIn(Iterable<K> ids);

    void deleteByIdIn(Iterable<K> ids);

    long countBy();

    void deleteAll();
}

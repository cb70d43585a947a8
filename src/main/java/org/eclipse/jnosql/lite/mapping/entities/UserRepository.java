/*
 * Declares a NoSQL repository for User entities keyed by String, with a lookup by name.
 */
package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.data.repository.Repository;

import java.util.List;

import org.eclipse.jnosql.mapping.NoSQLRepository;

@Repository
public interface UserRepository extends NoSQLRepository<User, String> {

    List<User> findByName(String name);
}

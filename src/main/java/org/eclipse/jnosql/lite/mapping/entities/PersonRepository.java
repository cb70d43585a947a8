/*
 * Extends NoSQLRepository for Person entities keyed by Long and declares further abstract methods
 * only; Jakarta Data's @Repository marks the interface for an implementation to provide, so what
 * each method does depends on its name, parameters and return type.
 */
package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.data.page.Page;
import jakarta.data.page.PageRequest;
import jakarta.data.repository.Repository;

import java.util.List;

import org.eclipse.jnosql.mapping.NoSQLRepository;

/**
 * Repository of Person with Long ids: name queries and insert, save, update and delete variants
 * that differ in their parameter and return types.
 */
@Repository
public interface PersonRepository extends NoSQLRepository<Person, Long> {

    /**
     * The name-based finders, counters and deletes share the single name parameter as their
     * criterion.
     */
    List<Person> findByName(String name);

    List<Person> findByNameOrderbyId(String name);

    /**
     * Same finder with a PageRequest, returning one Page of matches instead of a full List.
     */
    Page<Person> findByName(String name, PageRequest pageRequest);

    List<Person> query(String name);

    boolean existsByName(String name);

    long countByName(String name);

    void deleteByName(String name);

    /**
     * Insert, save, update and delete each come in single, List and array forms, and each form is
     * repeated across return types: the entities or a boolean, void, int and long.
     */
    Person insertPerson(Person person);

    void insertPersonVoid(Person person);

    int insertPersonInt(Person person);

    long insertPersonLong(Person person);

    /**
     * The List forms of insert return an Iterable, while those of save and update return a List.
     */
    Iterable<Person> insertIterable(List<Person> people);

    void insertIterableVoid(List<Person> people);

    int insertIterableInt(List<Person> people);

    long insertIterableLong(List<Person> people);

    Person[] insertArray(Person[] people);

    void insertArrayVoid(Person[] people);

    int insertArrayInt(Person[] people);

    long insertArrayLong(Person[] people);

    Person savePerson(Person person);

    void savePersonVoid(Person person);

    int savePersonInt(Person person);

    long savePersonLong(Person person);

    List<Person> saveIterable(List<Person> people);

    void saveIterableVoid(List<Person> people);

    int saveIterableInt(List<Person> people);

    long saveIterableLong(List<Person> people);

    Person[] saveArray(Person[] people);

    void saveArrayVoid(Person[] people);

    int saveArrayInt(Person[] people);

    long saveArrayLong(Person[] people);

    Person updatePerson(Person person);

    void updatePersonVoid(Person person);

    int updatePersonInt(Person person);

    long updatePersonLong(Person person);

    List<Person> updateIterable(List<Person> people);

    void updateIterableVoid(List<Person> people);

    int updateIterableInt(List<Person> people);

    long updateIterableLong(List<Person> people);

    Person[] updateArray(Person[] people);

    void updateArrayVoid(Person[] people);

    int updateArrayInt(Person[] people);

    long updateArrayLong(Person[] people);

    boolean deletePerson(Person person);

    void deletePersonVoid(Person person);

    int deletePersonInt(Person person);

    boolean deleteIterable(List<Person> people);

    void deleteIterableVoid(List<Person> people);

    int deleteIterableInt(List<Person> people);

    long deleteIterableLong(List<Person> people);

    boolean deleteArray(Person[] people);

    void deleteArrayVoid(Person[] people);

    int deleteArrayInt(Person[] people);

    long deleteArrayLong(Person[] people);

    /**
     * Unlike deleteArrayLong and deleteIterableLong, this returns a boxed Long, so the type allows
     * null.
     */
    Long deletePersonLong(Person person);
}

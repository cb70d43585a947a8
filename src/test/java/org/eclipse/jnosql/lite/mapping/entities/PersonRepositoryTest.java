/*
 * Each test starts a Weld SE container with discovery disabled and exactly two beans,
 * PersonRepositoryLiteKeyValue and InMemoryKeyValueTemplate, and shuts it down afterwards, so
 * every test gets its own container. Repository calls use Long keys, and their results are checked
 * against the key-value template through stored, so assertions see what was put in the store and
 * not only what the repository returns. The tests walk the save, insert, update and delete
 * families with entity, Iterable and array arguments and their void, boolean, int, long, entity
 * and collection returns. They also cover the name-based queries the repository refuses.
 */
package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.data.page.PageRequest;

import java.util.List;
import java.util.Optional;

import org.eclipse.jnosql.mapping.keyvalue.InMemoryKeyValueTemplate;
import org.eclipse.jnosql.mapping.keyvalue.KeyValueTemplate;
import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/**
 * PersonRepository, with Long keys, as the CDI container hands it out over the in-memory key-value
 * stand-in.
 */
class PersonRepositoryTest {

    /**
     * Kept so shutdown can close the container that boot created.
     */
    private WeldContainer container;

    private PersonRepository repository;

    /**
     * Assertions read through this template to see what the repository calls wrote to the
     * key-value store.
     */
    private KeyValueTemplate template;

    @BeforeEach
    void boot() {
        // With discovery disabled, only the listed classes become beans, so the lookups below have
        // one candidate each.
        container = new Weld().disableDiscovery()
                .addBeanClasses(PersonRepositoryLiteKeyValue.class, InMemoryKeyValueTemplate.class)
                .initialize();
        // Resolves to PersonRepositoryLiteKeyValue, the only registered bean that can satisfy
        // PersonRepository.
        repository = container.select(PersonRepository.class).get();
        template = container.select(KeyValueTemplate.class).get();
    }

    @AfterEach
    void shutdown() {
        container.shutdown();
    }

    private static Person person(long id, String name) {
        Person person = new Person();
        person.setId(id);
        person.setName(name);
        return person;
    }

    /**
     * Reads straight from the template by Long key, bypassing the repository.
     */
    private Optional<Person> stored(long id) {
        return template.get(id, Person.class);
    }

    @Test
    void shouldStoreFindAndDeleteByLongKey() {
        Person ada = repository.save(person(1L, "Ada"));
        repository.saveAll(List.of(person(2L, "Bob"), person(3L, "Cy")));

        // containsSame requires findById to return the very instance that save returned.
        assertThat(repository.findById(1L)).containsSame(ada);
        assertThat(repository.existsById(2L)).isTrue();
        // The missing key 9L is skipped, and the rest come back in the order the keys were asked
        // for: 3, then 1.
        assertThat(repository.findByIdIn(List.of(3L, 9L, 1L))).extracting(Person::getName).containsExactly("Cy", "Ada");

        repository.delete(ada);
        // Id 3 was never deleted, so it must still be stored afterwards.
        repository.deleteByIdIn(List.of(2L));
        assertThat(repository.existsById(1L)).isFalse();
        assertThat(stored(2L)).isEmpty();
        assertThat(stored(3L)).isPresent();
        // Counting is refused with UnsupportedOperationException instead of returning a number.
        assertThatThrownBy(repository::countBy).isInstanceOf(UnsupportedOperationException.class);
    }

    @Test
    void shouldReturnTheEntityFromEntityVariants() {
        Person ada = person(1L, "Ada");
        assertThat(repository.insertPerson(ada)).isSameAs(ada);
        Person bob = person(2L, "Bob");
        assertThat(repository.savePerson(bob)).isSameAs(bob);
        Person renamed = person(1L, "Ada L.");
        // A new object with an existing id replaces the stored one: the store then holds renamed
        // itself.
        assertThat(repository.updatePerson(renamed)).isSameAs(renamed);
        assertThat(stored(1L)).containsSame(renamed);

        // Delete variants report success as true or as the count of entities given, here 1L.
        assertThat(repository.deletePerson(bob)).isTrue();
        assertThat(repository.deletePersonLong(renamed)).isEqualTo(1L);
        assertThat(stored(1L)).isEmpty();
        assertThat(stored(2L)).isEmpty();
    }

    @Test
    void shouldStoreThroughVoidVariants() {
        repository.insertPersonVoid(person(1L, "Ada"));
        repository.savePersonVoid(person(2L, "Bob"));
        // Saved under an id already taken, so the later check expects the renamed value.
        repository.updatePersonVoid(person(1L, "Ada L."));
        repository.insertIterableVoid(List.of(person(3L, "Cy")));
        repository.saveIterableVoid(List.of(person(4L, "Dan")));
        repository.updateIterableVoid(List.of(person(4L, "Dan B.")));
        repository.insertArrayVoid(new Person[] {person(5L, "Eve")});
        repository.saveArrayVoid(new Person[] {person(6L, "Fay")});
        repository.updateArrayVoid(new Person[] {person(6L, "Fay C.")});
        assertThat(List.of(1L, 2L, 3L, 4L, 5L, 6L)).allSatisfy(id -> assertThat(stored(id)).isPresent());
        assertThat(stored(1L)).map(Person::getName).contains("Ada L.");
        assertThat(stored(4L)).map(Person::getName).contains("Dan B.");
        assertThat(stored(6L)).map(Person::getName).contains("Fay C.");

        // The deletes pass fresh Person objects that only share an id, so removal goes by key, not
        // by object identity.
        repository.deletePersonVoid(person(1L, "Ada"));
        repository.deleteIterableVoid(List.of(person(2L, "Bob"), person(3L, "Cy")));
        repository.deleteArrayVoid(new Person[] {person(4L, "Dan"), person(5L, "Eve")});
        assertThat(List.of(1L, 2L, 3L, 4L, 5L)).allSatisfy(id -> assertThat(stored(id)).isEmpty());
        // Id 6 was never deleted and must survive.
        assertThat(stored(6L)).isPresent();
    }

    @Test
    void shouldCountTheGivenEntitiesInIntAndLongVariants() {
        // Int and long variants return the number of entities passed in: 1 for one entity, 2 for a
        // two-element list or array.
        assertThat(repository.insertPersonInt(person(1L, "Ada"))).isEqualTo(1);
        assertThat(repository.insertPersonLong(person(2L, "Bob"))).isEqualTo(1L);
        assertThat(repository.savePersonInt(person(3L, "Cy"))).isEqualTo(1);
        assertThat(repository.savePersonLong(person(4L, "Dan"))).isEqualTo(1L);
        assertThat(repository.updatePersonInt(person(1L, "Ada L."))).isEqualTo(1);
        assertThat(repository.updatePersonLong(person(2L, "Bob B."))).isEqualTo(1L);
        assertThat(repository.insertIterableInt(List.of(person(5L, "Eve"), person(6L, "Fay")))).isEqualTo(2);
        assertThat(repository.insertIterableLong(List.of(person(7L, "Gus")))).isEqualTo(1L);
        assertThat(repository.saveIterableInt(List.of(person(8L, "Hal"), person(9L, "Ivy")))).isEqualTo(2);
        assertThat(repository.saveIterableLong(List.of(person(10L, "Jo")))).isEqualTo(1L);
        assertThat(repository.updateIterableInt(List.of(person(5L, "Eve E.")))).isEqualTo(1);
        assertThat(repository.updateIterableLong(List.of(person(6L, "Fay F."), person(7L, "Gus G.")))).isEqualTo(2L);
        assertThat(repository.insertArrayInt(new Person[] {person(11L, "Kai")})).isEqualTo(1);
        assertThat(repository.insertArrayLong(new Person[] {person(12L, "Lu"), person(13L, "Max")})).isEqualTo(2L);
        assertThat(repository.saveArrayInt(new Person[] {person(14L, "Ned")})).isEqualTo(1);
        assertThat(repository.saveArrayLong(new Person[] {person(15L, "Oz")})).isEqualTo(1L);
        assertThat(repository.updateArrayInt(new Person[] {person(14L, "Ned N.")})).isEqualTo(1);
        assertThat(repository.updateArrayLong(new Person[] {person(15L, "Oz O.")})).isEqualTo(1L);
        assertThat(stored(2L)).map(Person::getName).contains("Bob B.");
        assertThat(stored(7L)).map(Person::getName).contains("Gus G.");
        assertThat(stored(15L)).map(Person::getName).contains("Oz O.");

        // Delete counts follow the same rule, one per entity passed.
        assertThat(repository.deletePersonInt(person(1L, "Ada"))).isEqualTo(1);
        assertThat(repository.deleteIterableInt(List.of(person(2L, "Bob"), person(3L, "Cy")))).isEqualTo(2);
        assertThat(repository.deleteIterableLong(List.of(person(4L, "Dan")))).isEqualTo(1L);
        assertThat(repository.deleteArrayInt(new Person[] {person(5L, "Eve")})).isEqualTo(1);
        assertThat(repository.deleteArrayLong(new Person[] {person(6L, "Fay"), person(7L, "Gus")})).isEqualTo(2L);
        assertThat(List.of(1L, 2L, 3L, 4L, 5L, 6L, 7L)).allSatisfy(id -> assertThat(stored(id)).isEmpty());
        // Id 8 is outside every delete, so it shows the deletes removed only their own keys.
        assertThat(stored(8L)).isPresent();
    }

    @Test
    void shouldReturnTheStoredEntitiesFromIterableAndArrayVariants() {
        // Iterable and array variants return the entities in argument order.
        assertThat(repository.insertIterable(List.of(person(1L, "Ada"), person(2L, "Bob"))))
                .extracting(Person::getName).containsExactly("Ada", "Bob");
        assertThat(repository.saveIterable(List.of(person(3L, "Cy")))).extracting(Person::getName).containsExactly("Cy");
        assertThat(repository.updateIterable(List.of(person(1L, "Ada L.")))).extracting(Person::getName)
                .containsExactly("Ada L.");
        assertThat(repository.insertArray(new Person[] {person(4L, "Dan")})).extracting(Person::getName)
                .containsExactly("Dan");
        assertThat(repository.saveArray(new Person[] {person(5L, "Eve"), person(6L, "Fay")}))
                .extracting(Person::getName).containsExactly("Eve", "Fay");
        assertThat(repository.updateArray(new Person[] {person(6L, "Fay F.")})).extracting(Person::getName)
                .containsExactly("Fay F.");
        assertThat(stored(1L)).map(Person::getName).contains("Ada L.");
        assertThat(stored(6L)).map(Person::getName).contains("Fay F.");

        // Bulk deletes report true.
        assertThat(repository.deleteIterable(List.of(person(1L, "Ada"), person(2L, "Bob")))).isTrue();
        assertThat(repository.deleteArray(new Person[] {person(3L, "Cy")})).isTrue();
        assertThat(List.of(1L, 2L, 3L)).allSatisfy(id -> assertThat(stored(id)).isEmpty());
        assertThat(stored(4L)).isPresent();
    }

    @Test
    void shouldRejectNameQueries() {
        // Every name-based query fails with UnsupportedOperationException, whatever its return or
        // paging form.
        assertThatThrownBy(() -> repository.findByName("Ada")).isInstanceOf(UnsupportedOperationException.class);
        assertThatThrownBy(() -> repository.findByNameOrderbyId("Ada")).isInstanceOf(UnsupportedOperationException.class);
        assertThatThrownBy(() -> repository.findByName("Ada", PageRequest.ofSize(1)))
                .isInstanceOf(UnsupportedOperationException.class);
        assertThatThrownBy(() -> repository.query("Ada")).isInstanceOf(UnsupportedOperationException.class);
        assertThatThrownBy(() -> repository.existsByName("Ada")).isInstanceOf(UnsupportedOperationException.class);
        assertThatThrownBy(() -> repository.countByName("Ada")).isInstanceOf(UnsupportedOperationException.class);
        assertThatThrownBy(() -> repository.deleteByName("Ada")).isInstanceOf(UnsupportedOperationException.class);
        // A null argument fails with NullPointerException instead, so null is rejected before the
        // query is refused.
        assertThatThrownBy(() -> repository.findByName((String) null)).isInstanceOf(NullPointerException.class);
    }
}

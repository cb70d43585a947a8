/*
 * Boots a Weld SE container with three repository implementations and InMemoryKeyValueTemplate, so
 * UserRepository, UserCrudRepository and PersonRepository all resolve, and shuts it down after
 * each test. Users are keyed by their String nickname. The tests check single and batch writes,
 * deletes by id and by entity, refusals of queries over the whole store, null arguments, the CRUD
 * interface, and selection by the key-value Database qualifier.
 */
package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.data.Order;
import jakarta.data.page.PageRequest;
import jakarta.enterprise.util.AnnotationLiteral;

import java.util.List;

import org.eclipse.jnosql.mapping.Database;
import org.eclipse.jnosql.mapping.DatabaseType;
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
 * The key-value repositories as the CDI container hands them out, over the in-memory key-value
 * stand-in.
 */
class UserRepositoryTest {

    private WeldContainer container;

    private UserRepository repository;

    private KeyValueTemplate template;

    @BeforeEach
    void boot() {
        // All three repository beans are listed so the qualifier test can resolve each of them.
        container = new Weld().disableDiscovery()
                .addBeanClasses(UserRepositoryLiteKeyValue.class, UserCrudRepositoryLiteKeyValue.class,
                        PersonRepositoryLiteKeyValue.class, InMemoryKeyValueTemplate.class)
                .initialize();
        repository = container.select(UserRepository.class).get();
        template = container.select(KeyValueTemplate.class).get();
    }

    @AfterEach
    void shutdown() {
        container.shutdown();
    }

    /**
     * The nickname is the only value set because it is the key every lookup uses.
     */
    static User user(String nickname) {
        User user = new User();
        user.setNickname(nickname);
        return user;
    }

    @Test
    void shouldStoreFindAndDeleteByNickname() {
        User ada = user("ada");
        assertThat(repository.save(ada)).isSameAs(ada);
        assertThat(repository.findById("ada")).containsSame(ada);
        assertThat(repository.existsById("ada")).isTrue();
        // The template finds the same instance under "ada", so save wrote through to the store.
        assertThat(template.get("ada", User.class)).containsSame(ada);

        repository.deleteById("ada");
        assertThat(repository.findById("ada")).isEmpty();
        assertThat(repository.existsById("ada")).isFalse();
    }

    @Test
    void shouldInsertAndUpdateOneAndMany() {
        User ada = user("ada");
        assertThat(repository.insert(ada)).isSameAs(ada);
        User replacement = user("ada");
        // Updating with a new object under the same key replaces the stored instance.
        assertThat(repository.update(replacement)).isSameAs(replacement);
        assertThat(repository.findById("ada")).containsSame(replacement);

        List<User> saved = repository.saveAll(List.of(user("bob"), user("cy")));
        List<User> inserted = repository.insertAll(List.of(user("dan"), user("eve")));
        // "fay" was never stored before, yet it is found afterwards, so updateAll also writes new
        // keys.
        List<User> updated = repository.updateAll(List.of(user("bob"), user("fay")));
        assertThat(saved).extracting(User::getNickname).containsExactly("bob", "cy");
        assertThat(inserted).extracting(User::getNickname).containsExactly("dan", "eve");
        assertThat(updated).extracting(User::getNickname).containsExactly("bob", "fay");
        // bob now holds the instance returned by updateAll, not the one from saveAll.
        assertThat(repository.findById("bob")).containsSame(updated.get(0));
        // The missing key is skipped and the order of the requested keys is kept.
        assertThat(repository.findByIdIn(List.of("ada", "missing", "cy", "dan", "eve", "fay")))
                .extracting(User::getNickname).containsExactly("ada", "cy", "dan", "eve", "fay");
    }

    @Test
    void shouldDeleteByIdsAndByEntities() {
        repository.saveAll(List.of(user("ada"), user("bob"), user("cy"), user("dan")));

        // A missing key among the ids does not stop the others from being deleted.
        repository.deleteByIdIn(List.of("ada", "missing"));
        // A new User object with a matching nickname is enough to delete the stored one.
        repository.delete(user("bob"));
        assertThat(repository.findByIdIn(List.of("ada", "bob", "cy", "dan")))
                .extracting(User::getNickname).containsExactly("cy", "dan");

        repository.deleteAll(List.of(user("cy"), user("dan")));
        assertThat(repository.findByIdIn(List.of("cy", "dan"))).isEmpty();
    }

    @Test
    void shouldRejectQueriesThatNeedTheWholeStoreAndNullArguments() {
        // Operations over all entries or by name are refused with UnsupportedOperationException.
        assertThatThrownBy(repository::countBy).isInstanceOf(UnsupportedOperationException.class);
        assertThatThrownBy(repository::findAll).isInstanceOf(UnsupportedOperationException.class);
        assertThatThrownBy(() -> repository.findAll(PageRequest.ofSize(2), Order.by()))
                .isInstanceOf(UnsupportedOperationException.class);
        assertThatThrownBy(repository::deleteAll).isInstanceOf(UnsupportedOperationException.class);
        assertThatThrownBy(() -> repository.findByName("ada")).isInstanceOf(UnsupportedOperationException.class);

        // Null arguments fail with NullPointerException instead.
        assertThatThrownBy(() -> repository.findByName(null)).isInstanceOf(NullPointerException.class);
        assertThatThrownBy(() -> repository.save(null)).isInstanceOf(NullPointerException.class);
        assertThatThrownBy(() -> repository.findById(null)).isInstanceOf(NullPointerException.class);
        assertThatThrownBy(() -> repository.deleteByIdIn(null)).isInstanceOf(NullPointerException.class);
    }

    @Test
    void shouldWorkThroughTheCrudRepository() {
        UserCrudRepository crud = container.select(UserCrudRepository.class).get();
        crud.saveAll(List.of(user("ada"), user("bob")));
        crud.insert(user("cy"));
        User bob = crud.update(user("bob"));

        assertThat(crud.findById("bob")).containsSame(bob);
        // The CRUD repository's writes are visible to UserRepository, so both work on the same
        // store.
        assertThat(repository.findById("ada")).isPresent();
        crud.delete(user("ada"));
        crud.deleteById("cy");
        assertThat(crud.findById("ada")).isEmpty();
        assertThat(crud.findById("cy")).isEmpty();
        assertThatThrownBy(crud::findAll).isInstanceOf(UnsupportedOperationException.class);
        assertThatThrownBy(() -> crud.findByName("bob")).isInstanceOf(UnsupportedOperationException.class);
    }

    @Test
    void shouldSelectTheRepositoriesByTheKeyValueQualifier() {
        Database keyValue = new KeyValue();
        // Lookup with the KEY_VALUE qualifier succeeds; findById on a key that was never stored
        // returns an empty Optional.
        assertThat(container.select(UserRepository.class, keyValue).get().findById("x")).isEmpty();
        assertThat(container.select(UserCrudRepository.class, keyValue).isResolvable()).isTrue();
        assertThat(container.select(PersonRepository.class, keyValue).isResolvable()).isTrue();
    }

    /**
     * Builds a runtime Database annotation with value KEY_VALUE, so container.select can match
     * beans qualified with it.
     */
    @SuppressWarnings("all")
    private static final class KeyValue extends AnnotationLiteral<Database> implements Database {
        @Override
        public DatabaseType value() {
            return DatabaseType.KEY_VALUE;
        }
    }
}

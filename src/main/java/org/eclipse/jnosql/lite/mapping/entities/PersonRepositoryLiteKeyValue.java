/*
 * Implements the Person repository on top of a key-value template, where every stored Person is
 * addressed by its Long id. Writes go to the template's put, insert or update, depending on the
 * method. Reads and deletes by id look up that key directly. Entity deletes first read the key
 * from the entity through the id field in the Person metadata, which is loaded once at
 * construction, then route through deleteById. Counting, listing all, clearing the store and the
 * name-based finders throw UnsupportedOperationException, and the name-based ones reject a null
 * name first.
 */
package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.data.Order;
import jakarta.data.page.Page;
import jakarta.data.page.PageRequest;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.inject.Default;
import jakarta.inject.Inject;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.eclipse.jnosql.lite.mapping.metadata.LiteEntitiesMetadata;
import org.eclipse.jnosql.mapping.Database;
import org.eclipse.jnosql.mapping.DatabaseType;
import org.eclipse.jnosql.mapping.IdNotFoundException;
import org.eclipse.jnosql.mapping.keyvalue.KeyValueTemplate;
import org.eclipse.jnosql.mapping.metadata.EntityMetadata;
import org.eclipse.jnosql.mapping.metadata.FieldMetadata;

import static java.util.Objects.requireNonNull;

@ApplicationScoped
@Default
@Database(DatabaseType.KEY_VALUE)
public class PersonRepositoryLiteKeyValue implements PersonRepository {

    /**
     * All storage access goes through this template; it is null only in an instance built by the
     * no-arg constructor.
     */
    private final KeyValueTemplate template;


	/**
	 * Person mapping metadata, read only through entityMetadata() when an entity's id has to be
	 * extracted.
	 */
	private final EntityMetadata metadata;

	@Inject
    public PersonRepositoryLiteKeyValue(KeyValueTemplate template) {
        // A missing template fails here with a NullPointerException rather than later on first
        // use.
        this.template = requireNonNull(template, "template is required");
		this.metadata = LiteEntitiesMetadata.INSTANCE.get(Person.class);
    }

	/**
	 * CDI needs a no-arg constructor to proxy a normal-scoped bean; it leaves both fields null, so
	 * only the injecting constructor yields a working instance.
	 */
	public PersonRepositoryLiteKeyValue() {
        this.template = null;
		this.metadata = null;
    }

	EntityMetadata entityMetadata() {
		return metadata;
	}

    @Override
    public <S extends Person> S save(S entity) {
        requireNonNull(entity, "entity is required");
        template.put(entity);
        return entity;
    }


    /**
     * Despite its name this calls template.insert, and it copies the returned Iterable into an
     * unmodifiable list; the save*Iterable and save*Array methods below all end up here.
     */
    public <S extends Person> List<S> saveAll(List<S> entities) {
        requireNonNull(entities, "entities is required");
        return StreamSupport.stream(template.insert(entities).spliterator(), false)
            .toList();
    }

    @Override
    public void deleteById(Long id) {
        requireNonNull(id, "id is required");
        template.delete(id);
    }

    public void deleteByIdIn(Iterable<Long> ids) {
        requireNonNull(ids, "ids is required");
        // The whole Iterable goes to the template in one call rather than one delete per id.
        template.delete(ids);
    }

    @Override
    public Optional<Person> findById(Long id) {
        requireNonNull(id, "id is required");
        return template.get(id, Person.class);
    }

    /**
     * The stream is lazy, so each template.get runs only as the caller consumes it, one lookup per
     * id. Ids with no stored value are dropped, so asking for 1, 2, 3 when 2 is absent yields two
     * people.
     */
    public Stream<Person> findByIdIn(Iterable<Long> ids) {
        requireNonNull(ids, "ids is required");
        return StreamSupport.stream(ids.spliterator(), false)
            .map(id -> template.get(id, Person.class))
            .filter(Optional::isPresent)
            .flatMap(Optional::stream)
            .filter(Objects::nonNull);
    }

    @Override
    public boolean existsById(Long id) {
        requireNonNull(id, "id is required");
        // Fetches the full value just to test for presence.
        return template.get(id, Person.class).isPresent();
    }

    /**
     * This and the next three methods throw on every call, with no template access.
     */
    public long countBy() {
        throw new UnsupportedOperationException("Key-Value repository does not support count method");
    }

    public Page<Person> findAll(PageRequest pageRequest, Order<Person> order) {
        throw new UnsupportedOperationException("Key-Value repository does not support findAll method");
    }

    public Stream<Person> findAll() {
        throw new UnsupportedOperationException("Key-Value repository does not support findAll method");
    }

    public void deleteAll() {
        throw new UnsupportedOperationException("Key-Value repository does not support deleteAll method");
    }

    public void deleteAll(List<? extends Person> entities) {
        requireNonNull(entities, "entities is required");
        // Deletes one entity at a time in list order, so a failure partway leaves the earlier ones
        // already removed. A null element fails with delete's NullPointerException.
        entities.forEach(this::delete);
    }

    @Override
    public void delete(Person entity) {
        requireNonNull(entity, "entity is required");
        // The id is read through the metadata and cast to Long, so a non-Long id fails with
        // ClassCastException. A null id fails in deleteById with "id is required".
        deleteById((Long) getIdField().read(entity));
    }

    @Override
    public <S extends Person> S insert(S entity) {
        requireNonNull(entity, "entity is required");
        // Unlike save, this returns the template's put result instead of the argument.
        return template.put(entity);
    }


    public <S extends Person> List<S> insertAll(List<S> entities) {
        requireNonNull(entities, "entities is required");
        // Uses put for the batch, while saveAll uses insert; both return an unmodifiable list.
        return StreamSupport.stream(template.put(entities).spliterator(), false)
            .toList();
    }

    @Override
    public Person update(Person entity) {
        requireNonNull(entity, "entity is required");
        // Goes through put, the same call as insert and save.
        return template.put(entity);
    }


    public <S extends Person> List<S> updateAll(List<S> entities) {
        requireNonNull(entities, "entities is required");
        return StreamSupport.stream(template.put(entities).spliterator(), false)
            .toList();
    }

    /**
     * Each delete(Person) looks this up again. A Person mapping with no id makes it throw the
     * exception from IdNotFoundException's key supplier.
     */
    private FieldMetadata getIdField() {
        return entityMetadata().id()
            .orElseThrow(IdNotFoundException.KEY_NOT_FOUND_EXCEPTION_SUPPLIER);
    }


    @Override
    public List<Person> findByName(String name) {
        // The null check runs before the unsupported-operation throw, so a null name gives
        // NullPointerException rather than UnsupportedOperationException.
        Objects.requireNonNull(name, "name is required");
        throw new UnsupportedOperationException("There is no support for this method type yet.");
    }


    @Override
    public List<Person> findByNameOrderbyId(String name) {
        Objects.requireNonNull(name, "name is required");
        throw new UnsupportedOperationException("There is no support for this method type yet.");
    }


    @Override
    public Page<Person> findByName(String name, PageRequest pageRequest) {
        Objects.requireNonNull(name, "name is required");
        // The name is checked before the page request, so if both are null the error names name.
        Objects.requireNonNull(pageRequest, "pageRequest is required");
        throw new UnsupportedOperationException("There is no support for this method type yet.");
    }


    @Override
    public List<Person> query(String name) {
        Objects.requireNonNull(name, "name is required");
        throw new UnsupportedOperationException("There is no support for this method type yet.");
    }


    @Override
    public boolean existsByName(String name) {
        Objects.requireNonNull(name, "name is required");
        throw new UnsupportedOperationException("There is no support for this method type yet.");
    }


    @Override
    public long countByName(String name) {
        Objects.requireNonNull(name, "name is required");
        throw new UnsupportedOperationException("There is no support for this method type yet.");
    }


    @Override
    public void deleteByName(String name) {
        Objects.requireNonNull(name, "name is required");
        throw new UnsupportedOperationException("There is no support for this method type yet.");
    }


    /**
     * The insert, save, update and delete variants below differ only in their return type.
     * Entity-returning ones return the template result. The int and long ones report a count
     * taken from the input, not from the store.
     */
    @Override
    public Person insertPerson(Person person) {
        Objects.requireNonNull(person, "person is required");
        // Uses template.insert, whereas insert(S) above uses put.
        return template.insert(person);
    }

    @Override
    public void insertPersonVoid(Person person) {
        Objects.requireNonNull(person, "person is required");
        template.insert(person);
    }

    @Override
    public int insertPersonInt(Person person) {
        Objects.requireNonNull(person, "person is required");
        template.insert(person);
        return 1;
    }

    @Override
    public long insertPersonLong(Person person) {
        Objects.requireNonNull(person, "person is required");
        template.insert(person);
        return 1L;
    }

    @Override
    public Iterable<Person> insertIterable(List<Person> people) {
        Objects.requireNonNull(people, "people is required");
        return StreamSupport.stream(template.insert(people).spliterator(), false).toList();
    }

    @Override
    public void insertIterableVoid(List<Person> people) {
        Objects.requireNonNull(people, "people is required");
        template.insert(people);
    }

    @Override
    public int insertIterableInt(List<Person> people) {
        Objects.requireNonNull(people, "people is required");
        template.insert(people);
        // A list with three people returns 3, whatever the template did with them.
        return (int) StreamSupport.stream(people.spliterator(), false).count();
    }

    @Override
    public long insertIterableLong(List<Person> people) {
        Objects.requireNonNull(people, "people is required");
        template.insert(people);
        return StreamSupport.stream(people.spliterator(), false).count();
    }

    @Override
    public Person[] insertArray(Person[] people) {
        Objects.requireNonNull(people, "people is required");
        // The array is wrapped in an unmodifiable list for the template, and the result is copied
        // into a new array, so the caller's array is not the one returned.
        return StreamSupport.stream(template.insert(Arrays.stream(people).toList()).spliterator(), false)
                .toArray(Person[]::new);
    }

    @Override
    public void insertArrayVoid(Person[] people) {
        Objects.requireNonNull(people, "people is required");
        template.insert(Arrays.stream(people).toList());
    }

    @Override
    public int insertArrayInt(Person[] people) {
        Objects.requireNonNull(people, "people is required");
        template.insert(Arrays.stream(people).toList());
        // Returns the input length even if the array holds nulls or repeats.
        return people.length;
    }

    @Override
    public long insertArrayLong(Person[] people) {
        Objects.requireNonNull(people, "people is required");
        template.insert(Arrays.stream(people).toList());
        return people.length;
    }

    @Override
    public Person savePerson(Person person) {
        Objects.requireNonNull(person, "person is required");
        // Uses insert, whereas save(S) uses put and returns the argument.
        return template.insert(person);
    }

    @Override
    public void savePersonVoid(Person person) {
        Objects.requireNonNull(person, "person is required");
        template.insert(person);
    }

    @Override
    public int savePersonInt(Person person) {
        Objects.requireNonNull(person, "person is required");
        template.insert(person);
        return 1;
    }

    @Override
    public long savePersonLong(Person person) {
        Objects.requireNonNull(person, "person is required");
        template.insert(person);
        return 1L;
    }

    @Override
    public List<Person> saveIterable(List<Person> people) {
        Objects.requireNonNull(people, "people is required");
        // Goes through saveAll, so the store call is template.insert.
        return this.saveAll(people);
    }

    @Override
    public void saveIterableVoid(List<Person> people) {
        Objects.requireNonNull(people, "people is required");
        this.saveAll(people);
    }

    @Override
    public int saveIterableInt(List<Person> people) {
        Objects.requireNonNull(people, "people is required");
        this.saveAll(people);
        return (int) StreamSupport.stream(people.spliterator(), false).count();
    }

    @Override
    public long saveIterableLong(List<Person> people) {
        Objects.requireNonNull(people, "people is required");
        this.saveAll(people);
        return StreamSupport.stream(people.spliterator(), false).count();
    }

    @Override
    public Person[] saveArray(Person[] people) {
        Objects.requireNonNull(people, "people is required");
        // The array becomes a list for saveAll, and the saved list is copied back into a new
        // array.
        return StreamSupport.stream(this.saveAll(Arrays.stream(people).toList()).spliterator(), false)
                .toArray(Person[]::new);
    }

    @Override
    public void saveArrayVoid(Person[] people) {
        Objects.requireNonNull(people, "people is required");
        this.saveAll(Arrays.stream(people).toList());
    }

    @Override
    public int saveArrayInt(Person[] people) {
        Objects.requireNonNull(people, "people is required");
        this.saveAll(Arrays.stream(people).toList());
        return people.length;
    }

    @Override
    public long saveArrayLong(Person[] people) {
        Objects.requireNonNull(people, "people is required");
        this.saveAll(Arrays.stream(people).toList());
        return people.length;
    }

    @Override
    public Person updatePerson(Person person) {
        Objects.requireNonNull(person, "person is required");
        // Uses template.update, whereas update(Person) uses put.
        return template.update(person);
    }

    @Override
    public void updatePersonVoid(Person person) {
        Objects.requireNonNull(person, "person is required");
        template.update(person);
    }

    @Override
    public int updatePersonInt(Person person) {
        Objects.requireNonNull(person, "person is required");
        template.update(person);
        return 1;
    }

    @Override
    public long updatePersonLong(Person person) {
        Objects.requireNonNull(person, "person is required");
        template.update(person);
        return 1L;
    }

    @Override
    public List<Person> updateIterable(List<Person> people) {
        Objects.requireNonNull(people, "people is required");
        // Copies the template's update result into an unmodifiable list.
        return StreamSupport.stream(template.update(people).spliterator(), false).toList();
    }

    @Override
    public void updateIterableVoid(List<Person> people) {
        Objects.requireNonNull(people, "people is required");
        template.update(people);
    }

    @Override
    public int updateIterableInt(List<Person> people) {
        Objects.requireNonNull(people, "people is required");
        template.update(people);
        return (int) StreamSupport.stream(people.spliterator(), false).count();
    }

    @Override
    public long updateIterableLong(List<Person> people) {
        Objects.requireNonNull(people, "people is required");
        template.update(people);
        return StreamSupport.stream(people.spliterator(), false).count();
    }

    @Override
    public Person[] updateArray(Person[] people) {
        Objects.requireNonNull(people, "people is required");
        // Same wrap-and-copy as insertArray, but the store call is update.
        return StreamSupport.stream(template.update(Arrays.stream(people).toList()).spliterator(), false)
                .toArray(Person[]::new);
    }

    @Override
    public void updateArrayVoid(Person[] people) {
        Objects.requireNonNull(people, "people is required");
        template.update(Arrays.stream(people).toList());
    }

    @Override
    public int updateArrayInt(Person[] people) {
        Objects.requireNonNull(people, "people is required");
        template.update(Arrays.stream(people).toList());
        return people.length;
    }

    @Override
    public long updateArrayLong(Person[] people) {
        Objects.requireNonNull(people, "people is required");
        template.update(Arrays.stream(people).toList());
        return people.length;
    }

    @Override
    public boolean deletePerson(Person person) {
        Objects.requireNonNull(person, "person is required");
        // Returns true whenever delete finishes without throwing; nothing reports whether a value
        // was actually stored.
        this.delete(person);
        return true;
    }

    @Override
    public void deletePersonVoid(Person person) {
        Objects.requireNonNull(person, "person is required");
        this.delete(person);
    }

    @Override
    public int deletePersonInt(Person person) {
        Objects.requireNonNull(person, "person is required");
        this.delete(person);
        return 1;
    }

    @Override
    public boolean deleteIterable(List<Person> people) {
        Objects.requireNonNull(people, "people is required");
        // Each element is deleted by its own id through deleteAll, with no batch call.
        this.deleteAll(people);
        return true;
    }

    @Override
    public void deleteIterableVoid(List<Person> people) {
        Objects.requireNonNull(people, "people is required");
        this.deleteAll(people);
    }

    @Override
    public int deleteIterableInt(List<Person> people) {
        Objects.requireNonNull(people, "people is required");
        this.deleteAll(people);
        // A list holding the same person twice deletes that key twice and returns 2.
        return (int) StreamSupport.stream(people.spliterator(), false).count();
    }

    @Override
    public long deleteIterableLong(List<Person> people) {
        Objects.requireNonNull(people, "people is required");
        this.deleteAll(people);
        return StreamSupport.stream(people.spliterator(), false).count();
    }

    @Override
    public boolean deleteArray(Person[] people) {
        Objects.requireNonNull(people, "people is required");
        // The array becomes a list first so it can reuse deleteAll's per-element loop.
        this.deleteAll(Arrays.stream(people).toList());
        return true;
    }

    @Override
    public void deleteArrayVoid(Person[] people) {
        Objects.requireNonNull(people, "people is required");
        this.deleteAll(Arrays.stream(people).toList());
    }

    @Override
    public int deleteArrayInt(Person[] people) {
        Objects.requireNonNull(people, "people is required");
        this.deleteAll(Arrays.stream(people).toList());
        // The result is the array length, not a count of keys removed.
        return people.length;
    }

    @Override
    public long deleteArrayLong(Person[] people) {
        Objects.requireNonNull(people, "people is required");
        this.deleteAll(Arrays.stream(people).toList());
        return people.length;
    }

    @Override
    public Long deletePersonLong(Person person) {
        Objects.requireNonNull(person, "person is required");
        this.delete(person);
        // Unlike the other delete variants it returns a boxed Long.
        return 1L;
    }

}

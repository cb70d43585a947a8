/*
 * Maps User entities onto a key-value store through a KeyValueTemplate, addressing each entry by a
 * String id. Single and batch writes pass straight to the template, some through put and some
 * through insert. Deletes by entity read the id from the User metadata fetched once at
 * construction, then funnel through deleteById. Lookups by several ids reuse the single-key get
 * lazily, and operations that would need a scan or a query throw instead.
 */
package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.data.Order;
import jakarta.data.page.Page;
import jakarta.data.page.PageRequest;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.inject.Default;
import jakarta.inject.Inject;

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

/**
 * Key-value implementation of UserCrudRepository with String ids. Key-based operations go to the
 * KeyValueTemplate, while counting and listing throw UnsupportedOperationException.
 */
@ApplicationScoped
@Default
@Database(DatabaseType.KEY_VALUE)
public class UserCrudRepositoryLiteKeyValue implements UserCrudRepository {

    /**
     * Every read, write and delete in this class goes through this template; it is null only on
     * the proxy instance.
     */
    private final KeyValueTemplate template;


	/**
	 * User metadata; inside this class it is read only by getIdField, when deleting by entity.
	 */
	private final EntityMetadata metadata;

	@Inject
    public UserCrudRepositoryLiteKeyValue(KeyValueTemplate template) {
        this.template = requireNonNull(template, "template is required");
		this.metadata = LiteEntitiesMetadata.INSTANCE.get(User.class);
    }

	/**
	 * No-arg constructor for CDI proxying. It leaves template and metadata null, so methods that
	 * use them fail with NullPointerException on such an instance.
	 */
	public UserCrudRepositoryLiteKeyValue() {
        this.template = null;
		this.metadata = null;
    }

	EntityMetadata entityMetadata() {
		return metadata;
	}

    @Override
    public <S extends User> S save(S entity) {
        requireNonNull(entity, "entity is required");
        // The return value of put is ignored and the caller's own object is returned, unlike
        // update, which returns the template's result.
        template.put(entity);
        return entity;
    }


    public <S extends User> List<S> saveAll(List<S> entities) {
        requireNonNull(entities, "entities is required");
        // The list goes to template.insert in one call, and the results come back as an
        // unmodifiable list.
        return StreamSupport.stream(template.insert(entities).spliterator(), false)
            .toList();
    }

    @Override
    public void deleteById(String id) {
        requireNonNull(id, "id is required");
        template.delete(id);
    }

    public void deleteByIdIn(Iterable<String> ids) {
        requireNonNull(ids, "ids is required");
        // The whole Iterable goes to the template in a single delete call, not one call per id.
        template.delete(ids);
    }

    @Override
    public Optional<User> findById(String id) {
        requireNonNull(id, "id is required");
        return template.get(id, User.class);
    }

    public Stream<User> findByIdIn(Iterable<String> ids) {
        requireNonNull(ids, "ids is required");
        // The stream is lazy: each id is fetched as it is consumed. Missing ids are dropped, and
        // repeated ids return repeated users.
        return StreamSupport.stream(ids.spliterator(), false)
            .map(id -> template.get(id, User.class))
            .filter(Optional::isPresent)
            .flatMap(Optional::stream)
            .filter(Objects::nonNull);
    }

    public boolean existsById(String id) {
        requireNonNull(id, "id is required");
        // Existence is checked by fetching the full value and testing whether the Optional holds
        // it.
        return template.get(id, User.class).isPresent();
    }

    /**
     * countBy and both findAll overloads throw on every call, whatever the arguments.
     */
    public long countBy() {
        throw new UnsupportedOperationException("Key-Value repository does not support count method");
    }

    public Page<User> findAll(PageRequest pageRequest, Order<User> order) {
        throw new UnsupportedOperationException("Key-Value repository does not support findAll method");
    }

    public Stream<User> findAll() {
        throw new UnsupportedOperationException("Key-Value repository does not support findAll method");
    }

    /**
     * Deletes entity by entity with no rollback. A failure partway leaves the earlier ones
     * deleted.
     */
    public void deleteAll(List<? extends User> entities) {
        requireNonNull(entities, "entities is required");
        // For a list of three users where the second has a null id, the first is deleted,
        // deleteById throws on the second, and the third is never reached.
        entities.forEach(this::delete);
    }

    @Override
    public void delete(User entity) {
        requireNonNull(entity, "entity is required");
        // The id read through the metadata must be a String, or the cast throws
        // ClassCastException.
        deleteById((String) getIdField().read(entity));
    }

    @Override
    public <S extends User> S insert(S entity) {
        requireNonNull(entity, "entity is required");
        // Writes with put rather than template.insert.
        return template.put(entity);
    }


    public <S extends User> List<S> insertAll(List<S> entities) {
        requireNonNull(entities, "entities is required");
        // insertAll and updateAll both write the list with put and return the template's results
        // as an unmodifiable list.
        return StreamSupport.stream(template.put(entities).spliterator(), false)
            .toList();
    }

    @Override
    public User update(User entity) {
        requireNonNull(entity, "entity is required");
        return template.put(entity);
    }


    public <S extends User> List<S> updateAll(List<S> entities) {
        requireNonNull(entities, "entities is required");
        return StreamSupport.stream(template.put(entities).spliterator(), false)
            .toList();
    }

    private FieldMetadata getIdField() {
        // Throws through the key-not-found supplier when the User metadata declares no id field.
        return entityMetadata().id()
            .orElseThrow(IdNotFoundException.KEY_NOT_FOUND_EXCEPTION_SUPPLIER);
    }


    @Override
    public List<User> findByName(String name) {
        // The name is checked first, so a null name gives NullPointerException rather than
        // UnsupportedOperationException.
        Objects.requireNonNull(name, "name is required");
        throw new UnsupportedOperationException("There is no support for this method type yet.");
    }

}

/*
 * Implements the User repository over a key-value template, turning each supported operation into
 * a put, insert, get or delete by key. The injected template does all storage work. The entity
 * metadata, fetched from the shared registry at construction, is used only to read the id of an
 * entity being deleted. Counting, listing, paging, deleting everything and the name query throw
 * UnsupportedOperationException.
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

@ApplicationScoped
@Default
@Database(DatabaseType.KEY_VALUE)
public class UserRepositoryLiteKeyValue implements UserRepository {

    private final KeyValueTemplate template;

    private final EntityMetadata metadata;

    @Inject
    public UserRepositoryLiteKeyValue(KeyValueTemplate template) {
        this.template = Objects.requireNonNull(template, "template is required");
        // Looked up once here so that delete(User) can find the id field through the metadata.
        this.metadata = LiteEntitiesMetadata.INSTANCE.get(User.class);
    }

    /**
     * Leaves template and metadata null; every data method dereferences them, so they depend on
     * the injecting constructor having been used.
     */
    public UserRepositoryLiteKeyValue() {
        this.template = null;
        this.metadata = null;
    }

    EntityMetadata entityMetadata() {
        return this.metadata;
    }

    @Override
    public <S extends User> S save(S entity) {
        Objects.requireNonNull(entity, "entity is required");
        this.template.put(entity);
        return entity;
    }

    @Override
    public <S extends User> List<S> saveAll(List<S> entities) {
        requireNonNull(entities, "entities is required");
        // Calls the template's insert for the batch, whereas save uses put; the returned iterable
        // is copied into an unmodifiable list by Stream.toList.
        return StreamSupport.stream(this.template.insert(entities).spliterator(), false).toList();
    }

    @Override
    public void deleteById(String id) {
        Objects.requireNonNull(id, "id is required");
        this.template.delete(id);
    }

    @Override
    public void deleteByIdIn(Iterable<String> ids) {
        requireNonNull(ids, "ids is required");
        this.template.delete(ids);
    }

    @Override
    public Optional<User> findById(String id) {
        Objects.requireNonNull(id, "id is required");
        return this.template.get(id, User.class);
    }

    @Override
    public Stream<User> findByIdIn(Iterable<String> ids) {
        requireNonNull(ids, "ids is required");
        // Looks up each id separately and drops ids with no stored User, so the result can be
        // shorter than the input while keeping the input's order.
        return StreamSupport.stream(ids.spliterator(), false)
                .map(id -> this.template.get(id, User.class))
                .filter(Optional::isPresent)
                .flatMap(Optional::stream)
                .filter(Objects::nonNull);
    }

    @Override
    public boolean existsById(String id) {
        Objects.requireNonNull(id, "id is required");
        return this.template.get(id, User.class).isPresent();
    }

    @Override
    public long countBy() {
        throw new UnsupportedOperationException("Key-Value repository does not support count method");
    }

    @Override
    public Page<User> findAll(PageRequest pageRequest, Order<User> order) {
        throw new UnsupportedOperationException("Key-Value repository does not support findAll method");
    }

    @Override
    public Stream<User> findAll() {
        throw new UnsupportedOperationException("Key-Value repository does not support findAll method");
    }

    @Override
    public void deleteAll() {
        throw new UnsupportedOperationException("Key-Value repository does not support deleteAll method");
    }

    @Override
    public void deleteAll(List<? extends User> entities) {
        requireNonNull(entities, "entities is required");
        // Deletes entities one at a time through delete(User), so each entity's id is read from
        // the metadata; a null element throws NullPointerException there.
        entities.forEach(this::delete);
    }

    @Override
    public void delete(User entity) {
        Objects.requireNonNull(entity, "entity is required");
        // Reads the key through the id field descriptor, which for User is the nickname, casts it
        // to String and deletes by that key.
        this.deleteById((String) getIdField().read(entity));
    }

    @Override
    public <S extends User> S insert(S entity) {
        requireNonNull(entity, "entity is required");
        return this.template.put(entity);
    }

    @Override
    public <S extends User> List<S> insertAll(List<S> entities) {
        requireNonNull(entities, "entities is required");
        return StreamSupport.stream(this.template.put(entities).spliterator(), false).toList();
    }

    @Override
    public User update(User entity) {
        requireNonNull(entity, "entity is required");
        return this.template.put(entity);
    }

    @Override
    public <S extends User> List<S> updateAll(List<S> entities) {
        requireNonNull(entities, "entities is required");
        return StreamSupport.stream(this.template.put(entities).spliterator(), false).toList();
    }

    private FieldMetadata getIdField() {
        // Throws the supplied exception when the metadata declares no id field.
        return entityMetadata().id().orElseThrow(IdNotFoundException.KEY_NOT_FOUND_EXCEPTION_SUPPLIER);
    }

    @Override
    public List<User> findByName(String name) {
        requireNonNull(name, "name is required");
        // Checks the argument before refusing, so a null name fails with NullPointerException
        // rather than UnsupportedOperationException.
        throw new UnsupportedOperationException("There is no support for this method type yet.");
    }
}

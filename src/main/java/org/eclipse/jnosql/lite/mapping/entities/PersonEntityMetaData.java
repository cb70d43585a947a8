/*
 * Describes the Person entity to the mapping layer from fixed data: an id field whose Java name
 * "id" maps to column "_id", and a name field stored as "name". Lookups scan the list in
 * constructor order through fields(); instances come from the no-argument constructor and no
 * inheritance is set, so the entity keeps its own name.
 */
package org.eclipse.jnosql.lite.mapping.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.eclipse.jnosql.lite.mapping.metadata.DefaultConstructorMetadata;
import org.eclipse.jnosql.lite.mapping.metadata.LiteEntityMetadata;
import org.eclipse.jnosql.mapping.metadata.ConstructorMetadata;
import org.eclipse.jnosql.mapping.metadata.FieldMetadata;
import org.eclipse.jnosql.mapping.metadata.FieldParameterMetadata;
import org.eclipse.jnosql.mapping.metadata.InheritanceMetadata;

/**
 * Metadata for Person: two fields, no inheritance, and instances built through the no-argument
 * constructor.
 */
public final class PersonEntityMetaData implements LiteEntityMetadata {

    /**
     * Filled once in the constructor; fieldsName returns it in that order, giving ["id", "name"].
     */
    private final List<FieldMetadata> fields = new ArrayList<>();

    private final InheritanceMetadata inheritance;

    private final ConstructorMetadata constructor;

    public PersonEntityMetaData() {
        this.fields.add(new PersonIdFieldMetaData());
        this.fields.add(new PersonNameFieldMetaData());

        // Null, so inheritance() is empty and hasEntityName() returns true.
        this.inheritance = null;

        this.constructor = DefaultConstructorMetadata.EMPTY;
    }

    @Override
    public String name() {
        return "Person";
    }

    @Override
    public String className() {
        return "org.eclipse.jnosql.lite.mapping.entities.Person";
    }

    @Override
    public String simpleName() {
        return "Person";
    }

    @Override
    public <T> T newInstance() {
        // The unchecked cast assumes the caller asks for Person or a supertype. Any other type
        // fails with ClassCastException at the call site.
        return (T) new Person();
    }

    @Override
    public ConstructorMetadata constructor() {
        return constructor;
    }

    @Override
    public Class<?> type() {
        return Person.class;
    }

    @Override
    public List<FieldMetadata> fields() {
        return Collections.unmodifiableList(fields);
    }

    @Override
    public List<String> fieldsName() {
        return fields().stream()
                .map(FieldMetadata::fieldName)
                .collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableList));
    }

    @Override
    public String columnField(String javaField) {
        Objects.requireNonNull(javaField, "javaField is required");
        // Maps a Java name to its column: "id" gives "_id", "name" gives "name", and an unknown
        // "age" comes back as "age" because no field matches.
        return fields().stream()
                .filter(f -> javaField.equals(f.fieldName()))
                .map(FieldParameterMetadata::name).findFirst()
                .orElse(javaField);
    }

    @Override
    public Optional<FieldMetadata> fieldMapping(String javaField) {
        Objects.requireNonNull(javaField, "javaField is required");
        // Same search as columnField, but an unknown name gives an empty Optional.
        return fields().stream()
                .filter(f -> javaField.equals(f.fieldName()))
                .findFirst();
    }

    @Override
    public Map<String, FieldMetadata> fieldsGroupByName() {
        // Keyed by column name, so the keys are "_id" and "name"; a duplicate column name would
        // make toMap throw IllegalStateException.
        return fields().stream().collect(Collectors.toMap(FieldParameterMetadata::name, Function.identity()));
    }

    @Override
    public Optional<FieldMetadata> id() {
        // Finds PersonIdFieldMetaData, the only one of the two fields whose isId returns true.
        return fields().stream().filter(FieldMetadata::isId).findFirst();
    }

    @Override
    public boolean hasEntityName() {
        // Always true here since inheritance is null.
        return Objects.isNull(inheritance) || isInheritance();
    }

    @Override
    public boolean isInheritance() {
        return false;
    }

    @Override
    public boolean isEntity() {
        return true;
    }

    @Override
    public Optional<InheritanceMetadata> inheritance() {
        return Optional.ofNullable(inheritance);
    }
}

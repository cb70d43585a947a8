/*
 * Describes the User entity to the mapping layer without reflection: a fixed list of field
 * descriptors, built once in the constructor, backs every lookup method. Each query method streams
 * that same list, so field order follows the order of the constructor's add calls, and a
 * descriptor added there becomes visible to every lookup. The entity has no inheritance and uses
 * the shared empty constructor descriptor, so instances come from the no-argument User
 * constructor.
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

import static java.util.Objects.requireNonNull;

public final class UserEntityMetaData implements LiteEntityMetadata {


    /**
     * Filled only by the constructor; callers get read-only views through fields(), so the list
     * cannot change after construction.
     */
    private final List<FieldMetadata> fields = new ArrayList<>();

    private final InheritanceMetadata inheritance;

    private final ConstructorMetadata constructor;


    public UserEntityMetaData() {
        // The only descriptor, and it reports isId as true, so id() and every name lookup resolve
        // to it.
        fields.add(new UserNicknameFieldMetaData());
        this.inheritance = null;
        this.constructor = DefaultConstructorMetadata.EMPTY;
    }


    @Override
    public String name() {
        return "User";
    }

    @Override
    public String className() {
        return "org.eclipse.jnosql.lite.mapping.entities.User";
    }

    @Override
    public String simpleName() {
        return "User";
    }

    @Override
    public <T> T newInstance() {
        // Unchecked cast: if the caller's T is not a supertype of User, the assignment at the call
        // site throws ClassCastException.
        return (T) new User();
    }

    @Override
    public ConstructorMetadata constructor() {
        return constructor;
    }

    @Override
    public Class<?> type() {
        return User.class;
    }


    @Override
    public List<FieldMetadata> fields() {
        return Collections.unmodifiableList(fields);
    }

    @Override
    public List<String> fieldsName() {
        return fields().stream().map(FieldMetadata::fieldName)
                .collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableList));
    }

    @Override
    public String columnField(String javaField) {
        requireNonNull(javaField, "javaField is required");
        // Matches on the Java field name and returns the column name, or the input itself when
        // nothing matches: "nickname" gives "_id", while "age" comes back as "age".
        return fields().stream().filter(f -> javaField.equals(f.fieldName()))
                .map(FieldParameterMetadata::name).findFirst().orElse(javaField);
    }

    @Override
    public Optional<FieldMetadata> fieldMapping(String javaField) {
        requireNonNull(javaField, "javaField is required");
        return fields().stream().filter(f -> javaField.equals(f.fieldName()))
                .findFirst();
    }

    @Override
    public Map<String, FieldMetadata> fieldsGroupByName() {
        // Keys the map by column name, so here it holds one entry under "_id"; Collectors.toMap
        // would throw IllegalStateException if two descriptors shared a column name.
        return fields().stream().collect(Collectors.toMap(FieldParameterMetadata::name, Function.identity()));
    }

    @Override
    public Optional<FieldMetadata> id() {
        return fields().stream().filter(FieldMetadata::isId).findFirst();
    }

    @Override
    public boolean hasEntityName() {
        // inheritance is always null in this class, so this always returns true.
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

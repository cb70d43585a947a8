/*
 * Describes the Notification type to the mapper without reflection. The constructor fixes an
 * ordered list of three field descriptors, an inheritance record and an empty constructor
 * descriptor. Every lookup method streams over the read-only view from fields(), so each sees the
 * descriptors in the order they were added. The type is marked as part of an inheritance
 * hierarchy, and newInstance refuses to build an object.
 */
package org.eclipse.jnosql.lite.mapping.entities.inheritance;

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
 * The LiteEntityMetadata to Notification
 */
public final class NotificationEntityMetaData implements LiteEntityMetadata {

    /**
     * Filled once in the constructor and never changed afterwards; callers only ever receive
     * read-only views of it.
     */
    private final List<FieldMetadata> fields = new ArrayList<>();
    private final InheritanceMetadata inheritance;
    private final ConstructorMetadata constructor;

    public NotificationEntityMetaData() {
        // The order of these adds is the order fields() and fieldsName() report, and the order
        // that id() and the lookups search.
        fields.add(new NotificationIdFieldMetaData());
        fields.add(new NotificationNameFieldMetaData());
        fields.add(new NotificationCreatedOnFieldMetaData());
        // Non-null, so inheritance() returns a present Optional; the arguments are the value
        // "Notification", the column "dtype" and Notification.class twice.
        this.inheritance = new InheritanceMetadata("Notification", "dtype", Notification.class, Notification.class);
        this.constructor = DefaultConstructorMetadata.EMPTY;
    }

    @Override
    public String name() {
        return "Notification";
    }

    @Override
    public String className() {
        return "org.eclipse.jnosql.lite.mapping.entities.inheritance.Notification";
    }

    @Override
    public String simpleName() {
        return "Notification";
    }

    /**
     * Always throws UnsupportedOperationException, so no Notification object can be created
     * through this metadata.
     */
    public <T> T newInstance() {
        throw new UnsupportedOperationException("You cannot use the constructor method to the class org.eclipse.jnosql.lite.mapping.entities.inheritance.Notification");
    }

    @Override
    public ConstructorMetadata constructor() {
        return constructor;
    }

    @Override
    public Class<?> type() {
        return Notification.class;
    }

    @Override
    public List<FieldMetadata> fields() {
        return Collections.unmodifiableList(fields);
    }

    @Override
    public List<String> fieldsName() {
        return fields()
                .stream()
                .map(FieldMetadata::fieldName)
                .collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableList));
    }

    /**
     * Returns the column name of the first field whose Java name matches, or the input itself when
     * none does: "id" gives "_id", while "unknown" comes back as "unknown".
     */
    @Override
    public String columnField(String javaField) {
        Objects.requireNonNull(javaField, "javaField is required");
        return fields()
                .stream()
                .filter(f -> javaField.equals(f.fieldName()))
                .map(FieldParameterMetadata::name)
                .findFirst()
                .orElse(javaField);
    }

    @Override
    public Optional<FieldMetadata> fieldMapping(String javaField) {
        Objects.requireNonNull(javaField, "javaField is required");
        return fields()
                .stream()
                .filter(f -> javaField.equals(f.fieldName()))
                .findFirst();
    }

    /**
     * Keyed by column name; Collectors.toMap throws IllegalStateException if two fields share a
     * column name.
     */
    @Override
    public Map<String, FieldMetadata> fieldsGroupByName() {
        return fields().stream()
                .collect(Collectors.toMap(FieldParameterMetadata::name, Function.identity()));
    }

    @Override
    public Optional<FieldMetadata> id() {
        return fields().stream().filter(FieldMetadata::isId).findFirst();
    }

    /**
     * True here, because isInheritance() returns true even though inheritance is non-null.
     */
    @Override
    public boolean hasEntityName() {
        return Objects.isNull(this.inheritance) || isInheritance();
    }

    @Override
    public boolean isInheritance() {
        return true;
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

/*
 * Describes NotificationReader to the mapper. The constructor builds an ordered list of three
 * field descriptors, with no inheritance data and an empty constructor descriptor. All lookups
 * stream over the read-only view from fields(), so they see the descriptors in the order they were
 * added. Unlike the Notification metadata, newInstance creates the object directly through its
 * no-argument constructor, and one field holds an embedded Notification.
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
 * The LiteEntityMetadata to NotificationReader
 */
public final class NotificationReaderEntityMetaData implements LiteEntityMetadata {

    private final List<FieldMetadata> fields = new ArrayList<>();
    private final InheritanceMetadata inheritance;
    private final ConstructorMetadata constructor;

    public NotificationReaderEntityMetaData() {
        // The nickname descriptor comes first and is the one marked as the id, so id() finds it
        // and reports the column "_id".
        fields.add(new NotificationReaderNicknameFieldMetaData());
        fields.add(new NotificationReaderNameFieldMetaData());
        fields.add(new NotificationReaderNotificationFieldMetaData());
        // Null, so inheritance() returns an empty Optional, and hasEntityName() is true from the
        // null check alone.
        this.inheritance = null;
        this.constructor = DefaultConstructorMetadata.EMPTY;
    }

    @Override
    public String name() {
        return "NotificationReader";
    }

    @Override
    public String className() {
        return "org.eclipse.jnosql.lite.mapping.entities.inheritance.NotificationReader";
    }

    @Override
    public String simpleName() {
        return "NotificationReader";
    }

    /**
     * Unchecked cast: the caller's expected type T must accept a NotificationReader, or a
     * ClassCastException appears at the call site.
     */
    public <T> T newInstance() {
        return (T) new NotificationReader();
    }

    @Override
    public ConstructorMetadata constructor() {
        return constructor;
    }

    @Override
    public Class<?> type() {
        return NotificationReader.class;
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
     * Looks up by Java name and returns the column name: "nickname" gives "_id" and "name" gives
     * "name"; unmatched names are returned as given.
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
     * Keyed by column name, so the nickname entry sits under "_id"; a duplicate column name would
     * make toMap throw IllegalStateException.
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

    @Override
    public boolean hasEntityName() {
        return Objects.isNull(this.inheritance) || isInheritance();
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

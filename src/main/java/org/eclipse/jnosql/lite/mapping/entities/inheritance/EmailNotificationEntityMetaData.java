/*
 * Holds the mapping metadata of the EmailNotification entity: four field descriptors, an
 * inheritance entry and the empty default constructor metadata. The constructor fills the field
 * list once. Every lookup method then streams over fields(), an unmodifiable view, and matches on
 * the Java field name or the column name. The inheritance entry is built from the value Email, the
 * column name dtype, the parent Notification and this class.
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

public final class EmailNotificationEntityMetaData implements LiteEntityMetadata {
    /**
     * Insertion order is the order that fields() and fieldsName() report. id() and columnField
     * take the first match in this order.
     */
    private final List<FieldMetadata> fields = new ArrayList<>();

    private final InheritanceMetadata inheritance;
    private final ConstructorMetadata constructor;

    public EmailNotificationEntityMetaData() {

        // id() returns the first descriptor whose isId is true. Among these four, only this one
        // returns true.
        fields.add(new EmailNotificationIdFieldMetaData());
        fields.add(new EmailNotificationNameFieldMetaData());
        fields.add(new EmailNotificationCreatedOnFieldMetaData());
        fields.add(new EmailNotificationEmailFieldMetaData());

        // Set once in the constructor and never null afterwards, which decides the result of
        // hasEntityName.
        inheritance = new InheritanceMetadata("Email", "dtype", Notification.class, EmailNotification.class);
        constructor = DefaultConstructorMetadata.EMPTY;

    }

    @Override
    public String name() {
        return "Notification";
    }

    @Override
    public String className() {
        return "org.eclipse.jnosql.lite.mapping.entities.inheritance.EmailNotification";
    }


    public String simpleName() {
        return "EmailNotification";
    }


    /**
     * Unchecked cast: the caller's target type T must accept an EmailNotification, or a
     * ClassCastException surfaces where the result is assigned.
     */
    public <T> T newInstance() {
        return (T) new EmailNotification();
    }

    public ConstructorMetadata constructor() {
        return constructor;
    }

    @Override
    public Class<?> type() {
        return EmailNotification.class;
    }


    public List<FieldMetadata> fields() {
        return Collections.unmodifiableList(fields);
    }


    /**
     * Yields the Java names in list order, here [id, name, createdOn, email], as an unmodifiable
     * list.
     */
    public List<String> fieldsName() {
        return fields().stream().map(FieldMetadata::fieldName)
                .collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableList));
    }


    /**
     * Translates a Java field name into its column name and falls back to the input when nothing
     * matches. For example, id gives _id, email gives email and an unknown name is returned
     * unchanged.
     */
    public String columnField(String javaField) {
        Objects.requireNonNull(javaField, "javaField is required");
        return fields().stream()
                .filter(f -> javaField.equals(f.fieldName()))
                .map(FieldParameterMetadata::name)
                .findFirst()
                .orElse(javaField);
    }


    /**
     * Matches on the Java field name, not the column name, so fieldMapping("_id") is empty while
     * fieldMapping("id") finds the id descriptor.
     */
    public Optional<FieldMetadata> fieldMapping(String javaField) {
        Objects.requireNonNull(javaField, "javaField is required");
        return fields().stream()
                .filter(f -> javaField.equals(f.fieldName())).findFirst();
    }


    /**
     * Keys by column name. Collectors.toMap would throw IllegalStateException on a repeated key,
     * but the four names _id, name, createdOn and email are distinct.
     */
    public Map<String, FieldMetadata> fieldsGroupByName() {
        return fields().stream()
                .collect(Collectors.toMap(FieldParameterMetadata::name, Function.identity()));
    }


    public Optional<FieldMetadata> id() {
        return fields().stream().filter(FieldMetadata::isId).findFirst();
    }

    @Override
    public boolean hasEntityName() {
        // The constructor always sets inheritance and isInheritance returns false, so this
        // evaluates to false.
        return Objects.isNull(inheritance) || isInheritance();
    }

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

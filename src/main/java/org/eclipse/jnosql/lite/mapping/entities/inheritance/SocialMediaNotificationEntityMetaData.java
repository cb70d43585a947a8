/*
 * Describes how SocialMediaNotification is mapped. The constructor fills a fixed list of four
 * field descriptors (id, name, createdOn, nickname) and builds the inheritance data from this
 * class's simple name, the column name "dtype", the parent Notification and this class. All
 * lookups scan that list in order. The entity name comes from Notification, so this subclass
 * shares the parent's name.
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

public final class SocialMediaNotificationEntityMetaData implements LiteEntityMetadata {

  /**
   * Filled only in the constructor; its order is the order of fields() and fieldsName(), and it
   * decides which entry the first-match lookups return.
   */
  private final List<FieldMetadata> fields = new ArrayList<>();

  private final InheritanceMetadata inheritance;

  private final ConstructorMetadata constructor;

  public SocialMediaNotificationEntityMetaData() {
    fields.add(new SocialMediaNotificationIdFieldMetaData());
    fields.add(new SocialMediaNotificationNameFieldMetaData());
    fields.add(new SocialMediaNotificationCreatedOnFieldMetaData());
    fields.add(new SocialMediaNotificationNicknameFieldMetaData());
    inheritance = new InheritanceMetadata(SocialMediaNotification.class.getSimpleName(), "dtype", Notification.class, SocialMediaNotification.class);
    // Empty constructor metadata; instances come from newInstance, which uses the no-argument
    // constructor.
    constructor = DefaultConstructorMetadata.EMPTY;
  }

  @Override
  public String name() {
    // Gives "Notification", not "SocialMediaNotification", so this subclass is stored under its
    // parent's entity name.
    return Notification.class.getSimpleName();
  }

  @Override
  public String className() {
    return SocialMediaNotification.class.getName();
  }

  @Override
  public String simpleName() {
    return SocialMediaNotification.class.getSimpleName();
  }

  @Override
  public <T> T newInstance() {
    // Unchecked cast; if the caller's T does not fit SocialMediaNotification, the
    // ClassCastException appears at the call site.
    return (T) new SocialMediaNotification();
  }

  @Override
  public ConstructorMetadata constructor() {
    return constructor;
  }

  @Override
  public Class<?> type() {
    return SocialMediaNotification.class;
  }

  @Override
  public List<FieldMetadata> fields() {
    // Read-only view over the internal list, so callers cannot add or remove field descriptors.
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
   * Turns a Java field name into its column name, e.g. "id" gives "_id" and "name" gives "name";
   * an unknown name such as "foo" comes back unchanged.
   */
  @Override
  public String columnField(String javaField) {
    Objects.requireNonNull(javaField, "javaField is required");
    return fields().stream()
            .filter(f -> javaField.equals(f.fieldName()))
            .map(FieldParameterMetadata::name)
            .findFirst()
            .orElse(javaField);
  }

  /**
   * Matches on the Java field name, not the column name, so "id" finds the id descriptor but "_id"
   * gives empty.
   */
  @Override
  public Optional<FieldMetadata> fieldMapping(String javaField) {
    Objects.requireNonNull(javaField, "javaField is required");
    return fields().stream()
            .filter(f -> javaField.equals(f.fieldName()))
            .findFirst();
  }

  @Override
  public Map<String, FieldMetadata> fieldsGroupByName() {
    // Keyed by column name; toMap would throw IllegalStateException on a duplicate key, but "_id",
    // "name", "createdOn" and "nickname" are distinct.
    return fields().stream()
            .collect(Collectors.toMap(FieldParameterMetadata::name, Function.identity()));
  }

  @Override
  public Optional<FieldMetadata> id() {
    // Only the id descriptor returns true from isId, so this always finds the "_id" mapping.
    return fields().stream().filter(FieldMetadata::isId)
            .findFirst();
  }

  @Override
  public boolean hasEntityName() {
    // inheritance is set in the constructor and isInheritance() is false, so this returns false.
    return Objects.isNull(inheritance) || isInheritance();
  }

  @Override
  public boolean isInheritance() {
    // False, which marks this class as an entity rather than an inheritance root.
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

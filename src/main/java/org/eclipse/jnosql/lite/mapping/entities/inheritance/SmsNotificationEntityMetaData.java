/*
 * Assembles the metadata for SmsNotification. The constructor registers four field descriptors
 * (id, name, createdOn, phone) in that order, builds the inheritance metadata that links
 * SmsNotification with Notification, and uses empty constructor metadata. Every lookup streams
 * over that list, and the first match wins. The reported entity name is "Notification", and
 * newInstance() calls SmsNotification's no-argument constructor.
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

public final class SmsNotificationEntityMetaData implements LiteEntityMetadata {

	/**
	 * Filled once in the constructor; its order decides which descriptor findFirst returns.
	 */
	private final List<FieldMetadata> fields = new ArrayList<>();

	private final InheritanceMetadata inheritance;

	private final ConstructorMetadata constructor;

	public SmsNotificationEntityMetaData() {

		// Added first, so it is the first descriptor that id() and the name lookups see.
		fields.add(new SmsNotificationIdFieldMetaData());
		fields.add(new SmsNotificationNameFieldMetaData());
		fields.add(new SmsNotificationCreatedOnFieldMetaData());
		fields.add(new SmsNotificationPhoneFieldMetaData());

		// Built from "SMS" and "dtype" with the classes Notification and SmsNotification; exposed
		// through inheritance().
		inheritance = new InheritanceMetadata("SMS", "dtype", Notification.class, SmsNotification.class);

		constructor = DefaultConstructorMetadata.EMPTY;
	}

	public String name() {
		return "Notification";
	}

	@Override
	public String className() {
		return "org.eclipse.jnosql.lite.mapping.entities.inheritance.SmsNotification";
	}

	@Override
	public String simpleName() {
		return "SmsNotification";
	}

	/**
	 * The cast is unchecked: T is chosen by the caller, and a wrong T fails with
	 * ClassCastException at the assignment.
	 */
	public <T> T newInstance() {
		return (T) new SmsNotification();
	}

	public ConstructorMetadata constructor() {
		return constructor;
	}

	public Class<?> type() {
		return SmsNotification.class;
	}

	/**
	 * Wraps the internal list in a read-only view on each call.
	 */
	@Override
	public List<FieldMetadata> fields() {
		return Collections.unmodifiableList(fields);
	}

	/**
	 * Lists the Java field names in registration order, starting with "id" and "createdOn" before
	 * the last entry, as an unmodifiable list.
	 */
	public List<String> fieldsName() {
		return fields().stream().map(FieldMetadata::fieldName)
				.collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableList));
	}

	/**
	 * For example, "id" gives "_id" and "createdOn" gives "createdOn"; a name with no descriptor
	 * is returned unchanged.
	 */
	@Override
	public String columnField(String javaField) {
		Objects.requireNonNull(javaField, "javaField is required");
		return fields().stream().filter(f -> javaField.equals(f.fieldName())).map(FieldParameterMetadata::name)
				.findFirst().orElse(javaField);
	}

	public Optional<FieldMetadata> fieldMapping(String javaField) {
		Objects.requireNonNull(javaField, "javaField is required");
		return fields().stream().filter(f -> javaField.equals(f.fieldName())).findFirst();
	}

	/**
	 * Keyed by column name; Collectors.toMap throws IllegalStateException if two descriptors
	 * report the same name().
	 */
	public Map<String, FieldMetadata> fieldsGroupByName() {
		return fields().stream().collect(Collectors.toMap(FieldParameterMetadata::name, Function.identity()));
	}

	/**
	 * The id descriptor is registered first and reports isId, so it is always the result.
	 */
	@Override
	public Optional<FieldMetadata> id() {
		return fields().stream().filter(FieldMetadata::isId).findFirst();
	}

	/**
	 * inheritance is non-null and isInheritance() is false, so this returns false.
	 */
	@Override
	public boolean hasEntityName() {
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

/*
 * Assembles the metadata for SmallProject. The constructor registers the name and investor field
 * descriptors in that order, builds the inheritance metadata that links SmallProject with Project,
 * and uses empty constructor metadata. Every lookup (id, column name, field mapping, name list,
 * map by column) streams over that one list. The entity name reported is "Project", and instances
 * are created with SmallProject's no-argument constructor.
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

public final class SmallProjectEntityMetaData implements LiteEntityMetadata {

	/**
	 * Filled only in the constructor; the order matters because id(), columnField and fieldMapping
	 * take the first match.
	 */
	private final List<FieldMetadata> fields = new ArrayList<>();

	private final InheritanceMetadata inheritance;

	private final ConstructorMetadata constructor;

	public SmallProjectEntityMetaData() {

		fields.add(new SmallProjectNameFieldMetaData());
		fields.add(new SmallProjectInvestorFieldMetaData());

		// Built from the values "Small" and "size" and the classes Project and SmallProject;
		// inheritance() exposes it, and it being non-null drives hasEntityName().
		inheritance = new InheritanceMetadata("Small", "size", Project.class, SmallProject.class);

		constructor = DefaultConstructorMetadata.EMPTY;
	}

	public String name() {
		return "Project";
	}

	@Override
	public String className() {
		return "org.eclipse.jnosql.lite.mapping.entities.inheritance.SmallProject";
	}

	@Override
	public String simpleName() {
		return "SmallProject";
	}

	/**
	 * Unchecked cast: the caller chooses T, and a mismatch shows up as a ClassCastException where
	 * the result is assigned.
	 */
	public <T> T newInstance() {
		return (T) new SmallProject();
	}

	public ConstructorMetadata constructor() {
		return constructor;
	}

	public Class<?> type() {
		return SmallProject.class;
	}

	/**
	 * Read-only view, so callers cannot change the list built in the constructor.
	 */
	@Override
	public List<FieldMetadata> fields() {
		return Collections.unmodifiableList(fields);
	}

	/**
	 * Yields ["name", "investor"], in registration order, as an unmodifiable list.
	 */
	public List<String> fieldsName() {
		return fields().stream().map(FieldMetadata::fieldName)
				.collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableList));
	}

	/**
	 * For example, "name" gives "_id" and "investor" gives "investor"; an unknown field such as
	 * "budget" comes back unchanged.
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
	 * Keys are column names ("_id", "investor"); Collectors.toMap throws IllegalStateException if
	 * two descriptors ever share a name().
	 */
	public Map<String, FieldMetadata> fieldsGroupByName() {
		return fields().stream().collect(Collectors.toMap(FieldParameterMetadata::name, Function.identity()));
	}

	/**
	 * The name descriptor is the first, and the only one, that reports isId, so the result is that
	 * descriptor.
	 */
	@Override
	public Optional<FieldMetadata> id() {
		return fields().stream().filter(FieldMetadata::isId).findFirst();
	}

	/**
	 * Here inheritance is set and isInheritance() is false, so the result is false.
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

/*
 * Describes the Room record to the lite mapping layer. Two field metadata objects answer lookups
 * by Java name or by column name: number is stored as the _id column and guest as an embedded
 * Guest. RoomConstructorMetadata creates the instances, because newInstance always throws. Every
 * lookup streams over the same unmodifiable view of the field list, in insertion order. Room is
 * flagged as an entity and has no inheritance.
 */
package org.eclipse.jnosql.lite.mapping.entities.record;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.eclipse.jnosql.lite.mapping.metadata.LiteEntityMetadata;
import org.eclipse.jnosql.mapping.metadata.ConstructorMetadata;
import org.eclipse.jnosql.mapping.metadata.FieldMetadata;
import org.eclipse.jnosql.mapping.metadata.FieldParameterMetadata;
import org.eclipse.jnosql.mapping.metadata.InheritanceMetadata;

public final class RoomEntityMetaData implements LiteEntityMetadata {
	private final List<FieldMetadata> fields;
	private final InheritanceMetadata inheritance;
	private final ConstructorMetadata constructor;
	public RoomEntityMetaData() {
		this.fields = new ArrayList<>();
		this.fields.add(new RoomNumberFieldMetaData());
		this.fields.add(new RoomGuestFieldMetaData());
		this.inheritance = null;
		this.constructor = new RoomConstructorMetadata();
	}
	public String name() {
		return "Room";
	}
	public String className() {
		return Room.class.getName();
	}
	public String simpleName() {
		return Room.class.getSimpleName();
	}
	/**
	 * Records have no no-arg constructor, so callers must use constructor().build with the
	 * arguments in parameter order.
	 */
	public <T> T newInstance() {
		throw new UnsupportedOperationException(
			"You cannot use the constructor method to the class "
				+ Room.class.getName()
			);
	}
	public ConstructorMetadata constructor() {
		return this.constructor;
	}
	public Class<?> type() {
		return Room.class;
	}
	public List<FieldMetadata> fields() {
		return Collections.unmodifiableList(fields);
	}
	public List<String> fieldsName() {
		return fields().stream().map(FieldMetadata::fieldName).collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableList));
	}
	/**
	 * For example, columnField("number") finds RoomNumberFieldMetaData and returns "_id", and
	 * columnField("guest") returns "guest". An unknown name such as "floor" is returned as it is.
	 */
	public String columnField(String javaField) {
		Objects.requireNonNull(javaField, "javaField is required");
		return fields().stream()
			.filter(f -> javaField.equals(f.fieldName()))
			.map(FieldParameterMetadata::name)
			.findFirst()
			.orElse(javaField);
	}
	public Optional<FieldMetadata> fieldMapping(String javaField) {
		Objects.requireNonNull(javaField, "javaField is required");
		return fields().stream().filter(f -> javaField.equals(f.fieldName())).findFirst();
	}
	/**
	 * Keyed by column name, which gives the keys _id and guest; duplicate names would make toMap
	 * throw IllegalStateException.
	 */
	public Map<String, FieldMetadata> fieldsGroupByName(){
		return fields().stream().collect(Collectors.toMap(FieldParameterMetadata::name, Function.identity()));
	}
	/**
	 * Returns the number field, the only field whose isId is true.
	 */
	public Optional<FieldMetadata> id() {
		return fields().stream().filter(FieldMetadata::isId).findFirst();
	}
	/**
	 * Always true, since inheritance is fixed at null.
	 */
	public boolean hasEntityName() {
		return Objects.isNull(inheritance) || isInheritance();
	}
	public boolean isInheritance() {
		return false;
	}
	public boolean isEntity() {
		return true;
	}
	public Optional<InheritanceMetadata> inheritance() {
		return Optional.ofNullable(inheritance);
	}
}

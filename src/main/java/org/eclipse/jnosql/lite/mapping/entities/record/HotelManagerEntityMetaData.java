/*
 * Describes the HotelManager type to the lite mapping layer without reflection. A fixed list of
 * field metadata, name first and then document, answers lookups by Java field name or by column
 * name. Instances can only be created through the ConstructorMetadata, because newInstance always
 * throws. Every lookup streams over the same unmodifiable view of the field list, so results
 * follow the order in which the constructor adds the fields. The type has no inheritance and is
 * not flagged as an entity.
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

public final class HotelManagerEntityMetaData implements LiteEntityMetadata {
	private final List<FieldMetadata> fields;
	private final InheritanceMetadata inheritance;
	private final ConstructorMetadata constructor;
	public HotelManagerEntityMetaData() {
		this.fields = new ArrayList<>();
		this.fields.add(new HotelManagerNameFieldMetaData());
		this.fields.add(new HotelManagerDocumentFieldMetaData());
		this.inheritance = null;
		this.constructor = new HotelManagerConstructorMetadata();
	}
	public String name() {
		return "HotelManager";
	}
	public String className() {
		return HotelManager.class.getName();
	}
	public String simpleName() {
		return HotelManager.class.getSimpleName();
	}
	/**
	 * Always throws, so creating an instance has to go through constructor() instead.
	 */
	public <T> T newInstance() {
		throw new UnsupportedOperationException(
			"You cannot use the constructor method to the class "
				+ HotelManager.class.getName()
			);
	}
	public ConstructorMetadata constructor() {
		return this.constructor;
	}
	public Class<?> type() {
		return HotelManager.class;
	}
	public List<FieldMetadata> fields() {
		return Collections.unmodifiableList(fields);
	}
	public List<String> fieldsName() {
		return fields().stream().map(FieldMetadata::fieldName).collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableList));
	}
	/**
	 * Maps a Java field name to the column name of the first field whose fieldName matches. An
	 * unknown name comes back unchanged, so columnField("age") returns "age". A null argument
	 * throws NullPointerException.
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
	 * Keys the map by column name, not by Java field name; Collectors.toMap throws
	 * IllegalStateException if two fields share a column name.
	 */
	public Map<String, FieldMetadata> fieldsGroupByName(){
		return fields().stream().collect(Collectors.toMap(FieldParameterMetadata::name, Function.identity()));
	}
	public Optional<FieldMetadata> id() {
		return fields().stream().filter(FieldMetadata::isId).findFirst();
	}
	/**
	 * Because inheritance is always null here, this always returns true.
	 */
	public boolean hasEntityName() {
		return Objects.isNull(inheritance) || isInheritance();
	}
	public boolean isInheritance() {
		return false;
	}
	public boolean isEntity() {
		return false;
	}
	public Optional<InheritanceMetadata> inheritance() {
		return Optional.ofNullable(inheritance);
	}
}

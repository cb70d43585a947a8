/*
 * Describes the ProjectManager "projects" field as an embeddable collection of Project elements
 * held in a List. value(Value) always produces a List<Project>: an iterable is converted as is,
 * and a single object is first wrapped in a one-element list. read and write use the bean's getter
 * and setter. collectionInstance() gives a fresh ArrayList as the container type. The converter,
 * UDT and annotation answers are all empty.
 */
package org.eclipse.jnosql.lite.mapping.entities.inheritance;

import jakarta.nosql.AttributeConverter;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.jnosql.communication.TypeReference;
import org.eclipse.jnosql.communication.TypeSupplier;
import org.eclipse.jnosql.communication.Value;
import org.eclipse.jnosql.mapping.metadata.CollectionFieldMetadata;
import org.eclipse.jnosql.mapping.metadata.MappingType;

public final class ProjectManagerProjectsFieldMetaData implements CollectionFieldMetadata {

	private final AttributeConverter<?, ?> converter;

	private final Class<? extends AttributeConverter<?, ?>> typeConverter;

	private final Map<Class<? extends Annotation>, String> valueByAnnotation;

	/**
	 * Fixes all three fields at construction, so converter(), newConverter() and value(Class)
	 * always return empty Optionals.
	 */
	public ProjectManagerProjectsFieldMetaData() {
		this.converter = null;
		this.typeConverter = null;
		this.valueByAnnotation = Collections.emptyMap();
	}

	public boolean isId() {
		return false;
	}

	public Optional<String> udt() {
		return Optional.empty();
	}

	public <T extends Annotation> Optional<String> value(Class<T> type) {
		Objects.requireNonNull(type, "type is required");
		return Optional.ofNullable(valueByAnnotation.get(type));
	}

	public <X, Y, T extends AttributeConverter<X, Y>> Optional<Class<T>> converter() {
		return Optional.ofNullable((Class<T>) typeConverter);
	}

	public <X, Y, T extends AttributeConverter<X, Y>> Optional<T> newConverter() {
		return Optional.ofNullable((T) converter);
	}

	public MappingType mappingType() {
		// COLLECTION, together with elementType() and collectionInstance(), tells callers to treat
		// the value as a container of Project.
		return MappingType.COLLECTION;
	}

	public String name() {
		return "projects";
	}

	public String fieldName() {
		return "projects";
	}

	/**
	 * The anonymous TypeReference subclass keeps the generic type List<Project> at runtime, so
	 * Value.get can target a list of Project instead of a raw List.
	 */
	private final TypeSupplier<List<Project>> typeSupplier = new TypeReference<List<Project>>() {
	};

	public Object value(Value value) {
		Objects.requireNonNull(value, "value is required");
		// An Iterable content is converted directly; anything else falls to the wrapping branch.
		if (value.get() instanceof Iterable) {
			return value.get(typeSupplier);
		} else {
			// A lone element is wrapped first, so a Value holding one Project becomes a
			// List<Project> of size 1.
			return Value.of(Collections.singletonList(value.get())).get(typeSupplier);
		}
	}

	/**
	 * The List cast is unchecked: its element types are not checked here, and a non-List value
	 * throws ClassCastException.
	 */
	public void write(Object bean, Object value) {
		((ProjectManager) bean).setProjects((List<Project>) value);
	}

	public Object read(Object bean) {
		return ((ProjectManager) bean).getProjects();
	}

	public Class<?> type() {
		return List.class;
	}

	public boolean isEmbeddable() {
		return true;
	}

	public Class<?> elementType() {
		return Project.class;
	}

	/**
	 * Each call returns a new ArrayList, so callers never share a container.
	 */
	public Collection<?> collectionInstance() {
		return new ArrayList<>();
	}

}

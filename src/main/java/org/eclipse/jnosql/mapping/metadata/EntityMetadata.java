package org.eclipse.jnosql.mapping.metadata;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * The metadata of an entity class: its name, how to create it and its fields.
 */
public interface EntityMetadata {

    /**
     * @return the entity name used in the database
     */
    String name();

    String className();

    String simpleName();

    /**
     * @return a new instance built through the no-argument constructor
     */
    <T> T newInstance();

    ConstructorMetadata constructor();

    Class<?> type();

    List<FieldMetadata> fields();

    List<String> fieldsName();

    /**
     * @return the column name of a Java field, or the name itself when no field has it
     */
    String columnField(String javaField);

    Optional<FieldMetadata> fieldMapping(String javaField);

    /**
     * @return the fields keyed by column name
     */
    Map<String, FieldMetadata> fieldsGroupByName();

    Optional<FieldMetadata> id();

    boolean hasEntityName();

    boolean isInheritance();

    boolean isEntity();

    Optional<InheritanceMetadata> inheritance();
}

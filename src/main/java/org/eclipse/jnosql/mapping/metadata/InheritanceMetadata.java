package org.eclipse.jnosql.mapping.metadata;

/**
 * Where an entity stands in an inheritance hierarchy.
 *
 * @param discriminatorValue  the value that marks this entity in the discriminator column
 * @param discriminatorColumn the column that tells the entities of the hierarchy apart
 * @param parent              the root of the hierarchy
 * @param entity              this entity
 */
public record InheritanceMetadata(String discriminatorValue, String discriminatorColumn, Class<?> parent,
                                  Class<?> entity) {
}

/*
 * A record with an int id named number and an embedded Guest column.
 */
package org.eclipse.jnosql.lite.mapping.entities.record;

import jakarta.nosql.Column;
import jakarta.nosql.Entity;
import jakarta.nosql.Id;

@Entity
public record Room(@Id int number, @Column Guest guest) {
}

/*
 * Entity record keyed by a String number, with an embedded HotelManager column.
 */
package org.eclipse.jnosql.lite.mapping.entities.record;

import jakarta.nosql.Column;
import jakarta.nosql.Entity;
import jakarta.nosql.Id;

@Entity
public record Hotel(@Id String number, @Column HotelManager manager) {
}

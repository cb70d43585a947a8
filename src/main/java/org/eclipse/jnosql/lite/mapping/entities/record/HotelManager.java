/*
 * Embeddable record of a manager's name and document, marked with the GROUPING embeddable type.
 */
package org.eclipse.jnosql.lite.mapping.entities.record;

import jakarta.nosql.Column;
import jakarta.nosql.Embeddable;

@Embeddable(Embeddable.EmbeddableType.GROUPING)
public record HotelManager(@Column String name, @Column String document) {
}

/*
 * Embeddable record that maps a guest's name, document and list of phones to columns.
 */
package org.eclipse.jnosql.lite.mapping.entities.record;

import jakarta.nosql.Column;
import jakarta.nosql.Embeddable;

import java.util.List;

@Embeddable
public record Guest(@Column String name, @Column String document, @Column List<String> phones) {
}

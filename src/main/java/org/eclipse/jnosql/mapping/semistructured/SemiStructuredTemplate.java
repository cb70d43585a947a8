package org.eclipse.jnosql.mapping.semistructured;

import jakarta.nosql.Template;

/**
 * The template of semi-structured databases, whose entities are queried through the fluent
 * {@link Template#select(Class)} API.
 */
public interface SemiStructuredTemplate extends Template {
}

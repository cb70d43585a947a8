package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.nosql.Embeddable;

/**
 * The job embedded in a Worker.
 */
@Embeddable
public class Job {
}

package org.eclipse.jnosql.mapping;

/**
 * The kinds of database a bean can be qualified with through {@link Database}.
 */
public enum DatabaseType {
    KEY_VALUE
}

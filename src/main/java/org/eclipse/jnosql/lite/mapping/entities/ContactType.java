/*
 * Three contact kinds; ContactTypeFieldMetaData converts stored values into them.
 */
package org.eclipse.jnosql.lite.mapping.entities;

public enum ContactType {

    MOBILE, PHONE, EMAIL;
}

/*
 * Notification subclass that adds an email address column to the fields it inherits from
 * Notification.
 */
package org.eclipse.jnosql.lite.mapping.entities.inheritance;

import jakarta.nosql.Column;
import jakarta.nosql.DiscriminatorValue;
import jakarta.nosql.Entity;

/**
 * A Notification sent by email, with discriminator value "Email".
 */
@Entity
@DiscriminatorValue("Email")
public class EmailNotification extends Notification {

    @Column
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}

/*
 * Entity keyed by nickname that points to one Notification.
 */
package org.eclipse.jnosql.lite.mapping.entities.inheritance;

import jakarta.nosql.Column;
import jakarta.nosql.Entity;
import jakarta.nosql.Id;

/**
 * A reader, keyed by nickname, with a name and the Notification it reads.
 */
@Entity
public class NotificationReader {

    @Id
    private String nickname;

    @Column
    private String name;

    /**
     * Declared as the abstract Notification type, so this column can hold an EmailNotification,
     * SmsNotification or SocialMediaNotification. The discriminator decides which subclass is
     * rebuilt when the value is read.
     */
    @Column
    private Notification notification;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }
}

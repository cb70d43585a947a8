package org.eclipse.jnosql.lite.mapping.entities.inheritance;

import jakarta.nosql.Column;
import jakarta.nosql.Entity;

/**
 * A Notification sent on social media to a nickname. Its discriminator value is its simple class
 * name.
 */
@Entity
public class SocialMediaNotification extends Notification {

    @Column
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}

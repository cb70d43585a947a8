package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.nosql.Entity;
import jakarta.nosql.Id;

/**
 * A user whose nickname is its id.
 */
@Entity
public class User {

    @Id
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}

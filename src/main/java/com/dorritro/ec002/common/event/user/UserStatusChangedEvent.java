/*
 * Reports whether the user is now logged in, optionally with a uid; the one-argument constructor
 * leaves userUid at 0.
 */
package com.dorritro.ec002.common.event.user;

public class UserStatusChangedEvent {

    public boolean isLogged;

    public int userUid;

    public UserStatusChangedEvent(boolean isLogged) {
        this.isLogged = isLogged;
    }

    public UserStatusChangedEvent(boolean isLogged,int uid) {
        this.isLogged = isLogged;
        userUid = uid;
    }
}

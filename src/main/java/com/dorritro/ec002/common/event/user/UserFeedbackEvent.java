/*
 * Carries an integer feedback type code; the no-argument constructor leaves it at 0.
 */
package com.dorritro.ec002.common.event.user;

public class UserFeedbackEvent {
    public int type;

    public UserFeedbackEvent() {

    }

    public UserFeedbackEvent(int type) {
        this.type = type;
    }

}

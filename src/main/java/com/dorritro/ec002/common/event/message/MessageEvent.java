/*
 * Carries an integer message type and an optional untyped payload; the one-argument constructor
 * leaves the payload null.
 */
package com.dorritro.ec002.common.event.message;

public class MessageEvent {
    public int type;
    public Object object;

    public MessageEvent(int state) {
        this.type = state;
    }

    public MessageEvent(int state, Object object) {
        this.type = state;
        this.object = object;
    }


}

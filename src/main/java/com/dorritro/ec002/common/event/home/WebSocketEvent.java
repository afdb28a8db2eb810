/*
 * Carries an integer type code for a socket-driven update, plus an optional untyped payload
 * object.
 */
package com.dorritro.ec002.common.event.home;

/**
 * @desc   界面更新状态
 */
public class WebSocketEvent {
    public int type;

    public Object object;

    public WebSocketEvent(int state) {
        this.type = state;
    }

    public WebSocketEvent(int state, Object object) {
        this.type = state;
        this.object = object;
    }

}

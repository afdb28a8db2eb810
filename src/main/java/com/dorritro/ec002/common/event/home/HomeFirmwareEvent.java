/*
 * Carries an integer type code for a firmware-related screen update, with an optional untyped
 * payload object.
 */
package com.dorritro.ec002.common.event.home;

/**
 * @desc   界面更新状态
 */
public class HomeFirmwareEvent {
    public int type;

    public Object object;

    public HomeFirmwareEvent(int state) {
        this.type = state;
    }

    public HomeFirmwareEvent(int state, Object object) {
        this.type = state;
        this.object = object;
    }


}

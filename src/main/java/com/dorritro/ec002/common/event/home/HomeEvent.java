/*
 * Carries an integer type code for a home screen update, optionally with an untyped payload
 * object.
 */
package com.dorritro.ec002.common.event.home;

/**
 * @desc   界面更新状态
 */
public class HomeEvent {
    public int type;

    public Object object;

    public HomeEvent(int state) {
        this.type = state;
    }

    public HomeEvent(int state, Object object) {
        this.type = state;
        this.object = object;
    }

    /**
     * 获取序列号
     */
    public String getSerialNo() {
        // A serial number is returned only when type is 4 and the payload is a String; every other
        // case yields an empty string.
        if (type == 4) {
            if (object instanceof String) {
                return (String) object;
            }
        }
        return "";
    }

    public Object getObject() {
        return object;
    }
}

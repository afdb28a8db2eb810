/*
 * Carries a Bluetooth connection state change: one of the STATE_ codes, an untyped payload and the
 * moment the event was created.
 */
package com.dorritro.ec002.common.event.user;

/**
 * @desc    蓝牙连接状态更改事件
 */
public class BluetoothEvent {

    public static final int STATE_CHANGE = 1;
    public static final int STATE_DISCONNECTED = 2;
    public static final int STATE_RELEASED = 3;
    public static final int STATE_SERVICE_DISCOVERED = 4;
    public static final int STATE_CONNECT_FAIL = 5;
    public static final int STATE_MTU_SUCCESS = 6;
    public static final int STATE_RECEIVE_DATA = 7;

    public int mType;
    public Object mObj;
    /**
     * Wall-clock milliseconds captured in the constructor, so it records when the event was built
     * rather than when it is handled.
     */
    public long time;

    public BluetoothEvent(int type, Object obj) {
        this.mType = type;
        this.mObj = obj;
        time = System.currentTimeMillis();
    }
}

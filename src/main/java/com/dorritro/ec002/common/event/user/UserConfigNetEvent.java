/*
 * Message passed between provisioning screens: an int type and a payload that stays null when the
 * one-argument constructor is used. Receivers cast obj according to type.
 */
package com.dorritro.ec002.common.event.user;

/**
 * @desc   配网流程中各界面间的通知
 */
public class UserConfigNetEvent {

    private int type;  //1:热点已连接 3:结束配网流程 5:重新输入Wi-Fi 6:重置完成 7:采集器配网完成 8:485绑定完成 9:蓝牙已连接
    private Object obj;

    public UserConfigNetEvent(int type) {
        this.type = type;
    }

    public UserConfigNetEvent(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }

    public int getType() {
        return type;
    }

    public Object getObj() {
        return obj;
    }
}

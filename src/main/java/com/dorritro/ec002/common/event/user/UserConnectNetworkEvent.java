/*
 * Describes what the hotspot screen should do next: type 0 means connect to the given home Wi-Fi
 * name and password, and type 1 means close the screen.
 */
package com.dorritro.ec002.common.event.user;

/**
 * @desc   Wi-Fi可连接时热点的状态
 */
public class UserConnectNetworkEvent {

    private int type;  //0:连接家庭Wi-Fi。1:关闭界面
    private String wifiName;
    private String wifiPwd;

    /**
     * With this constructor type stays 0, so isConnectHomeWiFi is true while wifiName and wifiPwd
     * remain null.
     */
    public UserConnectNetworkEvent() {
    }

    public UserConnectNetworkEvent(int type) {
        this.type = type;
    }

    public UserConnectNetworkEvent(int type, String wifiName, String wifiPwd) {
        this.type = type;
        this.wifiName = wifiName;
        this.wifiPwd = wifiPwd;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getWifiPwd() {
        return wifiPwd;
    }

    public void setWifiPwd(String wifiPwd) {
        this.wifiPwd = wifiPwd;
    }

    public boolean isConnectHomeWiFi() {
        return type == 0;
    }

    public boolean isFinishAct() {
        return type == 1;
    }
}

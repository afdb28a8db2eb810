/*
 * Contract for owning one WebSocket connection: start or stop it, read or set a numeric status,
 * and send text or binary frames, each reporting success.
 */
package com.dratano;

import okhttp3.WebSocket;

import okio.ByteString;

/**
 * Description:WebSocket实例化的接口
 */
public interface IWsManager {
    WebSocket getWebSocket();

    void startConnect();

    void stopConnect();

    /**
     * 返回WebSocket连接状态
     */
    boolean isWsConnected();

    /**
     * 返回当前连接状态
     */
    int getCurrentStatus();

    /**
     * 设置当前连接状态
     */
    void setCurrentStatus(int currentStatus);

    boolean sendMessage(String msg);

    boolean sendMessage(ByteString byteString);
}

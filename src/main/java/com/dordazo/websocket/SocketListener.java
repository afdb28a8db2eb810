package com.dordazo.websocket;

import com.dordazo.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;

/**
 * WebSocket 连接和消息回调
 */
public interface SocketListener {

    /**
     * 连接成功
     */
    void onConnected();

    /**
     * 连接失败
     */
    void onConnectFailed(Throwable e);

    /**
     * 连接断开
     */
    void onDisconnect();

    /**
     * 数据发送失败，处理完后调用 errorResponse.release()
     */
    void onSendDataError(ErrorResponse errorResponse);

    /**
     * 收到文本消息
     *
     * @param data 消息解析后的数据
     */
    <T> void onMessage(String message, T data);

    /**
     * 收到二进制消息
     *
     * @param data 消息解析后的数据
     */
    <T> void onMessage(ByteBuffer bytes, T data);
}

package com.dordazo.websocket;

/**
 * 另一套 WebSocket 连接管理（HomeContract 中 mIsOkHttpSocket 为 false 时使用）。
 * HomeContract 只声明了该类型的字段，当前使用的是 com.dratano.WebSocketProxy，这里不含任何成员。
 */
public class WebSocketManager {
}

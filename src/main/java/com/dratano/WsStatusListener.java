/*
 * Base callback for WebSocket lifecycle events; every hook is an empty no-op, so subclasses
 * override only the events they need.
 */
package com.dratano;

import okhttp3.Response;

import okio.ByteString;

/**
 * WebSocket状态监听抽象类
 */
public abstract class WsStatusListener {

    public void onOpen(Response response) {

    }

    public void onMessage(String text) {

    }

    public void onMessage(ByteString bytes) {

    }

    public void onReconnect() {

    }

    public void onClosing(int code, String reason) {

    }

    public void onClosed(int code, String reason) {

    }

    public void onFailure(Throwable t, Response response) {

    }

}

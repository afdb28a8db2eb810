/*
 * Gives every SocketListener callback an empty body, so a subclass overrides only the events it
 * cares about. Being abstract, it is only ever used through subclasses.
 */
package com.dordazo.websocket;

import com.dordazo.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;

/**
 * SocketListener 的空实现，只需重写关心的回调
 */
public abstract class SimpleListener implements SocketListener {

    @Override
    public void onConnected() {
    }

    @Override
    public void onConnectFailed(Throwable e) {
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onSendDataError(ErrorResponse errorResponse) {
    }

    @Override
    public <T> void onMessage(String message, T data) {
    }

    @Override
    public <T> void onMessage(ByteBuffer bytes, T data) {
    }
}

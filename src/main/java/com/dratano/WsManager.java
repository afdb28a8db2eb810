/*
 * Owns one OkHttp WebSocket at a time and a state machine: DISCONNECTED, CONNECTING, CONNECTED and
 * RECONNECT. OkHttp delivers listener events on its own threads, and each is re-posted to
 * wsMainHandler, where events from any socket other than the current mWebSocket are dropped. So a
 * stopped or replaced socket cannot change state. A close or failure of the current socket moves
 * to DISCONNECTED and, unless reconnecting is off or the stop was manual, schedules
 * reconnectRunnable, which calls buildConnect again.
 */
package com.dratano;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorritro.ec002.lib_base.util.LogUtils;
import com.dorritro.ec002.lib_base.util.NetworkUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * Description:基于 OkHttp 的 WebSocket 管理：连接、断开、发送消息，异常断开时按递增间隔自动重连。
 * 所有 WsStatusListener 回调都在主线程执行。
 */
public class WsManager implements IWsManager {
    /** 连接状态 */
    public static final int CONNECTED = 1;
    /**
     * CONNECTING stops a second buildConnect. RECONNECT marks a scheduled retry and, unlike
     * CONNECTING, still lets buildConnect open a socket.
     */
    public static final int CONNECTING = 0;
    public static final int RECONNECT = 2;
    public static final int DISCONNECTED = -1;

    /** 正常关闭的关闭码 */
    private static final int CLOSE_CODE_NORMAL = 1000;
    private static final String CLOSE_REASON_NORMAL = "normal close";
    /** 重连间隔：第 n 次重连等待 n * 10 秒，最多 120 秒 */
    private static final long RECONNECT_INTERVAL = 10 * 1000;
    private static final long RECONNECT_MAX_TIME = 120 * 1000;

    private final Context mContext;
    private final String wsUrl;
    private final boolean isNeedReconnect;
    private OkHttpClient mOkHttpClient;
    /**
     * volatile because OkHttp threads and the main thread both read it. Replacing or nulling it is
     * what makes events from the old socket be ignored.
     */
    private volatile WebSocket mWebSocket;
    private WsStatusListener wsStatusListener;
    private int mCurrentStatus = DISCONNECTED;
    /** 是否为手动关闭，手动关闭后不再重连 */
    private boolean isManualClose = false;
    /**
     * Counts retries since the last successful open; it drives the back-off delay and resets in
     * onOpen and stopConnect.
     */
    private int reconnectCount = 0;
    private final Handler wsMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main thread after the back-off. onReconnect is reported before the attempt, even
     * when buildConnect then skips it for lack of network.
     */
    private final Runnable reconnectRunnable = () -> {
        if (wsStatusListener != null) {
            wsStatusListener.onReconnect();
        }
        buildConnect();
    };

    private final WebSocketListener mWebSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            wsMainHandler.post(() -> {
                // An open from a socket that was stopped or replaced arrives after mWebSocket
                // changed and is ignored, so it cannot set CONNECTED.
                if (webSocket != mWebSocket) {
                    return;
                }
                setCurrentStatus(CONNECTED);
                // A successful open restarts the back-off, so the next drop waits 10 seconds
                // again.
                reconnectCount = 0;
                if (wsStatusListener != null) {
                    wsStatusListener.onOpen(response);
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            wsMainHandler.post(() -> {
                if (webSocket == mWebSocket && wsStatusListener != null) {
                    wsStatusListener.onMessage(text);
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            wsMainHandler.post(() -> {
                if (webSocket == mWebSocket && wsStatusListener != null) {
                    wsStatusListener.onMessage(bytes);
                }
            });
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answers the server's close frame right away on the OkHttp thread to finish the
            // closing handshake; onClosed follows once both sides have closed.
            webSocket.close(code, reason);
            wsMainHandler.post(() -> {
                if (webSocket == mWebSocket && wsStatusListener != null) {
                    wsStatusListener.onClosing(code, reason);
                }
            });
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            wsMainHandler.post(() -> {
                if (webSocket != mWebSocket) {
                    return;
                }
                // The state must be DISCONNECTED before tryReconnect, which schedules only from
                // that state.
                setCurrentStatus(DISCONNECTED);
                if (wsStatusListener != null) {
                    wsStatusListener.onClosed(code, reason);
                }
                tryReconnect();
            });
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            wsMainHandler.post(() -> {
                if (webSocket != mWebSocket) {
                    return;
                }
                setCurrentStatus(DISCONNECTED);
                if (wsStatusListener != null) {
                    wsStatusListener.onFailure(t, response);
                }
                // A failure, like a close, leaves at most one pending reconnect, since
                // tryReconnect removes any earlier one.
                tryReconnect();
            });
        }
    };

    public WsManager(Builder builder) {
        mContext = builder.mContext;
        wsUrl = builder.wsUrl;
        isNeedReconnect = builder.needReconnect;
        // A null client is allowed; buildConnect creates one on first use and keeps it for later
        // reconnects.
        mOkHttpClient = builder.mOkHttpClient;
    }

    public void setWsStatusListener(WsStatusListener wsStatusListener) {
        this.wsStatusListener = wsStatusListener;
    }

    @Override
    public synchronized WebSocket getWebSocket() {
        return mWebSocket;
    }

    @Override
    public synchronized boolean isWsConnected() {
        return mCurrentStatus == CONNECTED;
    }

    @Override
    public synchronized int getCurrentStatus() {
        return mCurrentStatus;
    }

    @Override
    public synchronized void setCurrentStatus(int currentStatus) {
        this.mCurrentStatus = currentStatus;
    }

    /**
     * 开始连接；已连接或正在连接时不重复连接，等待中的重连改为立即连接
     */
    @Override
    public void startConnect() {
        // Clearing the manual flag turns automatic reconnects back on after a stopConnect.
        isManualClose = false;
        wsMainHandler.removeCallbacks(reconnectRunnable);
        buildConnect();
    }

    /**
     * 手动断开，之后不再自动重连
     */
    @Override
    public void stopConnect() {
        isManualClose = true;
        wsMainHandler.removeCallbacks(reconnectRunnable);
        reconnectCount = 0;
        WebSocket webSocket;
        // The socket is detached under the lock before closing. Its later onClosed or onFailure
        // then fail the identity check, so they trigger no listener call and no reconnect.
        synchronized (this) {
            webSocket = mWebSocket;
            mWebSocket = null;
            mCurrentStatus = DISCONNECTED;
        }
        if (webSocket != null) {
            // close returns false when the socket is already closing or closed; cancel then drops
            // the connection at once.
            boolean isClosed = webSocket.close(CLOSE_CODE_NORMAL, CLOSE_REASON_NORMAL);
            if (!isClosed) {
                webSocket.cancel();
            }
        }
    }

    @Override
    public boolean sendMessage(String msg) {
        // Sending works only in CONNECTED. In any other state the message is dropped with a debug
        // log and false is returned; nothing is queued for later.
        WebSocket webSocket = sendableSocket();
        boolean isSend = webSocket != null && webSocket.send(msg);
        if (!isSend) {
            LogUtils.logD("WebSocket message not sent: " + msg);
        }
        return isSend;
    }

    @Override
    public boolean sendMessage(ByteString byteString) {
        WebSocket webSocket = sendableSocket();
        boolean isSend = webSocket != null && webSocket.send(byteString);
        if (!isSend) {
            LogUtils.logD("WebSocket bytes not sent");
        }
        return isSend;
    }

    private synchronized WebSocket sendableSocket() {
        return mCurrentStatus == CONNECTED ? mWebSocket : null;
    }

    private synchronized void buildConnect() {
        // The state check and the change to CONNECTING run under the same lock, so concurrent
        // callers cannot open two sockets.
        if (mCurrentStatus == CONNECTED || mCurrentStatus == CONNECTING) {
            return;
        }
        // The network check comes after the state check, so an attempt that finds no network
        // leaves DISCONNECTED with nothing scheduled.
        if (!NetworkUtils.isConnected(mContext)) {
            // 无网络时不连接，等网络恢复后由调用方重新 startConnect
            mCurrentStatus = DISCONNECTED;
            return;
        }
        // CONNECTING is set before newWebSocket, so a call arriving during the handshake returns
        // early.
        mCurrentStatus = CONNECTING;
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder().retryOnConnectionFailure(true).build();
        }
        Request request = new Request.Builder().url(wsUrl).build();
        // newWebSocket connects asynchronously; the outcome arrives through mWebSocketListener as
        // onOpen or onFailure.
        mWebSocket = mOkHttpClient.newWebSocket(request, mWebSocketListener);
    }

    private void tryReconnect() {
        // Only a non-manual drop, with reconnecting enabled and state DISCONNECTED, schedules a
        // retry. Being in RECONNECT blocks a second schedule until the pending one runs.
        if (!isNeedReconnect || isManualClose || getCurrentStatus() != DISCONNECTED) {
            return;
        }
        setCurrentStatus(RECONNECT);
        reconnectCount++;
        // The delay grows by 10 s per attempt and caps at 120 s: attempt 1 waits 10 s, attempt 3
        // waits 30 s, and attempt 12 and later wait 120 s.
        long delay = Math.min(reconnectCount * RECONNECT_INTERVAL, RECONNECT_MAX_TIME);
        // Removing first keeps at most one reconnect pending.
        wsMainHandler.removeCallbacks(reconnectRunnable);
        wsMainHandler.postDelayed(reconnectRunnable, delay);
    }

    public static final class Builder {
        private final Context mContext;
        private String wsUrl;
        /**
         * Reconnecting is on unless turned off.
         */
        private boolean needReconnect = true;
        private OkHttpClient mOkHttpClient;

        public Builder(Context context) {
            // Keeping only the application context means the manager, which may outlive a screen,
            // does not retain an Activity.
            mContext = context.getApplicationContext();
        }

        public Builder wsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public Builder client(OkHttpClient okHttpClient) {
            this.mOkHttpClient = okHttpClient;
            return this;
        }

        public Builder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}

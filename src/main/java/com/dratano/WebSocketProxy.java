/*
 * Keeps one app-wide WebSocket connection going through a lazily created singleton. startWebSocket
 * builds a WsManager on first use, with an OkHttp client whose interceptor adds auth and device
 * headers, then asks it to connect; stopWebSocket tears down the manager and the ping timer.
 * statusListener receives connection events, tracks mIsConnected, starts a 10-second text ping
 * once the link opens, and passes text messages to the caller's listener. On failure it either
 * restarts or stops, depending on whether the link had opened. A connectivity broadcast receiver,
 * registered when the manager is built, calls startWebSocket when WiFi or mobile data becomes
 * connected.
 */
package com.dratano;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.PermissionUtils;
import com.dorritro.ec002.common.utils.LanguageUtils;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.DeviceUtils;
import com.dorritro.ec002.lib_base.util.LogUtils;
import com.dorritro.ec002.lib_base.util.TimeUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.ByteString;

public class WebSocketProxy {
	/**
	 * Kept from the first getInstance call only; contexts passed on later calls are ignored.
	 */
	private Context mContext;
	/**
	 * Null until startWebSocket builds it and again after stopWebSocket, so the next start builds
	 * a fresh manager and registers another network receiver.
	 */
	private WsManager mWsManager = null;
	private static WebSocketProxy mWebSocketProxy = null;
	/**
	 * Set true in onOpen and cleared by stop, closing, closed and failure; onFailure reads it to
	 * choose between reconnecting and stopping.
	 */
	private boolean mIsConnected = false;
	private WsStatusListener mWsStatusListener;
	/**
	 * Sends a keep-alive text ping every 10 seconds while the link is open; it is created only
	 * when null and is cancelled in stopWebSocket.
	 */
	public Timer mReconnectTimer = null;

	private WebSocketProxy(Context context){
		this.mContext = context;
	}
	public void setStatusListener(WsStatusListener statusListener){
		this.mWsStatusListener = statusListener;
	}

	/**
	 * Double-checked creation so that concurrent first callers share one instance.
	 */
	public static WebSocketProxy getInstance(Context context){
		if(mWebSocketProxy == null){
			synchronized (WebSocketProxy.class){
				if(mWebSocketProxy == null){
					mWebSocketProxy = new WebSocketProxy(context);
				}
			}
		}
		return mWebSocketProxy;
	}

	public void startWebSocket(){
		if(mWsManager == null){
			LogUtils.logD("WebSocket 开始连接");
			LogUtils.logD("WebSocket Connect Url:" + BaseUrlInterceptor.WEB_SOCKET_URL);
			registerNetworkChangedReceiver(mContext);
			// Built once per manager lifetime; later calls skip straight to startConnect.
			mWsManager = new WsManager.Builder(mContext)
					.client(
							new OkHttpClient().newBuilder()
									.pingInterval(10, TimeUnit.SECONDS)
					.addInterceptor(new Interceptor() {
						
						// Runs for every request this client makes, so the token, language and
						// time zone are read fresh on each connect attempt.
						@Override
						public Response intercept(Chain chain) throws IOException {
							Request originalRequest = chain.request();
							Request.Builder builder = originalRequest.newBuilder().addHeader("Sec-WebSocket-Protocol", "DorriTro")
									.addHeader("Authorization", "Bearer " + SPManager.getInstance(mContext).getEC001Token())
									.addHeader("Accept-Language", LanguageUtils.getSettingLanguage(mContext))
									.addHeader("App-Model", "2")
									.addHeader("clientType","2")
									.addHeader("timeZone", TimeUtils.getCurrentTimeZone())
									.addHeader("App-Version", StringUtils.getString(AppUtils.getAppVersionName(mContext)))
									.addHeader("Device-ID", DeviceUtils.getUniqueID(mContext));//设备标识
							Request request = builder.build();
							// 日志中不输出令牌
							LogUtils.logD("WebSocket Headers:"+request.headers().newBuilder().removeAll("Authorization").build().toString());
							return chain.proceed(request);
						}
					})
					.retryOnConnectionFailure(true)
					.build())
					.needReconnect(true)//是否自动重连
					.wsUrl(BaseUrlInterceptor.WEB_SOCKET_URL)//连接地址
					.build();
			// Wires in the proxy's own listener; the caller's listener set through
			// setStatusListener only receives text messages forwarded from it.
			mWsManager.setWsStatusListener(statusListener);//设置监听连接状态
		}
		// Runs on every start, including restarts from onFailure and network changes, and reuses
		// the existing manager when there is one.
		mWsManager.startConnect();
	}

	public void stopWebSocket(){
		LogUtils.logD("WebSocket stopWebSocket");
		mIsConnected = false;
		if(mWsManager != null){
			mWsManager.stopConnect();
			// Dropping the manager makes the next startWebSocket build a new client and register
			// the receiver again.
			mWsManager = null;
		}
		if(mReconnectTimer != null){
			mReconnectTimer.cancel();
			mReconnectTimer = null;
		}
	}

	/**
	 * Does nothing when no manager exists, and the boolean send result is discarded.
	 */
	public void SendMessage(String msg){
		if(mWsManager != null){
			mWsManager.sendMessage(msg);
		}
	}

	public class NetworkChangedReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 检查action是否为连接状态改变
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
				ConnectivityManager manager = (ConnectivityManager)
						context.getSystemService(Context.CONNECTIVITY_SERVICE);
				// 如果ConnectivityManager为null，则直接返回
				if (manager == null) {
					return;
				}
				// 在try-catch块中处理可能发生的安全异常
				try {
					// 请求ACCESS_NETWORK_STATE权限
					PermissionUtils.permission(Manifest.permission.ACCESS_NETWORK_STATE)
							.callback(new PermissionUtils.SimpleCallback() {
								@Override
								public void onGranted() {
									// 获取当前活动网络的信息
									NetworkInfo networkInfo = manager.getActiveNetworkInfo();
									// 有网络信息时判断连接状态
									if (networkInfo != null) {
										// Only connected WiFi or mobile networks lead to a
										// reconnect; other connected network types are ignored.
										if (networkInfo.isConnected()) {
											// 检查当前连接类型是否为WiFi或移动网络
											if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI ||
													networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
												// 当前网络连接可用，尝试重连
												LogUtils.logD("WebSocket 网络连接发生变化，当前WiFi连接可用，正在尝试重连。");
												// Reuses the current manager if there is one, so
												// this just asks it to connect again.
												startWebSocket();//开始socket服务
											}
										} else{
											LogUtils.logD("WebSocket 当前没有可用网络");
										}
									}
								}
								@Override
								public void onDenied() {
									LogUtils.logD("WebSocket 当前权限被拒绝");
								}
							}).request();
				} catch (Exception e) {
					// 记录异常信息
					LogUtils.logD("WebSocket 网络状态获取错误:"+e.getMessage());
				}

			}
		}
	}
	/**
	 * 注册网络变化广播接收器
	 * @param context 用于注册广播接收器的上下文
	 */
	public void registerNetworkChangedReceiver(final Context context) {
		PermissionUtils.permission(Manifest.permission.ACCESS_NETWORK_STATE)
				.callback(new PermissionUtils.SimpleCallback() {
					@Override
					public void onGranted() {
						LogUtils.logD("WebSocket 权限允许可以注册广播：");
						IntentFilter intentFilter = new IntentFilter();
						intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
						context.registerReceiver(new NetworkChangedReceiver(), intentFilter);
					}

					@Override
					public void onDenied() {
						LogUtils.logD("WebSocket 未获取到网络状态权限，广播监听器无法注册");
					}
				}).request();
	}

	/**
	 * 连接监听事件
	 */
	public WsStatusListener statusListener = new WsStatusListener() {
		@Override
		public void onOpen(Response response) {
			super.onOpen(response);
			mIsConnected = true;
			LogUtils.logD("WebSocket连接成功");
			// The guard stops a link that opens again from stacking a second ping timer.
			if(mReconnectTimer == null){
				mReconnectTimer = new Timer();
				// First ping after 10 s, then every 10 s (10 * 1000 ms); it skips silently once
				// the manager has been dropped.
				mReconnectTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						if(mWsManager != null){
							LogUtils.logD("WebSocket发送ping消息");
							mWsManager.sendMessage("ping");//发送一次ping消息
						}
					}
				},10 * 1000,10 * 1000);
			}

		}

		@Override
		public void onMessage(String text) {
			super.onMessage(text);
			LogUtils.logD("WebSocket收到TEXT消息:"+text);
			if (mWsStatusListener != null){
				// Only text messages reach the caller's listener; binary frames are logged and go
				// no further.
				mWsStatusListener.onMessage(text);
			}
		}

		@Override
		public void onMessage(ByteString bytes) {
			super.onMessage(bytes);
			LogUtils.logD("WebSocket收到BYTES消息:"+bytes);
		}

		@Override
		public void onClosing(int code, String reason) {
			super.onClosing(code, reason);
			LogUtils.logD("WebSocket onClosing:"+reason);
			mIsConnected = false;
		}

		@Override
		public void onClosed(int code, String reason) {
			super.onClosed(code, reason);
			LogUtils.logD("WebSocket onClosed:"+reason);
			mIsConnected = false;
		}

		@Override
		public void onFailure(Throwable t, Response response) {
			super.onFailure(t, response);
			if(response != null){
				LogUtils.logD("WebSocket连接失败:"+response.message());
			}
			LogUtils.logD("WebSocket "+mIsConnected+"--WebSocket 连接失败异常原因："+t.getMessage());
			// Example: a link that opened and then dropped has mIsConnected true, so it restarts;
			// a first attempt that never opened has false, so the manager and timer are torn down.
			if(mIsConnected){
				LogUtils.logD("WebSocket Reset Socket closed");
				startWebSocket();
			}else{
				LogUtils.logD("WebSocket Socket closed");
				stopWebSocket();
			}
			// Cleared after the branch, so a restart counts as connected only once onOpen fires
			// again.
			mIsConnected = false;
		}
	};

	public boolean isConnected() {
		return mIsConnected;
	}
}

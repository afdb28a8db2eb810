/*
 * Module initialiser invoked reflectively at app start. It readies the blankj utilities and
 * applies a saved server address to BaseUrlInterceptor. It also turns system network changes into
 * payload-free RxBus events, and BLE connection-state and data callbacks into BluetoothEvent
 * posts. All of its work happens in the single init call.
 */
package com.dorritro.ec002.common;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.ble.BluetoothManager;
import com.ble.Device;
import com.ble.EasyBLE;
import com.ble.callback.ConnectionListener;
import com.dorritro.ec002.common.bean.user.BluetoothDeviceEntity;
import com.dorritro.ec002.common.constants.Keys;
import com.dorritro.ec002.common.event.user.BluetoothEvent;
import com.dorritro.ec002.common.event.NetWorkStateChangeEvent;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;
import com.dorritro.lms.sdk.utils.SPUtils;

/**
 * common 模块的初始化，由应用程序按 AppConfig.moduleApps 中的类名加载并调用 init
 */
public class StartBaseApplication {

    /**
     * Public no-argument constructor required by the reflective Class.newInstance in App.
     */
    public StartBaseApplication() {
    }

    public void init(Application application) {
        // blankj 工具类（ActivityUtils、ToastUtils 等）需要 Application；其清单中的 provider 未启动时在此初始化
        Utils.init(application);
        // 环境配置页保存的服务器地址（"ECBaseUrl"）优先于默认地址
        String baseUrl = String.valueOf(SPUtils.getInstance(application).get(Keys.SP.KEY_BASE_URL));
        // String.valueOf turns a null value into the text "null", hence the second check; either
        // case keeps the default address.
        if (!TextUtils.isEmpty(baseUrl) && !"null".equals(baseUrl)) {
            BaseUrlInterceptor.API_EC001 = baseUrl;
        }
        // 配网页面在连上、断开网络（如设备热点）时收到 NetWorkStateChangeEvent
        ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The request adds no transport of its own, so Wi-Fi and cellular changes alike post the
        // same event. The event carries nothing, so subscribers must query the current network
        // state themselves.
        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                RxBus.getInstance().post(new NetWorkStateChangeEvent());
            }

            @Override
            public void onLost(Network network) {
                RxBus.getInstance().post(new NetWorkStateChangeEvent());
            }
        });
        // 蓝牙模块：初始化，连接状态和设备回复转为 BluetoothEvent（类型即连接状态，7 为收到设备数据）
        EasyBLE.getInstance().initialize(application);
        BluetoothManager.getInstance().setConnectionListener(new ConnectionListener() {
            @Override
            public void onConnectionStateChanged(Device device, int state) {
                // The raw connection state becomes the event type, with the device wrapped in a
                // BluetoothDeviceEntity.
                RxBus.getInstance().post(new BluetoothEvent(state, new BluetoothDeviceEntity(device)));
            }

            @Override
            public void onDataReceived(Device device, byte[] frame) {
                // Frames use the fixed STATE_RECEIVE_DATA type and carry the raw bytes instead of
                // a device entity, so subscribers tell the two kinds apart by type before reading
                // the payload.
                RxBus.getInstance().post(new BluetoothEvent(BluetoothEvent.STATE_RECEIVE_DATA, frame));
            }
        });
    }
}

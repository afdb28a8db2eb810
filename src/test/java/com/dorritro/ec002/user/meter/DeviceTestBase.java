package com.dorritro.ec002.user.meter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ble.BluetoothManager;

import com.dorritro.ec002.common.utils.wifi.tookit.WifiManagerProxy;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;
import com.dorritro.ec002.stubs.DeviceAccessPoint;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.UserTestBase;
import com.dorritro.ec002.user.ui.act.UserConnectBluetoothActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.hmsscankit.RemoteView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** The phone's radios and screens as the device set-up jobs need them: Wi-Fi, Bluetooth, camera scans, the screen in front. */
public abstract class DeviceTestBase extends UserTestBase {
    protected static final String SN = "EC002000000007", METER = "IM0042";
    protected static final String HOME_SSID = "HomeNet", HOME_PWD = "garden-42";

    @Before
    public void freshSingletons() throws Exception {
        // WifiManagerProxy keeps the Application of its first init, and each test has a new one;
        // the event bus keeps the screens of earlier tests, which are never destroyed, subscribed
        java.lang.reflect.Field f = WifiManagerProxy.class.getDeclaredField("mApplication");
        f.setAccessible(true);
        f.set(WifiManagerProxy.get(), null);
        f = RxBus.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The phone: Wi-Fi on with the home network in reach, location on and allowed, camera allowed. */
    protected void phoneReady() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        ScanResult home = new ScanResult();
        home.SSID = HOME_SSID;
        shadowOf(wifi).setScanResults(Collections.singletonList(home));
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    /** The meter's access point, in reach of the home network; the app's device address points at it. */
    protected DeviceAccessPoint accessPoint() throws Exception {
        DeviceAccessPoint ap = new DeviceAccessPoint(cloud);
        ap.meterNo = METER;
        ap.reachableWifi.put(HOME_SSID, HOME_PWD);
        ap.start();
        BaseUrlInterceptor.DEVICE_URL = ap.url();
        return ap;
    }

    /** The phone is on this Wi-Fi (joined in the system settings). */
    protected void joinNetwork(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid); // WifiInfo.getSSID() adds the quotes
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** The phone joins the network the app asked for. */
    protected void joinRequestedNetwork(String ssid) {
        joinNetwork(ssid);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(7));
        }
    }

    /** Bluetooth on and allowed, location on and allowed. */
    protected void bluetoothReady() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    /**
     * On the Bluetooth screen the app opened: finds the charger, connects, then goes on with "next",
     * after which the given screen is in front.
     */
    protected void connectOverBluetooth(UserConnectBluetoothActivity ble, Activity front) {
        await(() -> ble.getBinding().rlySearchBle.getVisibility() == View.VISIBLE);
        click(ble, R.id.rly_charger);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        await(() -> BluetoothManager.getInstance().isConnected() && ble.getBinding().btnNext.isClickable());
        onTop(front);
        click(ble, R.id.btn_next);
    }

    /** Types the current into the current dialog shown last and confirms it. */
    protected static void enterCurrent(String amps) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.dorritro.ec002.common.R.id.et_currents)).setText(amps);
        dialog.findViewById(com.dorritro.ec002.common.R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected JsonObject meter(String no) throws Exception {
        return cloudCall("GET", "rechargeAmmeter/getAmmeterStatus?ammeterNo=" + no, null).getAsJsonObject("data");
    }

    /** Shows the QR code to the scan screen the caller opened for a result, and hands the result back. */
    protected static void scan(Activity caller, String code) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller.getApplication()).getNextStartedActivity(); // the scan screen, started here
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started.intent.getComponent().getClassName());
        Activity scanner = Robolectric.buildActivity(cls, started.intent).setup().get();
        FrameLayout frame = scanner.findViewById(com.dorritro.ec002.common.R.id.frame);
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        assertTrue(((RemoteView) frame.getChildAt(0)).onFrame(bitmap));
        shadowOf(caller).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

}

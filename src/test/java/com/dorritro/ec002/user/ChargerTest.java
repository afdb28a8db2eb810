/*
 * Walks charger binding and network set-up through the user screens along two paths. For EC001
 * chargers, a DeviceAccessPoint server stands behind BaseUrlInterceptor.DEVICE_URL and receives
 * the home Wi-Fi settings once the phone joins the charger's SSID. For EC002 chargers, a
 * BleCharger advertises over Robolectric's Bluetooth and is set up over that link. Helpers prepare
 * the phone (phoneReady, bleChargerNearby), fire every registered NetworkCallback to simulate
 * joining or failing to join, and read ownership from the cloud with owner. next() picks up the
 * screen each press started, and awaitFor advances the main looper so the app's delayed tasks run
 * while waiting.
 */
package com.dorritro.ec002.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorritro.ec002.common.constants.Constant;
import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;
import com.dorritro.ec002.stubs.BleCharger;
import com.dorritro.ec002.stubs.DeviceAccessPoint;
import com.dorritro.ec002.user.ui.act.UserConfigNetOneActivity;
import com.dorritro.ec002.user.ui.act.UserConfigNetThreeActivity;
import com.dorritro.ec002.user.ui.act.UserConfigNetTwoActivity;
import com.dorritro.ec002.user.ui.act.UserDeviceBindActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Collections;

public class ChargerTest extends UserTestBase {
    static final String SN = "EC001000000042";
    /**
     * The home network's name and password that the app should pass on; tests check they reach the
     * access point or the BleCharger unchanged.
     */
    static final String HOME_SSID = "HomeNet", HOME_PWD = "garden-42";

    /** The phone: Wi-Fi on with the home network in reach, location on and allowed. */
    void phoneReady() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // A single scan result carrying the home SSID is the only network the phone sees.
        ScanResult home = new ScanResult();
        home.SSID = HOME_SSID;
        shadowOf(wifi).setScanResults(Collections.singletonList(home));
        // Location is switched on and both location permissions are granted, which Android
        // requires before Wi-Fi scan results and SSIDs can be read.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The phone joins the network the app asked for (the charger's access point). */
    void joinRequestedNetwork(String ssid) {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The connection info reports the requested SSID, so code that reads the current network
        // sees the join.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every registered callback gets onAvailable with a new network handle, as if the
        // requested network had come up.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(7));
        }
    }

    @Test
    public void bindEc001AndSetUpItsWifiThroughTheAccessPoint() throws Exception {
        signIn();
        // A null owner adds the charger unbound, so the bind step is what assigns it to the
        // signed-in account.
        cloud.addCharger(null, SN);
        DeviceAccessPoint ap = accessPoint();
        phoneReady();
        try {
            UserDeviceBindActivity bind = open("/User/BindDevice", "snScanResult", SN, "isWireLine", false);
            click(bind, R.id.tv_bind_device);
            // Loading hides once the bind request has been answered; by then the cloud must list
            // the signed-in user as owner.
            await(() -> bind.getBinding().rlyLoading.getVisibility() == android.view.View.GONE);
            assertEquals(cloud.userOf(token), owner(SN));
            click(bind, R.id.tv_btn_top);

            // next returns the screen the previous press started, so the set-up steps are taken in
            // order one, two, three.
            UserConfigNetOneActivity one = next();
            ((EditText) one.findViewById(R.id.et_wifi_name)).setText(HOME_SSID);
            ((EditText) one.findViewById(R.id.et_wifi_pwd)).setText(HOME_PWD);
            click(one, R.id.tv_next);
            UserConfigNetTwoActivity two = next();
            click(two, R.id.tv_next);
            UserConfigNetThreeActivity three = next();

            // Joining the charger's SSID lets step three send the home Wi-Fi settings to the
            // access point and report success.
            joinRequestedNetwork(Constant.SSID_CHARGER_WIFI);
            await(() -> app.getString(R.string.home_success).contentEquals(three.getBinding().tvStateTips.getText()));
            JsonObject sent = ap.chargerConfig;
            assertEquals(HOME_SSID, sent.get("wifi_ssid").getAsString());
            assertEquals(HOME_PWD, sent.get("wifi_pass").getAsString());
            // After set-up the charger's cloud record has pileFlag "1".
            assertEquals("1", cloud.charger(SN).get("pileFlag").getAsString());
        } finally {
            // Shutting the server down in finally stops it even when an assertion fails.
            ap.shutdown();
        }
    }

    static final String BLE_SN = "EC002000000077";

    /** Bluetooth on and allowed, with an EC002 charger advertising in reach. */
    BleCharger bleChargerNearby() {
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE);
        // The charger is built with the cloud, starts advertising at once, and is given the home
        // network as one it can reach.
        BleCharger charger = new BleCharger("AA:BB:CC:DD:EE:01", BLE_SN, cloud).advertise();
        charger.reachableWifi.put(HOME_SSID, HOME_PWD);
        return charger;
    }

    @Test
    public void bindEc002OverBluetoothAndSetUpItsWifi() throws Exception {
        signIn();
        cloud.addCharger(null, BLE_SN);
        phoneReady();
        BleCharger charger = bleChargerNearby();

        com.dorritro.ec002.user.ui.act.UserOwnDeviceBindActivity bind = open("/User/BindOwnDevice");
        click(bind, R.id.tv_bind);
        com.dorritro.ec002.user.ui.act.UserBluetoothSearchActivity search = next();
        androidx.recyclerview.widget.RecyclerView list = search.findViewById(R.id.rcy_ble_device);
        // Exactly one charger must be listed before the first item is tapped.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        clickItem(search, R.id.rcy_ble_device, 0);
        // The tapped charger must be connected over Bluetooth before next is pressed.
        awaitFor(() -> BluetoothManagerConnected());
        click(search, R.id.btn_next);

        com.dorritro.ec002.user.ui.act.UserOwnDeviceBindResultActivity result = next();
        // Binding is done once the cloud records an owner, which must be the signed-in user.
        awaitFor(() -> owner(BLE_SN) != null);
        assertEquals(cloud.userOf(token), owner(BLE_SN));
        awaitFor(() -> result.getBinding().llyLoading.getVisibility() == android.view.View.GONE);
        click(result, R.id.btn_right);
        // a charger with a card reader warns first that its network is set up again
        clickInDialog(app.getString(R.string.user_ok));

        com.dorritro.ec002.user.ui.act.UserOwnConfigNetOneActivity one = next();
        ((EditText) one.findViewById(R.id.et_wifi_name)).setText(HOME_SSID);
        ((EditText) one.findViewById(R.id.et_wifi_pwd)).setText(HOME_PWD);
        click(one, R.id.tv_next);
        com.dorritro.ec002.user.ui.act.UserOwnConfigNetTwoActivity two = next();
        // Success needs both the charger holding the home SSID and step two showing its success
        // view; the password is checked after.
        awaitFor(() -> HOME_SSID.equals(charger.wifiSsid) && two.getBinding().llySuccess.getVisibility() == android.view.View.VISIBLE);
        assertEquals(HOME_PWD, charger.wifiPassword);
        assertEquals("1", cloud.charger(BLE_SN).get("pileFlag").getAsString());
    }

    @Test
    public void chargerDetailRenamesResetsOverBluetoothAndRemoves() throws Exception {
        signIn();
        cloud.addCharger(EMAIL, BLE_SN);
        phoneReady();
        BleCharger charger = bleChargerNearby();
        // A stored card and saved Wi-Fi give the factory reset something to clear, checked after
        // the reset.
        charger.cards.add("04A1B2C3");
        charger.wifiSsid = HOME_SSID;
        charger.wifiPassword = HOME_PWD;

        com.dorritro.ec002.user.ui.act.UserDeviceManagerActivity manager = open("/User/DeviceManager");
        androidx.recyclerview.widget.RecyclerView list = manager.findViewById(R.id.rv_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        clickItem(manager, R.id.rv_list, 0);
        com.dorritro.ec002.user.ui.act.UserDeviceRenameActivity detail = next();
        // The reset entry is visible for this charger.
        assertEquals(android.view.View.VISIBLE, detail.getBinding().tvReset.getVisibility());

        detail.getBinding().etRename.setText("Garage");
        click(detail, R.id.tv_save);
        // The rename is checked in the cloud record, not on screen.
        await(() -> "Garage".equals(cloud.charger(BLE_SN).get("name").getAsString()));

        click(detail, R.id.tv_reset);
        // The reset asks for confirmation twice before it opens the Bluetooth connect screen.
        clickInDialog(detail.getString(R.string.dialog_confirm));
        clickInDialog(detail.getString(R.string.dialog_confirm));
        com.dorritro.ec002.user.ui.act.UserConnectBluetoothActivity connect = next();
        // One second of looper time lets the connect screen's delayed start-up work run before the
        // charger is tapped.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        click(connect, R.id.rly_charger);
        awaitFor(() -> BluetoothManagerConnected() && connect.getBinding().btnNext.isEnabled());
        click(connect, R.id.btn_next);
        awaitFor(connect::isFinishing);
        assertEquals(app.getString(R.string.user_factory_reset_suc), toast());
        // The reset is confirmed on the charger itself: no Wi-Fi SSID and no cards remain.
        org.junit.Assert.assertNull(charger.wifiSsid);
        org.junit.Assert.assertTrue(charger.cards.isEmpty());

        // onTop brings the detail screen back to the foreground after the connect screen finishes,
        // so its delete text can be pressed.
        onTop(detail);
        clickText(detail, detail.getString(R.string.user_delete));
        clickInDialog(detail.getString(R.string.dialog_confirm));
        // Removal is confirmed when the cloud record has no owner again.
        await(() -> owner(BLE_SN) == null);
    }

    @Test
    public void addWiredEc001FromItsQrCode() throws Exception {
        signIn();
        cloud.addCharger(null, SN);
        // Marking the cloud record isNetworkSocket gives this charger the wired set-up path.
        cloud.charger(SN).addProperty("isNetworkSocket", true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        com.dorritro.ec002.user.ui.act.UserAddDeviceSpecsActivity specs = open("/User/AddDeviceSpecs");
        click(specs, R.id.rly_ec001);
        // The QR screen is started for a result; the test takes its intent, drains it from the
        // started list, and answers with SN as the result extra.
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(specs).getNextStartedActivityForResult();
        assertEquals("com.dorritro.ec002.common.ui.act.CommonScanQRCodeActivity", scan.intent.getComponent().getClassName());
        shadowOf(app).getNextStartedActivity(); // the scan screen, answered here with the code it read
        shadowOf(specs).receiveResult(scan.intent, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("result", SN));

        // Handling the scan result starts the next screen, which has to appear before next() can
        // pick it up.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        com.dorritro.ec002.user.ui.act.UserSettingDeviceWifiActivity wiring = next();
        click(wiring, R.id.rly_wireline);
        click(wiring, R.id.btn_next);
        UserDeviceBindActivity bind = next();
        click(bind, R.id.tv_bind_device);
        await(() -> owner(SN) != null);
        await(() -> bind.getBinding().rlyLoading.getVisibility() == android.view.View.GONE);
        click(bind, R.id.tv_btn_top);
        // After a successful wired bind, the top button closes the bind screen.
        assertEquals(true, bind.isFinishing());
    }

    @Test
    public void backLeavesTheBindScreenOnceTheResultIsShown() throws Exception {
        signIn();
        cloud.addCharger(null, SN);
        // With isWireLine true there is no access point, and the bind ends on the connect-failure
        // view.
        UserDeviceBindActivity bind = open("/User/BindDevice", "snScanResult", SN, "isWireLine", true);
        click(bind, R.id.tv_bind_device);
        await(() -> bind.getBinding().rlyConnectFail.getVisibility() == android.view.View.VISIBLE);
        // A full back press is a down event followed by an up event; this one alone must finish
        // the screen once the result is shown.
        bind.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        bind.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals(true, bind.isFinishing());
    }

    @Test
    public void hotspotNotJoinedThenJoinedByHandFinishesTheSetUp() throws Exception {
        signIn();
        cloud.addCharger(EMAIL, SN);
        DeviceAccessPoint ap = accessPoint();
        phoneReady();
        try {
            // Step three is opened directly with the home SSID and password as extras, skipping
            // the earlier steps.
            UserConfigNetThreeActivity three = open("/User/ConfigNetStepThree", "homeWiFiBSsid", HOME_SSID, "homeWiFiPwd", HOME_PWD);
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // onUnavailable on every callback simulates failing to join the hotspot, which makes
            // step three show the failure text.
            for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) callback.onUnavailable();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertEquals(app.getString(R.string.user_fail), three.getBinding().tvStateTips.getText().toString());

            click(three, R.id.btn_bottom);
            com.dorritro.ec002.user.ui.act.UserManualConnectWifiActivity manual = next();
            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setSSID(Constant.SSID_CHARGER_WIFI);
            // The phone now reports the charger's SSID, and the manual screen's confirm reads it
            // and closes at once.
            shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
            click(manual, R.id.tv_confirm);
            org.junit.Assert.assertTrue(manual.isFinishing());

            // Back on step three, set-up continues on its own and sends the home settings to the
            // access point.
            onTop(three);
            await(() -> app.getString(R.string.home_success).contentEquals(three.getBinding().tvStateTips.getText()));
            assertEquals(HOME_SSID, ap.chargerConfig.get("wifi_ssid").getAsString());
        } finally {
            ap.shutdown();
        }
    }

    @Test
    public void manualWifiConfirmStaysTappableUntilLocationIsAllowed() throws Exception {
        phoneReady();
        // Only fine location is denied; coarse stays granted from phoneReady.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        com.dorritro.ec002.user.ui.act.UserManualConnectWifiActivity manual = open("/User/ManualConnectPlieWifi");
        Thread.sleep(2500);  // the screen checks the joined network every 2 s; unread without the permission
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Without the permission the confirm stays pressable, and pressing it requests fine
        // location first.
        org.junit.Assert.assertTrue(manual.findViewById(R.id.tv_confirm).isClickable());
        click(manual, R.id.tv_confirm);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(manual).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void bluetoothSearchListsOnlyTheChargerOfTheSerialNumber() throws Exception {
        signIn();
        phoneReady();
        bleChargerNearby();
        // Besides BLE_SN, two more chargers advertise: one with a different serial and one with
        // BLE_SN in lower case.
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        new BleCharger("AA:BB:CC:DD:EE:02", "EC002000000078").advertise();
        new BleCharger("AA:BB:CC:DD:EE:03", BLE_SN.toLowerCase()).advertise();

        com.dorritro.ec002.user.ui.act.UserBluetoothSearchActivity search = open("/User/bluetoothSearch", "snScanResult", BLE_SN);
        androidx.recyclerview.widget.RecyclerView list = search.findViewById(R.id.rcy_ble_device);
        // The search for BLE_SN must list two chargers: BLE_SN and its lower-case form, not the
        // other serial.
        awaitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Two more seconds of looper time confirm the count stays at two while scanning goes on.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, list.getAdapter().getItemCount());
        java.util.Set<String> names = new java.util.HashSet<>();
        for (Object entity : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((com.dorritro.ec002.common.bean.user.BluetoothDeviceEntity) entity).device.getName());
        }
        // Listed device names are "Dorritro_" followed by the serial, in the case the charger
        // advertised.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Dorritro_" + BLE_SN, "Dorritro_" + BLE_SN.toLowerCase())), names);
    }

    @Test
    public void changingAnEc002sNetworkConnectsOverBluetoothFirst() throws Exception {
        signIn();
        cloud.addCharger(EMAIL, BLE_SN);
        phoneReady();
        bleChargerNearby();
        com.dorritro.ec002.common.bean.home.HomeChargerEntity info = new com.dorritro.ec002.common.bean.home.HomeChargerEntity(BLE_SN);
        // productItem is set to 2 for this charger; the network entry then leads to the Bluetooth
        // connect screen asserted below.
        info.productItem = 2;
        com.dorritro.ec002.user.ui.act.UserDeviceRenameActivity detail = open("/User/DeviceRename", "enterType", 0, "chargerInfo", info);
        click(detail, R.id.lly_config_net);
        com.dorritro.ec002.user.ui.act.UserConnectBluetoothActivity connect = next();
        // The detail screen tells the connect screen it was entered for a network change, as
        // enterType 3.
        assertEquals(3, connect.getIntent().getIntExtra("enterType", -1));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        click(connect, R.id.rly_charger);
        awaitFor(() -> BluetoothManagerConnected() && connect.getBinding().btnNext.isEnabled());
        click(connect, R.id.btn_next);
        com.dorritro.ec002.user.ui.act.UserOwnConfigNetOneActivity one = next();
        // After connecting, step one receives the charger's serial, and the connect screen has
        // finished.
        assertEquals(BLE_SN, one.getIntent().getStringExtra("snScanResult"));
        org.junit.Assert.assertTrue(connect.isFinishing());
    }

    @Test
    public void leavingAFailedSetUpUploadsItsLog() throws Exception {
        signIn();
        cloud.addCharger(EMAIL, SN);
        phoneReady();
        UserConfigNetThreeActivity three = open("/User/ConfigNetStepThree", "homeWiFiBSsid", HOME_SSID, "homeWiFiPwd", HOME_PWD);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) callback.onUnavailable();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Destroying step three through its controller, after the failed join, is what makes it
        // upload the set-up log.
        controllers.get(three).pause().stop().destroy();
        await(() -> !cloud.networkLogs().isEmpty());
        JsonObject log = cloud.networkLogs().get(0);
        assertEquals(false, log.get("isSuccess").getAsBoolean());
        // 10: the charger's hotspot was not joined
        assertEquals("10", log.getAsJsonArray("networkErrorLogRequests").get(0).getAsJsonObject().get("faultStatus").getAsString());
    }

    /** The account the cloud has the charger bound to, or null. */
    String owner(String serialNo) {
        com.google.gson.JsonElement id = cloud.charger(serialNo).get("userId");
        // A missing userId and a JSON null both count as unbound.
        return id == null || id.isJsonNull() ? null : id.getAsString();
    }

    static boolean BluetoothManagerConnected() {
        return com.ble.BluetoothManager.getInstance().isConnected();
    }

    /** The charger's access point, reaching the home Wi-Fi, that the app's device requests go to. */
    private DeviceAccessPoint accessPoint() throws Exception {
        // The access point gets the cloud, the serial SN and the home network, and is started
        // before its url is read into DEVICE_URL, so device requests reach this server.
        DeviceAccessPoint ap = new DeviceAccessPoint(cloud);
        ap.chargerSerial = SN;
        ap.reachableWifi.put(HOME_SSID, HOME_PWD);
        ap.start();
        BaseUrlInterceptor.DEVICE_URL = ap.url();
        return ap;
    }

    /** Like await, also letting the app's own timers (Bluetooth connect delay, polling) run. */
    static void awaitFor(java.util.function.BooleanSupplier condition) {
        // The 20-second limit is wall-clock time, independent of the looper time advanced below.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            org.junit.Assert.assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round advances 200 ms of main-looper time so the app's delayed tasks fire, then
            // sleeps 10 ms so background threads can make progress.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

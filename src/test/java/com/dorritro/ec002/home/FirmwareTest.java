/*
 * Covers the firmware upgrade screen on both the network path (enterType 1) and the Bluetooth path
 * (enterType 2), the mode chooser, and a forced upgrade that blocks settings. Cloud charger fields
 * set up each case: version is the firmware on offer, currentVersion the one installed, and online
 * status and productItem describe the charger. The Bluetooth test also runs a BleCharger that
 * advertises and receives the image. After each test, the RxJava schedulers are reset and every
 * BLE connection is dropped, so no test inherits another's state.
 */
package com.dorritro.ec002.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.home.ui.act.HomeChargeSettingActivity;
import com.dorritro.ec002.home.ui.act.HomeFirmwareUpgradeActivity;
import com.dorritro.ec002.home.ui.act.HomeFirmwareUpgradeModeActivity;
import com.dorritro.ec002.testing.RouteRecorder;

import static org.robolectric.Shadows.shadowOf;

import com.ble.BluetoothManager;
import com.ble.Device;
import com.dorritro.ec002.stubs.BleCharger;

import org.junit.After;
import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

/** Firmware upgrade (/Home/FirmwareUpgrade) and the choice of its mode (/Home/FirmwareUpgradeMode). */
public class FirmwareTest extends HomeTestBase {

    @After
    public void resetSchedulersAndBluetooth() {
        RxJavaPlugins.reset();
        // Ending every connection drops the link the Bluetooth test opens, so the next test starts
        // with no charger connected.
        com.ble.EasyBLE.getInstance().disconnectAllConnections();
    }

    private HomeFirmwareUpgradeActivity openUpgrade(HomeChargerEntity charger, int enterType) {
        // The entity goes in as chargerInfo and the mode as enterType, where 1 is the network path
        // and 2 is Bluetooth, as the mode screen sends them.
        HomeFirmwareUpgradeActivity act = this.<HomeFirmwareUpgradeActivity>open("/Home/FirmwareUpgrade", "chargerInfo", charger, "enterType", enterType).get();
        await(() -> true);
        return act;
    }

    private static String text(android.app.Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void onlineUpgradeRunsUntilTheChargerHasTheNewVersion() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        cloud.charger(SN).addProperty("version", "1.1.0");
        HomeFirmwareUpgradeActivity act = openUpgrade(charger(), 1);
        await(() -> text(act, R.id.tv_latest_version).endsWith("1.1.0"));
        assertEquals(View.VISIBLE, act.findViewById(R.id.btn_upgrade).getVisibility());
        act.findViewById(R.id.btn_upgrade).performClick();
        // onUpdateFlag becoming true on the cloud record shows that the upgrade request arrived.
        await(() -> cloud.charger(SN).get("onUpdateFlag").getAsBoolean());
        // the screen asks for the charger's status every two seconds, showing the progress, until it reports the result
        boolean[] upgrading = {false};
        // Each pass of the condition moves the clock two seconds and notes whether the progress
        // view has been shown. The loop ends when the success view appears.
        await(() -> {
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            upgrading[0] |= act.findViewById(R.id.lly_Updating).getVisibility() == View.VISIBLE;
            return act.findViewById(R.id.rly_upgrade_success).getVisibility() == View.VISIBLE;
        });
        // The progress view must have been shown at least once on the way.
        assertTrue(upgrading[0]);
        assertEquals("1.1.0", cloud.charger(SN).get("currentVersion").getAsString());
    }

    @Test
    public void bluetoothUpgradeSendsTheImageUntilTheChargerReportsTheNewVersion() {
        String sn = "EC002000000088"; // fourteen characters, as the charger reports its serial
        cloud.addCharger(account, sn);
        cloud.setOnline(sn, true);
        cloud.charger(sn).addProperty("productItem", 2);
        cloud.charger(sn).addProperty("currentVersion", "EC002V1.23");
        cloud.charger(sn).addProperty("version", "EC002V1.24");
        // the phone's Bluetooth on, the charger in reach and connected as the set-up screens leave it
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT);
        // The BleCharger answers at this address with the same serial the cloud holds, and
        // advertise is called before the connect below.
        BleCharger charger = new BleCharger("AA:BB:CC:DD:EE:02", sn).advertise();
        BluetoothManager.getInstance().connect(new Device(android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(charger.address)), false);
        await(() -> BluetoothManager.getInstance().isConnected());

        HomeChargerEntity entity = new com.google.gson.Gson().fromJson(cloud.liveChargers(userId).get(sn), HomeChargerEntity.class);
        HomeFirmwareUpgradeActivity act = openUpgrade(entity, 2);
        await(() -> act.findViewById(R.id.btn_upgrade).getVisibility() == View.VISIBLE);
        act.findViewById(R.id.btn_upgrade).performClick();
        await(() -> act.findViewById(R.id.rly_upgrade_success).getVisibility() == View.VISIBLE);
        // The charger ends up with firmwareVersion "124", and the cloud records the full
        // "EC002V1.24" as its current version.
        assertEquals("124", charger.firmwareVersion);
        assertEquals("EC002V1.24", cloud.charger(sn).get("currentVersion").getAsString());
    }

    @Test
    public void anOfflineChargerCannotBeUpgraded() {
        cloud.charger(SN).addProperty("version", "1.1.0");
        HomeFirmwareUpgradeActivity act = openUpgrade(charger(), 1);
        await(() -> act.findViewById(R.id.btn_upgrade).getVisibility() == View.VISIBLE);
        // The charger is online while the screen loads, so the button appears, but offline by the
        // time of the tap. The tip then shows the server_error_code_20109 string.
        cloud.setOnline(SN, false);
        act.findViewById(R.id.btn_upgrade).performClick();
        await(() -> act.findViewById(R.id.tv_update_tips).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.server_error_code_20109), text(act, R.id.tv_update_tips));
    }

    @Test
    public void aChargerTheCloudDoesNotKnowShowsTheErrorPage() {
        HomeChargerEntity unknown = charger();
        // This serial has never been given to the cloud, and the screen shows its error layout
        // instead of finishing.
        unknown.serialNo = "EC2A9999";
        HomeFirmwareUpgradeActivity act = openUpgrade(unknown, 1);
        await(() -> act.findViewById(R.id.lly_page_error) != null && act.findViewById(R.id.lly_page_error).isShown());
        assertFalse(act.isFinishing());
    }

    @Test
    public void modeScreenOffersNetworkOrBluetooth() {
        HomeFirmwareUpgradeModeActivity act = this.<HomeFirmwareUpgradeModeActivity>open("/Home/FirmwareUpgradeMode", "chargerInfo", charger()).get();
        act.findViewById(R.id.rly_network_upgrade).performClick();
        assertEquals("/Home/FirmwareUpgrade", lastRoute());
        assertEquals(1, RouteRecorder.last().getExtras().getInt("enterType"));
        // no charger connected over Bluetooth: connect first, then upgrade that way
        act.findViewById(R.id.rly_bluetooth_upgrade).performClick();
        // With nothing connected over Bluetooth, the chooser routes to ConnectBluetooth and
        // carries enterType 2.
        await(() -> "/User/ConnectBluetooth".equals(lastRoute()));
        assertEquals(2, RouteRecorder.last().getExtras().getInt("enterType"));
    }

    @Test
    public void aForcedUpgradeStopsSettingsUntilItIsDone() {
        cloud.charger(SN).addProperty("productItem", 2);
        cloud.charger(SN).addProperty("version", "EC002V1.24");
        cloud.charger(SN).addProperty("forcedUpdateFlag", true);
        // The screen is opened without waiting, and touching the current row brings up the
        // forced-upgrade prompt.
        HomeChargeSettingActivity settings = this.<HomeChargeSettingActivity>open("/Home/ChargeSetting", "Bundle", charger()).get();
        settings.findViewById(R.id.sil_current).performClick();
        // Accepting the prompt routes to the mode chooser, with the same charger, identified by
        // serial, passed as chargerInfo.
        answerDialog(true);
        assertEquals("/Home/FirmwareUpgradeMode", lastRoute());
        assertEquals(SN, ((HomeChargerEntity) RouteRecorder.last().getExtras().getSerializable("chargerInfo")).serialNo);
    }
}

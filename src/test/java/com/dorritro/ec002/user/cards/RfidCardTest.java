/*
 * Drives the RFID card-binding flow from the "/User/RFIDCardGuide" route against a signed-in cloud
 * account and an advertising BleCharger whose reader holds a card. Each test registers chargers in
 * the cloud, readies Bluetooth, then follows the activities the guide starts and checks which
 * cards reached the charger. With two chargers the guide shows a list, with none it offers adding
 * a device, and with one it routes straight to the Bluetooth connect screen. When that single
 * charger is already connected, the guide sends the add-card command itself after a delay, which
 * awaitAsTimePasses waits out by advancing the main looper clock.
 */
package com.dorritro.ec002.user.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import com.ble.BluetoothManager;
import com.ble.Device;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.stubs.BleCharger;
import com.dorritro.ec002.testing.RouteRecorder;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.meter.DeviceTestBase;
import com.dorritro.ec002.user.ui.act.UserConnectBluetoothActivity;
import com.dorritro.ec002.user.ui.act.UserRFIDBindActivity;
import com.dorritro.ec002.user.ui.act.UserRFIDCardDeviceListActivity;
import com.dorritro.ec002.user.ui.act.UserRFIDCardGuideActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class RfidCardTest extends DeviceTestBase {
    /**
     * Second serial, so the account holds two chargers and the guide must show its list; only this
     * one advertises, and the card reaching it proves the picked row led to its address.
     */
    static final String SN2 = "EC002000000008";

    @Test
    public void cardOnTheReaderIsAddedToTheChargerPickedFromTheList() throws Exception {
        signIn();
        cloud.addCharger(EMAIL, SN);
        cloud.addCharger(EMAIL, SN2);
        bluetoothReady();
        BleCharger charger = new BleCharger("AA:BB:CC:DD:EE:02", SN2).advertise();
        // The charger answers an add-card command with this card, and records each added card in
        // charger.cards.
        charger.cardOnReader = "04A1B2C3";

        open("/User/RFIDCardGuide");
        // The guide loads the charger list before it starts anything, so the test waits for a
        // started activity instead of taking it at once.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        UserRFIDCardDeviceListActivity list = next();
        await(() -> list.getBinding().deviceRcy.getAdapter() != null);
        // Two rows, one per charger added above.
        assertEquals(2, list.getBinding().deviceRcy.getAdapter().getItemCount());
        clickItem(list, R.id.device_rcy, 1);
        UserConnectBluetoothActivity ble = next();
        connectOverBluetooth(ble, ble);
        // Two seconds of main-looper time let the delayed add-card command go out after the
        // connection.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);

        UserRFIDBindActivity swipe = next();
        // Exactly one card was added, the one on the reader.
        assertEquals(Collections.singletonList("04A1B2C3"), charger.cards);
        // The countdown reaching "29s" shows the bind screen's timer has ticked.
        await(() -> "29s".contentEquals(swipe.getBinding().tvTime.getText()));
        // Leaving the bind screen through the title's back button also closes the charger list
        // behind it.
        click(swipe, R.id.lly_title_left);
        assertTrue(swipe.isFinishing());
        assertTrue(list.isFinishing());
    }

    @Test
    public void entryRoutesByHowManyChargersThereAre() throws Exception {
        signIn();
        // Records each route the app navigates to, so the test can read the last path and its
        // extras.
        RouteRecorder.install();
        UserRFIDCardGuideActivity none = open("/User/RFIDCardGuide");
        // With no charger, the guide shows a message dialog, and its OK leads to the add-device
        // route.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(com.dorritro.ec002.common.R.id.tv_msg_content) != null);
        clickInDialog(app.getString(R.string.user_ok));
        assertEquals("/User/AddDeviceSpecs", RouteRecorder.last().getPath());
        // Finishing this guide keeps it from answering the second open.
        none.finish();

        cloud.addCharger(EMAIL, SN);
        open("/User/RFIDCardGuide");
        await(() -> "/User/ConnectBluetooth".equals(RouteRecorder.last().getPath()));
        // One charger skips the list: the connect screen gets enterType 1 and that charger's
        // entity.
        assertEquals(1, RouteRecorder.last().getExtras().getInt("enterType"));
        assertEquals(SN, ((HomeChargerEntity) RouteRecorder.last().getExtras().getSerializable("chargerInfo")).serialNo);
    }

    @Test
    public void entryWithItsOneChargerConnectedSendsTheAddCardCommandItself() throws Exception {
        signIn();
        cloud.addCharger(EMAIL, SN);
        bluetoothReady();
        BleCharger charger = new BleCharger("AA:BB:CC:DD:EE:04", SN).advertise();
        // connected before, as the main screen reconnects to the stored charger at start
        SPManager.getInstance(app).updateConnectBluetoothMac(charger.address, SN);
        BluetoothManager.getInstance().connect(new Device(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(charger.address)), true);
        await(() -> BluetoothManager.getInstance().isConnected());

        UserRFIDCardGuideActivity guide = open("/User/RFIDCardGuide");
        // The first open has no card on the reader, so the command fails and the operate-fail
        // toast appears; a plain await would not move the clock to the delayed command.
        awaitAsTimePasses(() -> toast() != null);
        assertEquals(app.getString(R.string.toast_operate_fail), toast());

        charger.cardOnReader = "04D4E5F6";
        // With a card on the reader, a second open reaches the bind screen.
        UserRFIDCardGuideActivity again = open("/User/RFIDCardGuide");
        awaitAsTimePasses(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(next() instanceof UserRFIDBindActivity);
        assertEquals(Collections.singletonList("04D4E5F6"), charger.cards);
    }

    /** Waits while the app's clock runs on (the command goes out 2 s after the charger list came). */
    private static void awaitAsTimePasses(java.util.function.BooleanSupplier condition) {
        await(() -> {
            // Each check first runs 100 ms of main-looper time, so posted delays elapse between
            // checks.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }
}

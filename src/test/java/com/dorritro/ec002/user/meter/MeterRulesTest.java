/*
 * Checks the rules of meter set-up and meter settings against the stub cloud and the device stubs
 * that DeviceTestBase provides. The tests cover resending the home Wi-Fi until the meter's web
 * server answers, where a scan of a meter bound elsewhere or unknown to the cloud leads, when the
 * maximum current can be set, and reading the current over Bluetooth for a wired meter. Each test
 * signs in, seeds chargers and meters in the stub cloud, opens a screen by route, drives it with
 * clicks, scans and dialogs, and then awaits screen text or cloud state.
 */
package com.dorritro.ec002.user.meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.constants.Constant;
import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;
import com.dorritro.ec002.stubs.BleCharger;
import com.dorritro.ec002.stubs.DeviceAccessPoint;
import com.dorritro.ec002.testing.RouteRecorder;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.ui.act.UserBindICollectorActivity;
import com.dorritro.ec002.user.ui.act.UserICollectorConfigNetTwoActivity;
import com.dorritro.ec002.user.ui.act.UserICollectorDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

public class MeterRulesTest extends DeviceTestBase {

    /**
     * Binds the meter to the charger straight through the cloud API, without the app, and returns
     * the response's code field as a string. The JSON body is built by concatenation, so the
     * values must not contain quotes.
     */
    private String bind(String meter, String charger) throws Exception {
        return cloudCall("POST", "rechargeAmmeter/bindAmmeter", "{\"ammeterNo\":\"" + meter + "\",\"serialNo\":\"" + charger + "\"}").get("code").getAsString();
    }

    @Test
    public void setUpResendsTheHomeWifiWhileThePhoneIsOnTheMeterHotspot() throws Exception {
        signIn();
        cloud.addCharger(EMAIL, SN);
        cloud.addMeter(METER, 1);
        // accessPoint points DEVICE_URL at the stub, and the next line overrides it, so the screen
        // starts out sending to nothing.
        DeviceAccessPoint ap = accessPoint();
        BaseUrlInterceptor.DEVICE_URL = "http://127.0.0.1:1/"; // the meter's web server is not up yet: sends fail
        phoneReady();
        // The phone already reports the hotspot SSID, made of the constant prefix plus the meter
        // number, before the screen opens; no network callback is fired in this test.
        joinNetwork(Constant.SSID_I_COLLECTOR_WIFI + METER);
        try {
            UserICollectorConfigNetTwoActivity two = open("/User/ICollectorConfigNetStepTwo", "snScanResult", SN, "ammeterNo", METER,
                    "homeWiFiBSsid", HOME_SSID, "homeWiFiPwd", HOME_PWD, "chargerCurrent", 0.0);
            long opened = System.currentTimeMillis();
            // A second of wall-clock time passes while sends fail, so a success after this can
            // only come from a later send.
            await(() -> System.currentTimeMillis() - opened > 1000);
            // Restoring the stub's address lets a later resend get through; the success text and
            // the SSID the stub recorded confirm it.
            BaseUrlInterceptor.DEVICE_URL = ap.url();
            await(() -> app.getString(R.string.home_success).contentEquals(two.getBinding().tvStateTips.getText()));
            assertEquals(HOME_SSID, ap.meterConfig.get("ssid").getAsString());
        } finally {
            // The stub access point is shut down even when an await or assertion fails, so its
            // server is not left running into later tests.
            ap.shutdown();
        }
    }

    @Test
    public void scanOfAMeterOnAnotherChargerOrOfAnUnknownOneEndsOnTheResult() throws Exception {
        signIn();
        cloud.addCharger(EMAIL, SN);
        cloud.addCharger(EMAIL, "EC002000000009");
        cloud.addMeter(METER, 1);
        // Both chargers belong to the user, and the meter is bound to the second one before SN's
        // bind screen scans it.
        bind(METER, "EC002000000009");
        phoneReady();
        // RouteRecorder captures routed navigation, so the path and extras of the last route can
        // be checked.
        RouteRecorder.install();
        UserBindICollectorActivity bind = open("/User/BindCurrentCollector", "Bundle", new HomeChargerEntity(SN));
        click(bind, R.id.tv_bind_collector);
        scan(bind, METER);
        await(() -> "/User/BindCurrentCollectorResult".equals(RouteRecorder.last().getPath()));
        // A meter already bound to another charger ends on the result route with enterType 1.
        assertEquals(1, RouteRecorder.last().getExtras().getInt("enterType"));

        // The shadow clock moves on a second so the second click is not within a second of the
        // first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(bind, R.id.tv_bind_collector);
        // IM9999 was never added to the stub cloud, so this scan is of an unknown meter and gives
        // enterType 0.
        scan(bind, "IM9999");
        await(() -> "/User/BindCurrentCollectorResult".equals(RouteRecorder.last().getPath()));
        assertEquals(0, RouteRecorder.last().getExtras().getInt("enterType"));
    }

    @Test
    public void maximumCurrentIsSetOnlyOnAnOnlineMeterAndFrom8To150() throws Exception {
        signIn();
        cloud.addCharger(EMAIL, SN);
        cloud.addMeter(METER, 1);
        bind(METER, SN);
        HomeChargerEntity charger = new HomeChargerEntity(SN);
        charger.ammeterNo = METER;
        charger.ammeterType = 1;
        charger.ammeterMaximumCurrents = 32;
        UserICollectorDetailsActivity offline = open("/User/ICollectorDetails", "Bundle", charger);
        ShadowDialog.reset();
        click(offline, R.id.rly_currents);
        // With ammeterFlag unset, a click on the current row opens no dialog; ShadowDialog is
        // reset first so that a null latest dialog proves this.
        assertNull(ShadowDialog.getLatestDialog());

        charger.ammeterFlag = 1;
        cloud.setOnline(METER, true);
        // A new details screen is opened from the changed entity after the meter is marked online
        // in both the entity and the cloud.
        UserICollectorDetailsActivity details = open("/User/ICollectorDetails", "Bundle", charger);
        // 151 and 7 lie just outside the 8 to 150 range in the test's name, and 8 is its lower
        // end; the test checks only that 8 ends up both shown and stored.
        for (String amps : new String[]{"151", "7", "8"}) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            click(details, R.id.rly_currents);
            enterCurrent(amps);
        }
        await(() -> "8".contentEquals(details.getBinding().tvCurrents.getText()));
        assertEquals(8, meter(METER).get("maximumCurrents").getAsInt());
    }

    @Test
    public void wiredMeterDetailsReadTheMeterCurrentOverBluetoothBeforeChangingIt() throws Exception {
        signIn();
        cloud.addCharger(EMAIL, SN);
        // Type 2 makes this the wired meter whose current goes over Bluetooth.
        cloud.addMeter(METER, 2);
        bind(METER, SN);
        bluetoothReady();
        BleCharger ble = new BleCharger("AA:BB:CC:DD:EE:03", SN).advertise();
        // The charger stub reports 25, which differs from the 32 in the entity, so 25 on screen
        // proves the value was read from the charger.
        ble.collectorCurrent = 25;
        HomeChargerEntity charger = new HomeChargerEntity(SN);
        charger.ammeterNo = METER;
        charger.ammeterType = 2;
        charger.ammeterMaximumCurrents = 32;
        UserICollectorDetailsActivity details = open("/User/ICollectorDetails", "Bundle", charger);
        click(details, R.id.rly_currents);
        clickInDialog(app.getString(R.string.dialog_confirm));
        connectOverBluetooth(next(), details);
        await(() -> "25".contentEquals(details.getBinding().tvCurrents.getText()));
        // The value read over Bluetooth is also saved to the cloud.
        assertEquals(25, meter(METER).get("maximumCurrents").getAsInt());

        // The current dialog is still the latest one after the read, so 30 goes in without another
        // click, and it reaches both the charger stub and the cloud.
        enterCurrent("30");
        await(() -> "30".contentEquals(details.getBinding().tvCurrents.getText()));
        assertEquals(30, ble.collectorCurrent);
        assertEquals(30, meter(METER).get("maximumCurrents").getAsInt());
    }
}

/*
 * Runs the meter set-up and details flows end to end against the stub cloud and device stubs.
 * These cover scanning a meter from the bind screen, binding a wired meter and setting its current
 * over Bluetooth, and sending the home Wi-Fi through the meter's access point, either
 * automatically or after a manual join. They also cover setting up again a meter that kept its
 * Wi-Fi, and following live status over a websocket. Tests seed the cloud, ready the phone's
 * radios through DeviceTestBase, open a screen by route, then take each started screen with next()
 * and await screen text or cloud state. The last test feeds the details screen through
 * homeTabFeed, which turns websocket status messages into bus events.
 */
package com.dorritro.ec002.user.meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.dordazo.websocket.response.CommonResponse;
import com.dordazo.websocket.util.SocketCmdUtil;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.constants.Constant;
import com.dorritro.ec002.common.event.home.WebSocketEvent;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;
import com.dorritro.ec002.stubs.BleCharger;
import com.dorritro.ec002.stubs.DeviceAccessPoint;
import com.dorritro.ec002.stubs.StatusSocketServer;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.ui.act.UserBind485ICollectorActivity;
import com.dorritro.ec002.user.ui.act.UserBindICollectorActivity;
import com.dorritro.ec002.user.ui.act.UserICollectorAgainConfigNetActivity;
import com.dorritro.ec002.user.ui.act.UserICollectorConfigNetOneActivity;
import com.dorritro.ec002.user.ui.act.UserICollectorConfigNetTwoActivity;
import com.dorritro.ec002.user.ui.act.UserICollectorDetailsActivity;
import com.dorritro.ec002.user.ui.act.UserManualConnectIConnectorWifiActivity;
import com.dratano.WebSocketProxy;
import com.dratano.WsStatusListener;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

public class MeterTest extends DeviceTestBase {

    @Test
    public void scannedWifiMeterGoesOnToItsWifiSetUp() throws Exception {
        signIn();
        cloud.addCharger(EMAIL, SN);
        // Type 1 is the meter kind that goes on to Wi-Fi set-up after the scan.
        cloud.addMeter(METER, 1);
        phoneReady();
        UserBindICollectorActivity bind = open("/User/BindCurrentCollector", "Bundle", new HomeChargerEntity(SN));
        click(bind, R.id.tv_bind_collector);
        scan(bind, METER);
        // peek leaves the started intent queued, where next() then finds it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent step = shadowOf(app).peekNextStartedActivity();
        // The step-one intent carries the scanned meter number and the charger serial.
        assertEquals(METER, step.getStringExtra("ammeterNo"));
        assertEquals(SN, step.getStringExtra("snScanResult"));
        assertTrue(next() instanceof UserICollectorConfigNetOneActivity);
    }

    @Test
    public void wired485MeterIsBoundThenItsCurrentSetOverBluetooth() throws Exception {
        signIn();
        cloud.addCharger(EMAIL, SN);
        cloud.addMeter(METER, 2);
        bluetoothReady();
        // The Bluetooth charger stub advertises under SN, and the current set later is read back
        // from its collectorCurrent.
        BleCharger charger = new BleCharger("AA:BB:CC:DD:EE:01", SN).advertise();
        UserBindICollectorActivity bind = open("/User/BindCurrentCollector", "Bundle", new HomeChargerEntity(SN));
        click(bind, R.id.tv_bind_collector);
        scan(bind, METER);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // A type 2 meter leads to the wired 485 bind screen instead of Wi-Fi set-up.
        UserBind485ICollectorActivity wired = next();
        click(wired, R.id.tv_bind);
        // A successful bind hides the bind button and shows the success block, and the cloud then
        // lists SN as the meter's charger.
        await(() -> wired.getBinding().tvBind.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, wired.getBinding().llyBindSuc.getVisibility());
        assertEquals(SN, meter(METER).get("serialNo").getAsString());

        click(wired, R.id.tv_setting);
        clickInDialog(app.getString(R.string.dialog_confirm));
        // The dialog's confirm opens the Bluetooth screen; the wired screen is the one in front
        // after "next".
        connectOverBluetooth(next(), wired);
        enterCurrent("20");
        // After 20 is entered the wired screen finishes, and 20 is found on the charger stub and
        // in the cloud.
        await(wired::isFinishing);
        assertEquals(20, charger.collectorCurrent);
        assertEquals(20, meter(METER).get("maximumCurrents").getAsInt());
    }

    @Test
    public void wifiSetUpThroughTheMeterAccessPointBindsIt() throws Exception {
        signIn();
        cloud.addCharger(EMAIL, SN);
        cloud.addMeter(METER, 1);
        DeviceAccessPoint ap = accessPoint();
        phoneReady();
        try {
            UserICollectorConfigNetOneActivity one = open("/User/ICollectorConfigNetStepOne", "ammeterNo", METER, "snScanResult", SN, "chargerCurrent", 0.0);
            type(one, R.id.et_wifi_name, HOME_SSID);
            type(one, R.id.et_wifi_pwd, HOME_PWD);
            // Step one carries the typed home network name and password on to step two.
            click(one, R.id.tv_next);
            UserICollectorConfigNetTwoActivity two = next();

            // The join is answered only after step two has opened, because joinRequestedNetwork
            // fires the callbacks already registered at that moment.
            joinRequestedNetwork(Constant.SSID_I_COLLECTOR_WIFI + METER);
            await(() -> app.getString(R.string.home_success).contentEquals(two.getBinding().tvStateTips.getText()));
            // meterConfig is what the stub access point received, and it must hold the home SSID
            // and password.
            JsonObject sent = ap.meterConfig;
            assertEquals(HOME_SSID, sent.get("ssid").getAsString());
            assertEquals(HOME_PWD, sent.get("pwd").getAsString());
            // Binding is polled after the success text; an exception, such as the NPE from a
            // missing serialNo, counts as not bound yet.
            await(() -> {
                try {
                    return SN.equals(cloudCall("GET", "rechargeAmmeter/getAmmeterStatus?ammeterNo=" + METER, null).getAsJsonObject("data").get("serialNo").getAsString());
                } catch (Exception e) {
                    return false;
                }
            });
            click(two, R.id.btn_top);
            UserICollectorDetailsActivity details = next();
            // The top button leads to the details screen, which shows the working status for the
            // bound meter.
            assertEquals(app.getString(R.string.meter_status_working), details.getBinding().tvStatusText.getText().toString());
        } finally {
            ap.shutdown();
        }
    }

    @Test
    public void manualJoinOfTheMeterHotspotResumesTheSetUp() throws Exception {
        signIn();
        cloud.addCharger(EMAIL, SN);
        cloud.addMeter(METER, 1);
        DeviceAccessPoint ap = accessPoint();
        phoneReady();
        try {
            UserICollectorConfigNetTwoActivity two = open("/User/ICollectorConfigNetStepTwo", "snScanResult", SN, "ammeterNo", METER,
                    "homeWiFiBSsid", HOME_SSID, "homeWiFiPwd", HOME_PWD, "chargerCurrent", 0.0);
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Each registered callback is told the requested network is unavailable, after which
            // the bottom button offers the manual join.
            for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) callback.onUnavailable();
            await(() -> app.getString(R.string.user_manually_connect).contentEquals(two.getBinding().btnBottom.getText()));
            click(two, R.id.btn_bottom);

            UserManualConnectIConnectorWifiActivity manual = next();
            click(manual, R.id.tv_confirm);
            // Confirming while the phone is not on the meter hotspot shows a toast naming the
            // hotspot to join.
            assertEquals(app.getString(R.string.meter_ap_link_tip, Constant.SSID_I_COLLECTOR_WIFI + METER), toast());
            joinNetwork(Constant.SSID_I_COLLECTOR_WIFI + METER);
            // Once the phone reports that SSID, a second confirm a second later on the shadow
            // clock finishes the manual screen, and step two goes on to send the home Wi-Fi.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            click(manual, R.id.tv_confirm);
            assertTrue(manual.isFinishing());
            await(() -> app.getString(R.string.home_success).contentEquals(two.getBinding().tvStateTips.getText()));
            assertEquals(HOME_SSID, ap.meterConfig.get("ssid").getAsString());
        } finally {
            ap.shutdown();
        }
    }

    @Test
    public void meterOnlineButUnboundIsSetUpAgainWithItsStoredWifi() throws Exception {
        signIn();
        cloud.addCharger(EMAIL, SN);
        cloud.addMeter(METER, 1);
        // set up on this charger before, which was then unbound and bound again: the meter keeps its Wi-Fi
        String charger = "{\"serialNo\":\"" + SN + "\"}";
        // This bind also stores wifiName, which the set-up-again screen shows later.
        cloudCall("POST", "rechargeAmmeter/bindAmmeter", "{\"ammeterNo\":\"" + METER + "\",\"serialNo\":\"" + SN + "\",\"wifiName\":\"" + HOME_SSID + "\"}");
        cloudCall("POST", "rechargePile/unBindPile", charger);
        cloudCall("POST", "rechargePile/bindPile", charger);
        // The meter is online, and the final await waits for its serialNo to come back as SN.
        cloud.setOnline(METER, true);
        phoneReady();
        UserBindICollectorActivity bind = open("/User/BindCurrentCollector", "Bundle", new HomeChargerEntity(SN));
        click(bind, R.id.tv_bind_collector);
        scan(bind, METER);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Scanning this online meter leads to the set-up-again screen, which shows the stored
        // Wi-Fi name.
        UserICollectorAgainConfigNetActivity again = next();
        assertEquals(HOME_SSID, again.getBinding().tvWifiName.getText().toString());
        click(again, R.id.tv_continue);
        UserICollectorConfigNetTwoActivity two = next();
        // The success text is there as soon as step two opens; no access point stub is started in
        // this test.
        assertEquals(app.getString(R.string.home_success), two.getBinding().tvStateTips.getText().toString());
        await(() -> {
            try {
                // has() is checked first, since the meter may carry no serialNo until the new bind
                // lands.
                return meter(METER).has("serialNo") && SN.equals(meter(METER).get("serialNo").getAsString());
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void detailsFollowTheMeterLiveAndSaveItsMaximumCurrent() throws Exception {
        signIn();
        cloud.addCharger(EMAIL, SN);
        cloud.addMeter(METER, 1);
        cloudCall("POST", "rechargeAmmeter/bindAmmeter", "{\"ammeterNo\":\"" + METER + "\",\"serialNo\":\"" + SN + "\"}");
        // The bind and a maximum of 32 go in through the cloud API, and 32 is what the details
        // screen shows first.
        cloudCall("POST", "rechargeAmmeter/saveMaximumCurrents", "{\"ammeterNo\":\"" + METER + "\",\"serialNo\":\"" + SN + "\",\"maximumCurrents\":32}");
        StatusSocketServer socket = new StatusSocketServer(cloud);
        socket.start();
        // The app's websocket address is pointed at the status server, which is built on the same
        // stub cloud.
        BaseUrlInterceptor.WEB_SOCKET_URL = socket.url();
        try {
            homeTabFeed();
            // The entity comes from the cloud's charger list, so it carries the meter fields the
            // cloud returns rather than ones set by hand.
            HomeChargerEntity charger = GsonUtils.fromJson(cloudCall("POST", "rechargePile/list", "{}").getAsJsonArray("data").get(0).toString(), HomeChargerEntity.class);
            UserICollectorDetailsActivity details = open("/User/ICollectorDetails", "Bundle", charger);
            assertEquals(app.getString(R.string.user_offline), details.getBinding().tvStatusText.getText().toString());
            assertEquals("32", details.getBinding().tvCurrents.getText().toString());

            cloud.setOnline(METER, true);
            // After the cloud marks the meter online, the test takes no further action and only
            // awaits the working status on screen.
            await(() -> app.getString(R.string.meter_status_working).contentEquals(details.getBinding().tvStatusText.getText()));
            click(details, R.id.rly_currents);
            enterCurrent("40");
            await(() -> "40".contentEquals(details.getBinding().tvCurrents.getText()));
            assertEquals(40, meter(METER).get("maximumCurrents").getAsInt());
        } finally {
            // The proxy comes from getInstance and outlives this test, so it is stopped before the
            // server shuts down.
            WebSocketProxy.getInstance(app).stopWebSocket();
            socket.shutdown();
        }
    }

    /**
     * The home tab (its own module) keeps the status websocket open and posts each charger status as a
     * WebSocketEvent, as HomeContract.parserSocketMessage does; the meter details screen listens to those.
     */
    void homeTabFeed() {
        // The status listener is set before startWebSocket, so it receives messages from the
        // start.
        WebSocketProxy proxy = WebSocketProxy.getInstance(app);
        proxy.setStatusListener(new WsStatusListener() {
            @Override
            public void onMessage(String text) {
                CommonResponse response = SocketCmdUtil.parseResponse(text);
                // Only status notifications are forwarded, each posted with 0 as the event's first
                // argument and the response JSON parsed as HomeChargerEntity.
                if (SocketCmdUtil.isStatusNotificationMsg(response)) {
                    // RxBus.getInstance is called for each message, so it posts on the bus created
                    // after freshSingletons cleared the old one.
                    RxBus.getInstance().post(new WebSocketEvent(0, GsonUtils.fromJson(response.responseJson, HomeChargerEntity.class)));
                }
            }
        });
        proxy.startWebSocket();
    }
}

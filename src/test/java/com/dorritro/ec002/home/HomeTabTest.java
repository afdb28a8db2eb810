/*
 * Runs the home tab inside HomeTabHost and drives it by clicks: charging now, picking a car,
 * reserving, settings, plug and charge, forced upgrades and the first-run guide. openTab waits
 * until the charger list has laid out the account's one charger before a test touches the tab.
 * Results are read three ways: from the route the app navigated to, from the dialog or popup shown
 * last, and from the charger's fields in the local cloud server. Tests that need live charger
 * status call startSocket before opening the tab.
 */
package com.dorritro.ec002.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.home.ui.act.HomeChargerStateDetailActivity;
import com.dorritro.ec002.testing.RouteRecorder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The home tab (MainHomeFragment) as the main screen hosts it, against the cloud and status websocket stand-ins. */
public class HomeTabTest extends HomeTestBase {

    /**
     * The last tab opened; firstRunShowsTheGuideOnce closes it through this controller before it
     * opens a second tab.
     */
    private ActivityController<HomeTabHost> host;

    private HomeTabHost openTab() {
        host = keep(Robolectric.buildActivity(HomeTabHost.class).setup());
        RecyclerView list = host.get().findViewById(R.id.rcy_charger);
        // Waits for exactly one item, since the account owns one charger, and for a laid-out
        // child, so that tests can read and click its card.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() > 0);
        return host.get();
    }

    @Test
    public void chargeNowStartsChargingAndOpensTheLiveDetail() throws Exception {
        startSocket();
        addCar("Model 3");
        HomeTabHost tab = openTab();
        RecyclerView list = tab.findViewById(R.id.rcy_charger);
        assertEquals(SN, ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The car name arrives after the list does, so wait for the first car added before
        // tapping.
        await(() -> "Model 3".contentEquals(((TextView) tab.findViewById(R.id.tv_car)).getText()));
        tab.findViewById(R.id.rly_charge_now).performClick();
        await(() -> "/Home/ChargerStateDetail".equals(lastRoute()));
        // Charging now sets the charger's gunFlag in the cloud to "2"; in
        // forcedUpgradeIsAskedForBeforeCharging it stays "1".
        assertEquals("2", cloud.charger(SN).get("gunFlag").getAsString());
        HomeChargerStateDetailActivity detail = this.<HomeChargerStateDetailActivity>started().get();
        await(() -> detail.findViewById(R.id.rly_bottom_btn).getVisibility() == View.VISIBLE);
    }

    @Test
    public void chargeNowWaitIsNotDismissable() throws Exception {
        addCar("Model 3");
        HomeTabHost tab = openTab();
        await(() -> "Model 3".contentEquals(((TextView) tab.findViewById(R.id.tv_car)).getText()));
        tab.findViewById(R.id.rly_charge_now).performClick();
        await(() -> "/Home/ChargerStateDetail".equals(lastRoute()));
        // Picks the last LoadingProgressDialog shown, since reduce keeps the later of each pair;
        // get fails the test when none was shown.
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof com.dorritro.ec002.lib_base.widget.LoadingProgressDialog).reduce((a, b) -> b).get();
        assertFalse(shadowOf(loading).isCancelable());
    }

    @Test
    public void chosenCarIsTheOneReservedWith() throws Exception {
        addCar("Model 3");
        String second = addCar("Zoe");
        HomeTabHost tab = openTab();
        await(() -> "Model 3".contentEquals(((TextView) tab.findViewById(R.id.tv_car)).getText()));
        tab.findViewById(R.id.lly_car).performClick();
        // The car chooser opens as a popup window, not as a dialog.
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        RecyclerView cars = pop.getContentView().findViewById(R.id.rcy_operation);
        // Idles so that the popup's list lays out its rows; row 1 is Zoe, the second car added.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        cars.getChildAt(1).performClick();
        assertEquals("Zoe", ((TextView) tab.findViewById(R.id.tv_car)).getText().toString());

        // A second passes before the next tap, because the app drops quick repeats of a tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tab.findViewById(R.id.rly_reserve_charging).performClick();
        await(() -> "/Home/ReserveTimeSetting".equals(lastRoute()));
        // The reservation screen gets the chosen car's id, the charger's current and its serial
        // number as extras.
        assertEquals(second, RouteRecorder.last().getExtras().getString("chargeCarId"));
        assertEquals("32", RouteRecorder.last().getExtras().getString("chargerCurrent"));
        assertEquals(SN, RouteRecorder.last().getExtras().getString("snScanResult"));
    }

    @Test
    public void withoutACarTheTabOffersToAddOneFirst() {
        HomeTabHost tab = openTab();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tab.findViewById(R.id.rly_charge_now).performClick();
        // Without a car, charging now first asks the user to add one.
        assertEquals(app.getString(R.string.add_car_tips_text), ((TextView) inDialog(R.id.tv_msg_content)).getText().toString());
        answerDialog(true);
        // Confirming opens the car editor instead of charging.
        assertEquals("/User/CarEdit", lastRoute());
        // skipping the prompt charges without a car
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tab.findViewById(R.id.rly_charge_now).performClick();
        // Declining the same prompt starts charging anyway.
        answerDialog(false);
        await(() -> "2".equals(cloud.charger(SN).get("gunFlag").getAsString()));
    }

    @Test
    public void settingsAddDeviceAndCardOpenTheirScreens() throws Exception {
        startSocket();
        HomeTabHost tab = openTab();
        // Waits for the websocket proxy to connect before the clicks below.
        await(() -> com.dratano.WebSocketProxy.getInstance(app).isConnected());
        tab.findViewById(R.id.iv_setting).performClick();
        assertEquals("/Home/ChargeSetting", lastRoute());
        tab.findViewById(R.id.lly_add_device).performClick();
        assertEquals("/User/AddDeviceSpecs", lastRoute());

        // a charging charger's card opens the live detail
        call("rechargePile/startRecharge", "serialNo", SN);
        RecyclerView list = tab.findViewById(R.id.rcy_charger);
        // Charging was started through the cloud directly, so wait until the card shows its
        // charging mark.
        await(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_charging).getVisibility() == View.VISIBLE);
        list.getChildAt(0).performClick();
        assertEquals("/Home/ChargerStateDetail", lastRoute());
    }

    @Test
    public void forcedUpgradeIsAskedForBeforeCharging() throws Exception {
        addCar("Model 3");
        // A charger on firmware 1.1.0 with the forced-update flag set.
        cloud.charger(SN).addProperty("version", "1.1.0");
        cloud.charger(SN).addProperty("forcedUpdateFlag", true);
        HomeTabHost tab = openTab();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tab.findViewById(R.id.rly_charge_now).performClick();
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg_content) != null);
        assertEquals(app.getString(R.string.firmware_upgrade_tips), ((TextView) inDialog(R.id.tv_msg_content)).getText().toString());
        answerDialog(true);
        assertEquals("/Home/FirmwareUpgrade", lastRoute());
        // Confirming routes to the firmware upgrade, and gunFlag keeps its "1", so no charge was
        // started.
        assertEquals("1", cloud.charger(SN).get("gunFlag").getAsString());
    }

    @Test
    public void plugAndChargeCanBeTurnedOffFromTheTab() {
        // With chargeSwitch on, the tab shows the plug-and-play row.
        cloud.charger(SN).addProperty("chargeSwitch", true);
        HomeTabHost tab = openTab();
        await(() -> tab.findViewById(R.id.rly_plug_play).getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tab.findViewById(R.id.rly_plug_play).performClick();
        answerDialog(true);
        // Confirming turns the cloud's chargeSwitch off.
        await(() -> !cloud.charger(SN).get("chargeSwitch").getAsBoolean());
    }

    @Test
    public void plugAndChargeWithoutNetworkAsksToSetItUp() {
        // With this flag set, the tab asks for network setup as soon as it opens, with no tap.
        cloud.charger(SN).addProperty("isShowConfigNetwork", true);
        openTab();
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg_content) != null);
        assertEquals(app.getString(R.string.dialog_config_net_tips), ((TextView) inDialog(R.id.tv_msg_content)).getText().toString());
        answerDialog(true);
        assertEquals("/User/ConfigNetStepOne", lastRoute());
    }

    @Test
    public void firstRunShowsTheGuideOnce() {
        // Setup set the guide flag to true; setting it to false here lets the guide show on the
        // first open.
        SPManager.getInstance(app).updateShowGuide(false);
        View first = openTab().getWindow().getDecorView();
        await(() -> first.findViewById(R.id.tv_skip_1) != null);
        // Closes the first host fully before the second one opens.
        host.pause().stop().destroy();
        View second = openTab().getWindow().getDecorView();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The second open shows no guide, because the first showing was recorded.
        assertNull(second.findViewById(R.id.tv_skip_1));
    }
}

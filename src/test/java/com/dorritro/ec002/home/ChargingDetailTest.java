/*
 * Opens the charging detail screen while a home tab activity stays alive with its status websocket
 * connected and a charge started through the cloud. The screen's readings come from the entity it
 * is opened with and from socket pushes. The tests change cloud settings or charger state through
 * call and socket.notifyCharger, then wait for the views to follow. One test swaps RxJava's
 * computation scheduler for a TestScheduler to step through the five-minute close timer, and the
 * After method restores the default schedulers.
 */
package com.dorritro.ec002.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.home.ui.act.HomeChargerStateDetailActivity;
import com.dratano.WebSocketProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

/** Live charging detail (/Home/ChargerStateDetail), fed by the status websocket that the home tab keeps open. */
public class ChargingDetailTest extends HomeTestBase {
    private ActivityController<HomeTabHost> tab;

    @Before
    public void chargeWithTheHomeTabOpen() throws Exception {
        startSocket();
        // The controller is kept so the tab and its socket stay up for the whole test.
        tab = keep(Robolectric.buildActivity(HomeTabHost.class).setup());
        await(() -> WebSocketProxy.getInstance(app).isConnected());
        call("rechargePile/startRecharge", "serialNo", SN);
        // the tab's own state request (a second after it connects) and the notice of the charge reach it before a detail opens
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Idling the looper runs the tab's delayed state request. The sleep then gives work on
        // other threads time to finish, and both must be done before a detail screen opens.
        Thread.sleep(500);
        await(() -> true);
    }

    @After
    public void closeTab() {
        // This undoes the scheduler handler that one test installs. Without it, later tests would
        // keep the TestScheduler and their timers would never fire.
        RxJavaPlugins.reset();
    }

    private HomeChargerStateDetailActivity openDetail(HomeChargerEntity charger) {
        return this.<HomeChargerStateDetailActivity>open("/Home/ChargerStateDetail", "Bundle", charger).get();
    }

    private static String text(HomeChargerStateDetailActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void readingsFollowTheSocketInTheChosenUnit() throws Exception {
        HomeChargerEntity charger = charger();
        charger.startDate = "22:00";
        charger.endDate = "06:30";
        // The time format is set before opening, because the screen takes it when it opens: "24"
        // hides the AM/PM label.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        HomeChargerStateDetailActivity act = openDetail(charger);
        assertEquals("22:00", text(act, R.id.tv_start_time));
        assertEquals(View.GONE, act.findViewById(R.id.tv_am).getVisibility());
        assertEquals("230v", text(act, R.id.tv_voltage));
        assertEquals("32A", text(act, R.id.tv_current));
        assertEquals("7kW", text(act, R.id.tv_kwPower));
        assertTrue(text(act, R.id.tv_power).endsWith("kWh"));
        assertEquals("25\u00b0C", text(act, R.id.tv_temperature));
        assertEquals(View.VISIBLE, act.findViewById(R.id.rly_bottom_btn).getVisibility());

        // The unit is changed in the cloud, and a status push for the charger then makes the
        // screen redraw in it: 25 x 9 / 5 + 32 = 77.
        call("systemSetting/saveOrUpdateUserUnit", "temperatureUnit", "\u00b0F");
        socket.notifyCharger(SN);
        await(() -> "77\u00b0F".equals(text(act, R.id.tv_temperature)));

        // the reservation window in the 12-hour form
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        HomeChargerStateDetailActivity twelve = openDetail(charger);
        // 22:00 is after noon, so it shows as PM:10:00, and 06:30 stays AM:06:30, with the prefix
        // placed before the time.
        assertEquals("PM:10:00", text(twelve, R.id.tv_start_time));
        assertEquals("AM:06:30", text(twelve, R.id.tv_end_time));
    }

    @Test
    public void stoppingEndsTheSessionAndShowsItsReport() {
        // opened with the charger as the list has it, without readings: the charger's own reports fill the screen
        HomeChargerEntity listed = new com.google.gson.Gson().fromJson(call("rechargePile/list").getAsJsonArray("data").get(0), HomeChargerEntity.class);
        HomeChargerStateDetailActivity act = openDetail(listed);
        // The readings appear only once a report has arrived, so the wait covers both the voltage
        // and the bottom button.
        await(() -> "230v".equals(text(act, R.id.tv_voltage)) && act.findViewById(R.id.rly_bottom_btn).getVisibility() == View.VISIBLE);
        act.findViewById(R.id.iv_bottom_btn).performClick();
        // The first tap stops charging, shown by the cloud's gunFlag reaching "5" and the report
        // animation being hidden. The second tap opens the report dialog.
        await(() -> "5".equals(cloud.charger(SN).get("gunFlag").getAsString()));
        await(() -> act.findViewById(R.id.lav_report).getVisibility() == View.GONE);
        act.findViewById(R.id.iv_bottom_btn).performClick();
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_charging_coulomb) != null);
        TextView energy = inDialog(R.id.tv_charging_coulomb);
        assertTrue(energy.getText().toString().contains("kWh"));
        inDialog(R.id.tv_confirm).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void finishedChargeClosesTheScreenAfterFiveMinutes() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler timer now runs on clock, which moves only when it is
        // advanced.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        HomeChargerStateDetailActivity act = openDetail(charger());
        call("rechargePile/stopRecharge", "serialNo", SN);
        await(() -> "5".equals(charger().gunFlag) && text(act, R.id.tv_page_label).equals(app.getString(R.string.status_completed)));
        Thread.sleep(300); // the five-minute timer is set up on a background thread
        // Four minutes must leave the screen open, and one more minute, five in total, closes it.
        clock.advanceTimeBy(4, TimeUnit.MINUTES);
        await(() -> true);
        assertFalse(act.isFinishing());
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        await(act::isFinishing);
    }
}

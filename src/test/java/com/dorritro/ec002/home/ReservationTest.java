/*
 * Exercises reserved charging against the local cloud server: the weekly or daily plan screen, the
 * screen for one day's window, the active reservation's detail, and the reservation log. Tests
 * either set up a plan through the cloud with reserve or build it through the screens. They then
 * read the cloud's copy back with days or charger to check what was saved. Plan times are HH:mm
 * strings, every test starts in the 24-hour form, and inHours gives times relative to now. weekDay
 * runs from 1 for Monday to 7 for Sunday, and 0 means every day.
 */
package com.dorritro.ec002.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.widget.wheelpicker.WheelView;
import com.dorritro.ec002.common.widget.wheelpicker.widget.TimeWheelLayout;
import com.dorritro.ec002.home.ui.act.HomeReserveDetailActivity;
import com.dorritro.ec002.home.ui.act.HomeReserveLogActivity;
import com.dorritro.ec002.home.ui.act.HomeReserveLogDetailActivity;
import com.dorritro.ec002.home.ui.act.HomeReserveTimeRangeActivity;
import com.dorritro.ec002.home.ui.act.HomeReserveTimeSettingActivity;
import com.dorritro.ec002.testing.RouteRecorder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Reserved charging: weekly or daily plan, one day's window, the active reservation and its log. */
public class ReservationTest extends HomeTestBase {

    /**
     * Opens the plan screen with the charger's serial number, a current of "32" and the car id,
     * which is empty when there is none, then waits until the plan has loaded.
     */
    private HomeReserveTimeSettingActivity openPlan(String carId) {
        HomeReserveTimeSettingActivity act = this.<HomeReserveTimeSettingActivity>open("/Home/ReserveTimeSetting",
                "snScanResult", SN, "chargerCurrent", "32", "chargeCarId", carId, "productItem", 1).get();
        // the plan has come: each day's row shows its day
        await(() -> ((TextView) act.findViewById(R.id.item_unified).findViewById(R.id.tv_week)).length() > 0);
        return act;
    }

    /** The plan the cloud keeps for the charger: its days by weekDay. */
    private Map<Integer, JsonObject> days() {
        // Maps each entry of the plan by its weekDay, so a later entry with the same weekDay
        // replaces an earlier one. A plan without rechargePlanValues gives an empty map. Each call
        // fetches afresh, so days can be polled inside await.
        Map<Integer, JsonObject> days = new HashMap<>();
        JsonObject plan = call("GET newRechargePlan/queryUserPlan/" + SN).getAsJsonObject("data");
        if (plan.has("rechargePlanValues")) {
            for (com.google.gson.JsonElement e : plan.getAsJsonArray("rechargePlanValues")) {
                days.put(e.getAsJsonObject().get("weekDay").getAsInt(), e.getAsJsonObject());
            }
        }
        return days;
    }

    /** Times show as the cloud sends them in the 24-hour form, which each test starts in. */
    @Before
    public void in24HourForm() {
        // Set before each test; dayWindowInTwelveHourFormAsksBeforeDroppingAChange switches it to
        // "12" for itself.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
    }

    /**
     * Returns now plus the given hours as HH:mm, with the date dropped: 23:30 plus 2 gives 01:30,
     * and -1 at 00:30 gives 23:30.
     */
    private static String inHours(int hours) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR_OF_DAY, hours);
        return new SimpleDateFormat("HH:mm", Locale.US).format(c.getTime());
    }

    /** A plan set up outside the screens under test: one open window on the weekDay (0 every day). */
    private void reserve(boolean daily, int weekDay, String start, String end) {
        // Builds one open day with a powerCapacity of "32" and saves it for SN with the plan
        // switched on; daily goes in as planType.
        JsonObject value = new JsonObject();
        value.addProperty("weekDay", weekDay);
        value.addProperty("startDate", start);
        value.addProperty("endDate", end);
        value.addProperty("powerCapacity", "32");
        value.addProperty("open", true);
        JsonArray values = new JsonArray();
        values.add(value);
        call("newRechargePlan/saveOrUpdateRechargePlan", "serialNo", SN, "planType", daily, "productItem", 1, "isOpen", true, "rechargePlanValues", values);
    }

    /**
     * The on/off switch inside a day row, found through the row's id.
     */
    private static Switch itemSwitch(HomeReserveTimeSettingActivity act, int item) {
        return act.findViewById(item).findViewById(R.id.swh);
    }

    @Test
    public void dailyPlanIsSavedAndTheChargerHoldsIt() throws Exception {
        HomeReserveTimeSettingActivity act = openPlan("");
        Switch master = act.findViewById(R.id.swh_master);
        // A new account's charger has no plan, so the master switch starts off.
        assertFalse(master.isChecked());
        master.setChecked(true);
        // Turning the master switch on shows the day section.
        await(() -> act.findViewById(R.id.nsv_reserve_day).getVisibility() == View.VISIBLE);
        // Picks the every-day plan, whose row is item_unified.
        act.findViewById(R.id.tv_unified).performClick();
        Switch daily = itemSwitch(act, R.id.item_unified);
        daily.setChecked(true);
        // The plan is saved on the switch change; wait until the cloud holds an open every-day
        // entry.
        await(() -> days().containsKey(0) && days().get(0).get("open").getAsBoolean());
        assertEquals("18:00", days().get(0).get("startDate").getAsString());
        HomeChargerEntity charger = charger();
        // The charger list sees the plan as well, with its window's start and end.
        assertTrue(charger.planFlag);
        assertEquals("18:00", charger.startDate);
        assertEquals("06:00", charger.endDate);
        // the default window runs 18:00 to 06:00, twelve hours
        assertEquals("12h 00m", ((TextView) act.findViewById(R.id.item_unified).findViewById(R.id.tv_duration)).getText().toString());
    }

    @Test
    public void dayWindowIsRefusedWhenItOverlapsOrCrowdsTheDayBefore() throws Exception {
        // Monday (weekDay 1) runs from 18:00 to 06:00, so it ends on Tuesday morning.
        reserve(false, 1, "18:00", "06:00");
        HomeReserveTimeSettingActivity plan = openPlan("");
        await(() -> plan.findViewById(R.id.lly_subsection).getVisibility() == View.VISIBLE);
        // The second day row opens Tuesday's window screen.
        plan.findViewById(R.id.item_subsection_2).performClick();
        HomeReserveTimeRangeActivity tuesday = this.<HomeReserveTimeRangeActivity>started().get();
        TimeWheelLayout start = tuesday.findViewById(R.id.twl_start);
        TimeWheelLayout end = tuesday.findViewById(R.id.twl_end);

        // Monday's window ends at 06:00 on Tuesday: 05:00 overlaps it
        start.setSelectedItem("", 5, 0);
        // The first argument is the AM/PM part, left empty in the 24-hour form.
        end.setSelectedItem("", 8, 0);
        tuesday.findViewById(R.id.btn_save).performClick();
        // Refused with the overlap message, shown in a dialog.
        assertEquals(app.getString(R.string.server_error_code_10301), ((TextView) inDialog(R.id.tv_msg_content)).getText().toString());
        answerDialog(true);

        // 06:15 leaves less than half an hour after it
        start.setSelectedItem("", 6, 15);
        // Lets the wheel settle on the new time before saving.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        tuesday.findViewById(R.id.btn_save).performClick();
        // The message names the chosen start, 06:15, which is only 15 minutes after Monday's 06:00
        // end.
        assertTrue(((TextView) inDialog(R.id.tv_msg_content)).getText().toString().contains("06:15"));
        answerDialog(true);

        // a window must last five minutes
        start.setSelectedItem("", 8, 0);
        end.setSelectedItem("", 8, 3);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        tuesday.findViewById(R.id.btn_save).performClick();
        // 08:00 to 08:03 lasts three minutes, under five, so it is refused with a toast and
        // nothing reaches the cloud for Tuesday.
        assertEquals(app.getString(R.string.server_error_code_10106), lastToast());
        assertFalse(days().containsKey(2));

        start.setSelectedItem("", 7, 0);
        end.setSelectedItem("", 9, 30);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        tuesday.findViewById(R.id.btn_save).performClick();
        // A save that passes the checks closes the screen.
        await(tuesday::isFinishing);
        assertEquals("07:00", days().get(2).get("startDate").getAsString());
        assertEquals("09:30", days().get(2).get("endDate").getAsString());
        // Tuesday's window is stored beside Monday's, which stays open.
        assertTrue(days().get(1).get("open").getAsBoolean());
    }

    @Test
    public void sundayIsTheDayBeforeMonday() {
        // Sunday (weekDay 7) runs from 22:00 to 06:00, ending on Monday morning.
        reserve(false, 7, "22:00", "06:00");
        HomeReserveTimeSettingActivity plan = openPlan("");
        await(() -> plan.findViewById(R.id.lly_subsection).getVisibility() == View.VISIBLE);
        plan.findViewById(R.id.item_subsection_1).performClick();
        HomeReserveTimeRangeActivity monday = this.<HomeReserveTimeRangeActivity>started().get();
        ((TimeWheelLayout) monday.findViewById(R.id.twl_start)).setSelectedItem("", 5, 0);
        ((TimeWheelLayout) monday.findViewById(R.id.twl_end)).setSelectedItem("", 8, 0);
        monday.findViewById(R.id.btn_save).performClick();
        // Monday's 05:00 to 08:00 is refused as overlapping Sunday's window, so the week wraps
        // from Sunday to Monday.
        assertEquals(app.getString(R.string.server_error_code_10301), ((TextView) inDialog(R.id.tv_msg_content)).getText().toString());
    }

    @Test
    public void planTimesAreThoseOfThePhonesTimeZone() {
        // Keeps the default zone to put it back in finally, since later tests on the JVM share it.
        java.util.TimeZone home = java.util.TimeZone.getDefault();
        try {
            // A zone five and a half hours ahead of GMT.
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"));
            HomeReserveTimeSettingActivity act = openPlan("");
            ((Switch) act.findViewById(R.id.swh_master)).setChecked(true);
            // Turning the master switch on saves the plan; wait until the cloud holds it open.
            await(() -> call("GET newRechargePlan/queryUserPlan/" + SN).getAsJsonObject("data").get("isOpen").getAsBoolean());
            // The plan is saved with the phone's zone as a GMT offset.
            assertEquals("GMT+05:30", call("GET newRechargePlan/queryUserPlan/" + SN).getAsJsonObject("data").get("timeZone").getAsString());
        } finally {
            java.util.TimeZone.setDefault(home);
        }
    }

    @Test
    public void dayWindowInTwelveHourFormAsksBeforeDroppingAChange() throws Exception {
        // Only this test uses the 12-hour form.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        HomeReserveTimeSettingActivity plan = openPlan("");
        plan.findViewById(R.id.item_unified).performClick();
        HomeReserveTimeRangeActivity range = this.<HomeReserveTimeRangeActivity>started().get();
        TimeWheelLayout start = range.findViewById(R.id.twl_start);
        // The wheel still reports its time in 24-hour form, so the default start reads 18:00.
        assertEquals("18:00", start.getSelectedTime());
        start.setSelectedItem("PM", 10, 30);
        // PM with 10:30 is reported as 22:30.
        assertEquals("22:30", start.getSelectedTime());
        range.findViewById(R.id.iv_question_img).performClick();
        // The question mark opens a popup window.
        assertNotNull(org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow());

        range.findViewById(R.id.lly_left_back).performClick();
        // Leaving with an unsaved change asks whether to save it.
        assertEquals(app.getString(R.string.save_alert), ((TextView) inDialog(R.id.tv_msg_content)).getText().toString());
        answerDialog(true);
        await(range::isFinishing);
        // Confirming saves the change to the every-day entry before the screen closes.
        assertEquals("22:30", days().get(0).get("startDate").getAsString());
    }

    @Test
    public void slowDragOnATimeWheelSavesTheHourDraggedTo() throws Exception {
        HomeReserveTimeSettingActivity plan = openPlan("");
        plan.findViewById(R.id.item_unified).performClick();
        HomeReserveTimeRangeActivity range = this.<HomeReserveTimeRangeActivity>started().get();
        TimeWheelLayout start = range.findViewById(R.id.twl_start);
        WheelView hours = start.findViewById(R.id.wv_hour);
        // the finger pulls 18 down two rows from the upper part, rests and lifts below the middle
        float row = 44 * app.getResources().getDisplayMetrics().density, x = hours.getWidth() / 2f, from = hours.getHeight() / 4f;
        // All events share one down time. Their own times step 300 ms to the move, rest a second
        // at the same point, then lift 200 ms later.
        long t = android.os.SystemClock.uptimeMillis();
        hours.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        // Two rows down brings earlier hours to the middle, so 18 moves to 16.
        hours.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, x, from + 2 * row, 0));
        hours.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_MOVE, x, from + 2 * row, 0));
        hours.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, from + 2 * row, 0));
        // Sixty steps of 20 ms give 1.2 seconds of looper time, and each step calls computeScroll
        // by hand to move the wheel's scroll on.
        for (int i = 0; i < 60; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            hours.computeScroll();
        }
        assertEquals("16:00", start.getSelectedTime());
        range.findViewById(R.id.btn_save).performClick();
        await(range::isFinishing);
        // The saved every-day start matches what the wheel showed.
        assertEquals("16:00", days().get(0).get("startDate").getAsString());
    }

    @Test
    public void activeReservationCountsDownAndIsCancelled() throws Exception {
        // A daily plan that opens two hours from now and closes four hours from now.
        reserve(true, 0, inHours(2), inHours(4));
        HomeChargerEntity charger = charger();
        assertTrue(charger.planFlag && charger.timeRemain > 3600);
        HomeReserveDetailActivity act = this.<HomeReserveDetailActivity>open("/Home/ReserveDetail", "Bundle", charger).get();
        await(() -> act.findViewById(R.id.tv_time).getVisibility() == View.VISIBLE);
        // The detail is built from the charger passed in its Bundle extra.
        assertEquals(charger.startDate, ((TextView) act.findViewById(R.id.tv_start_time)).getText().toString());
        String before = ((TextView) act.findViewById(R.id.tv_time)).getText().toString();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // Two seconds of looper time change the countdown text.
        assertFalse(before.equals(((TextView) act.findViewById(R.id.tv_time)).getText().toString()));

        act.findViewById(R.id.tv_cancel).performClick();
        answerDialog(true);
        await(act::isFinishing);
        // Cancelling this daily plan clears the charger's plan flag.
        assertFalse(charger().planFlag);
    }

    @Test
    public void reservationThatCannotStartClosesWhenItsTimeComes() throws Exception {
        reserve(true, 0, inHours(2), inHours(4));
        // No car is plugged in, so the reservation cannot start charging when its time comes.
        cloud.setPlugged(SN, false);
        startSocket();
        // The home tab is opened and kept running while the detail is open.
        keep(org.robolectric.Robolectric.buildActivity(HomeTabHost.class).setup());
        await(() -> com.dratano.WebSocketProxy.getInstance(app).isConnected());
        // Gives the new connection time on the looper and on other threads before the detail
        // opens.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Thread.sleep(500);
        await(() -> true);
        HomeReserveDetailActivity act = this.<HomeReserveDetailActivity>open("/Home/ReserveDetail", "Bundle", charger()).get();
        // The window is still two hours away, so the detail stays open.
        assertFalse(act.isFinishing());
        // moved to now from another phone: its time has come, with no car plugged in
        reserve(true, 0, inHours(-1), inHours(1));
        // The detail closes by itself once its window has begun with no car plugged in, showing
        // the toast below.
        await(act::isFinishing);
        assertEquals(app.getString(R.string.unable_start_charging_tips2), lastToast());
    }

    @Test
    public void weeklyReservationIsCancelledForItsDayOrAltogether() throws Exception {
        // Calendar counts Sunday as 1 through Saturday as 7; this maps it to Monday 1 through
        // Sunday 7. Monday (2) gives (2 + 5) % 7 + 1 = 1, Sunday (1) gives 7, and Saturday (7)
        // gives 6.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        // A weekly window for today only, two to three hours from now.
        reserve(false, today, inHours(2), inHours(3));
        HomeReserveDetailActivity act = this.<HomeReserveDetailActivity>open("/Home/ReserveDetail", "Bundle", charger()).get();
        await(() -> true);
        act.findViewById(R.id.tv_cancel).performClick();
        // the cancel dialog's confirm keeps the plan and closes only this day
        answerDialog(true);
        await(() -> !days().get(today).get("open").getAsBoolean());
    }

    @Test
    public void reservationCanChargeNowRescheduleAndChangeItsCurrent() throws Exception {
        reserve(true, 0, inHours(2), inHours(4));
        HomeReserveDetailActivity act = this.<HomeReserveDetailActivity>open("/Home/ReserveDetail", "Bundle", charger()).get();
        await(() -> true);
        act.findViewById(R.id.rly_reserve).performClick();
        await(() -> "/Home/ReserveTimeRange".equals(lastRoute()));
        // Rescheduling opens the window screen with enterType 0.
        assertEquals(0, RouteRecorder.last().getExtras().getInt("enterType"));

        act.findViewById(R.id.lly_current).performClick();
        ((com.dorritro.ec002.common.widget.CurrentSeekBar) inDialog(R.id.current_seek_bar)).setProgress(20);
        // Confirming 20 on the current bar saves it as the plan's powerCapacity.
        inDialog(R.id.rly_confirm).performClick();
        await(() -> "20".equals(days().get(0).get("powerCapacity").getAsString()));

        act.findViewById(R.id.tv_charge).performClick();
        // Charging now from the reservation asks first, then opens the live detail and sets
        // gunFlag to "2", as charging now from the home tab does.
        answerDialog(true);
        await(() -> "/Home/ChargerStateDetail".equals(lastRoute()));
        assertEquals("2", cloud.charger(SN).get("gunFlag").getAsString());
    }

    @Test
    public void logListsReservationsAndDeletesTheSelectedOnes() throws Exception {
        // One reservation already due and one still ahead; the log below lists both.
        reserve(true, 0, inHours(-1), inHours(1));
        reserve(true, 0, inHours(2), inHours(3));
        // With the charger offline, the due reservation cannot run.
        cloud.setOnline(SN, false);
        HomeReserveLogActivity act = this.<HomeReserveLogActivity>open("/Home/ReserveLog", "snScanResult", SN).get();
        RecyclerView list = act.findViewById(R.id.rv_list);
        // Both log entries are in the adapter and laid out.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        // the older one was due while the charger was offline
        list.getChildAt(1).performClick();
        // The log detail shows the failure and gives the cloud's error message as the possible
        // cause.
        HomeReserveLogDetailActivity detail = this.<HomeReserveLogDetailActivity>started().get();
        assertEquals(app.getString(R.string.execute_fail), ((TextView) detail.findViewById(R.id.tv_state)).getText().toString());
        assertEquals(app.getString(R.string.possible_cause) + ":" + app.getString(R.string.server_error_code_20109),
                ((TextView) detail.findViewById(R.id.tv_reason)).getText().toString());

        // In edit mode, clicking row 0 marks it for the delete below.
        act.findViewById(R.id.rly_reserve_edit).performClick();
        list.getChildAt(0).performClick();
        act.findViewById(R.id.lly_delete).performClick();
        answerDialog(true);
        // The cloud's log loses the deleted entry; this read is a POST, since the path has no "GET
        // " prefix.
        await(() -> call("newRechargePlan/queryRechargePlanLog/" + SN).getAsJsonArray("data").size() == 1);
        // The list drops the entry too.
        await(() -> list.getAdapter().getItemCount() == 1);
    }
}

/*
 * Checks the charging history screen against a local cloud server seeded with three sessions: the
 * energy tab's total in kWh, the cost tab's total at the saved price, and how a calendar range or
 * a charger filter narrows both. Each test reads header text views through header, switches pages
 * with showTab, and waits with await because the screen's data arrives on HTTP threads. Calendar
 * cells and list rows are reached through pick and item, which scroll a row into view before it is
 * clicked. Paging of the energy list is checked by counting its day rows.
 */
package com.dorritro.ec002.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorritro.ec002.common.widget.calender.CalendarDateBean;
import com.dorritro.ec002.common.widget.calender.CalendarList;
import com.dorritro.ec002.home.ui.act.HomeChargeHistoryActivity;
import com.dorritro.ec002.home.ui.act.HomeChargeHistoryDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Charging history (/Home/ChargingHistory): energy and cost tabs, filters, date range and a session's detail. */
public class HistoryTest extends HomeTestBase {
    /**
     * A second charger on the same account, added in setup, so the charger filter has more than
     * one charger to choose from.
     */
    private static final String OTHER_SN = "EC2A0002";
    private HomeChargeHistoryActivity act;

    /** Two sessions on this charger (today 10 kWh, two days ago 5 kWh) and one on another (today 2 kWh), at 0.30 per kWh. */
    @Before
    public void sessions() {
        // Sets the price to 0.30 per kWh and the currency sign shown before costs, so the 17 kWh
        // in total cost 17 × 0.30 = €5.1.
        call("carOli/save", "unit", "\u20ac", "oliCost", "1.8", "oliMileage", "15", "powerCost", "0.30");
        cloud.addCharger(account, OTHER_SN);
        cloud.addRecord(account, SN, at(0, 8), at(0, 10), 10);
        cloud.addRecord(account, SN, at(-2, 20), at(-2, 22), 5);
        cloud.addRecord(account, OTHER_SN, at(0, 12), at(0, 13), 2);
        // Opened only after every session exists, since the first load reads them;
        // energyTabLoadsTenDaysAPage reopens the screen for the same reason.
        act = this.<HomeChargeHistoryActivity>open("/Home/ChargingHistory").get();
        // The header starts empty and fills once the cloud's reply is handled, so each test can
        // read totals right away.
        await(() -> header(R.id.tv_coulomb_cost) != null && header(R.id.tv_coulomb_cost).length() > 0);
    }

    /**
     * Returns the time in millis for the given day offset and hour, with minutes set to zero while
     * seconds and millis stay those of now. For example, at(-2, 20) is two days ago at 20:00.
     * Callers that need only the day format the result as yyyy-MM-dd, so the leftover seconds play
     * no part.
     */
    private static long at(int days, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        return c.getTimeInMillis();
    }

    /**
     * Returns the text of the view with that id on the history screen, or null when the screen has
     * no such view; a found view is cast to TextView.
     */
    private String header(int id) {
        View view = act.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private void showTab(int tab) {
        ((ViewPager) act.findViewById(R.id.vp_record_type)).setCurrentItem(tab);
        // Gives the page change, and the load it starts, a second of looper time before the caller
        // reads the new tab.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void energyAndCostTabsTotalTheSessions() {
        // The energy tab's total across both chargers: 10 + 5 + 2 = 17 kWh.
        assertEquals("17", header(R.id.tv_coulomb_cost));
        showTab(1);
        // The cost tab fills later than the energy tab, so wait for 17 × 0.30 = 5.1 before
        // checking the currency sign as well.
        await(() -> header(R.id.tv_tariff_cost) != null && header(R.id.tv_tariff_cost).endsWith("5.1"));
        assertEquals("\u20ac5.1", header(R.id.tv_tariff_cost));
    }

    @Test
    public void calendarRangeNarrowsTheEnergyTab() {
        act.findViewById(R.id.tv_coulomb_date).performClick();
        CalendarList calendar = inDialog(R.id.calendar_list);
        RecyclerView days = calendar.findViewById(R.id.recyclerView);
        // Yesterday and then today form the range; the session from two days ago falls outside it.
        pick(days, -1);
        pick(days, 0);
        inDialog(R.id.btn_search).performClick();
        // Only today's sessions remain: 10 kWh on this charger plus 2 kWh on the other make 12.
        await(() -> "12".equals(header(R.id.tv_coulomb_cost)));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The date line shows yesterday and today as yyyy-MM-dd, built with the app's own format
        // string.
        assertEquals(app.getString(R.string.user_selected_date_range, day.format(at(-1, 0)), day.format(at(0, 0))), header(R.id.tv_coulomb_date));
    }

    /** Taps the calendar's cell of the day so many days from today. */
    private static void pick(RecyclerView days, int fromToday) {
        // Matches by calendar day only, formatting both dates the same way, so the hour and
        // seconds of either date play no part.
        String wanted = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(at(fromToday, 0));
        CalendarList.CalendarAdapter adapter = (CalendarList.CalendarAdapter) days.getAdapter();
        for (int i = 0; i < adapter.data.size(); i++) {
            CalendarDateBean bean = adapter.data.get(i);
            // Skips cells without a date and cells that are not of the day type; only a day cell
            // can match.
            if (bean.getDate() != null && bean.getItemType() == CalendarDateBean.TYPE_DAY
                    && wanted.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(bean.getDate()))) {
                item(days, i).performClick();
                return;
            }
        }
        // Reached when no day cell in the adapter's data carries the wanted date.
        throw new AssertionError("no cell for " + wanted);
    }

    /** The list's row at the adapter position, scrolled into view. */
    private static View item(RecyclerView list, int position) {
        // A view holder exists only once its row is laid out, so scroll and idle first; if the row
        // is still not bound, the lookup returns null and reading itemView fails.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void energyTabLoadsTenDaysAPage() {
        // Adds ten more days, three to twelve days ago, at 1 kWh each: twelve days with sessions
        // in all, and 17 + 10 = 27 kWh.
        for (int day = -3; day >= -12; day--) cloud.addRecord(account, SN, at(day, 8), at(day, 9), 1);
        // Reopened so that the first load sees the new records.
        act.finish();
        act = this.<HomeChargeHistoryActivity>open("/Home/ChargingHistory").get();
        RecyclerView list = act.findViewById(R.id.coulomb_rv_list);
        // The first page holds ten of the twelve days.
        await(() -> days(list) == 10);
        // the header totals every day of the range
        await(() -> "27".equals(header(R.id.tv_coulomb_cost)));
        // Scrolling far past the end reaches the last row, which asks for the next page with the
        // remaining two days.
        list.scrollBy(0, 100000);
        await(() -> days(list) == 12);
    }

    /** The day rows the energy list holds. */
    private static int days(RecyclerView list) {
        // Counts only rows whose type is 2 and skips every other row type; each row is cast to
        // RecordCoulombListEntity.
        int n = 0;
        for (Object row : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (((com.dorritro.ec002.common.bean.record.RecordCoulombListEntity) row).getType() == 2) n++;
        }
        return n;
    }

    @Test
    public void filterByChargerNarrowsBothTabs() {
        act.findViewById(R.id.lly_record_setting).performClick();
        // Waits both for a dialog and for its screening list, since the list can appear after the
        // dialog does.
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && inDialog(R.id.rcy_screening) != null);
        RecyclerView groups = inDialog(R.id.rcy_screening);
        // Row 0 of the screening list is the group of charger tags; in the order noted below,
        // child 2 is OTHER_SN and child 1 is this charger.
        ViewGroup chargers = groups.getChildAt(0).findViewById(R.id.tag_flow_layout);
        // "All" first, then the chargers in the account's order
        chargers.getChildAt(2).performClick();
        inDialog(R.id.tv_confirm).performClick();
        // Only the other charger's 2 kWh session counts.
        await(() -> "2".equals(header(R.id.tv_coulomb_cost)));
        showTab(1);
        // Its cost is 2 × 0.30 = €0.6.
        await(() -> "\u20ac0.6".equals(header(R.id.tv_tariff_cost)));
    }

    @Test
    public void filterForgetsChargersTappedOffOrReset() {
        // the other charger tapped on and off again, then this one: only this charger counts
        ViewGroup chargers = openChargerFilter();
        // Tapping the same tag twice selects it and then deselects it.
        chargers.getChildAt(2).performClick();
        chargers.getChildAt(2).performClick();
        chargers.getChildAt(1).performClick();
        inDialog(R.id.tv_confirm).performClick();
        // This charger alone: 10 + 5 = 15 kWh.
        await(() -> "15".equals(header(R.id.tv_coulomb_cost)));
        // a charger picked before a reset filters nothing
        chargers = openChargerFilter();
        chargers.getChildAt(2).performClick();
        inDialog(R.id.tv_reset).performClick();
        inDialog(R.id.tv_confirm).performClick();
        // With the filter reset, all three sessions count again: 17 kWh.
        await(() -> "17".equals(header(R.id.tv_coulomb_cost)));
    }

    /** Opens a new filter dialog and returns its row of charger tags ("All" first). */
    private ViewGroup openChargerFilter() {
        // Keeps the dialog shown before the click, so the wait below can tell the new dialog from
        // this one, which getLatestDialog would still return.
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        act.findViewById(R.id.lly_record_setting).performClick();
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != before && inDialog(R.id.rcy_screening) != null);
        RecyclerView groups = inDialog(R.id.rcy_screening);
        return groups.getChildAt(0).findViewById(R.id.tag_flow_layout);
    }

    @Test
    public void sessionDetailShowsTheCharge() {
        showTab(1);
        await(() -> header(R.id.tv_tariff_cost) != null && header(R.id.tv_tariff_cost).endsWith("5.1"));
        RecyclerView list = act.findViewById(R.id.tariff_rv_list);
        // the first day (header view comes first) opens to its sessions
        item(list, 1).findViewById(R.id.lly_content).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The day row is looked up again after it expands, to read the session list it now holds.
        RecyclerView sessions = item(list, 1).findViewById(R.id.rcy_charging_details);
        // Today has two sessions: 10 kWh on this charger and 2 kWh on the other.
        assertEquals(2, sessions.getAdapter().getItemCount());
        item(sessions, 0).performClick();
        // Clicking the session starts the detail screen, which started builds from the recorded
        // intent.
        HomeChargeHistoryDetailsActivity detail = this.<HomeChargeHistoryDetailsActivity>started().get();
        await(() -> ((TextView) detail.findViewById(R.id.tv_charging_coulomb)).length() > 0);
        assertTrue(((TextView) detail.findViewById(R.id.tv_charging_coulomb)).getText().toString().endsWith("kWh"));
        assertEquals(app.getString(R.string.charging_by_app), ((TextView) detail.findViewById(R.id.tv_recharge_type)).getText().toString());
        assertEquals(account.substring(0, account.indexOf('@')), ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
    }
}

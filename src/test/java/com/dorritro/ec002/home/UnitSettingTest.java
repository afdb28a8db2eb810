/*
 * Drives the unit-setting screen end to end: it opens the screen by route, picks a money unit in
 * the dialog, checks that an empty price field blocks the save with a toast, then saves and reads
 * the record back both from carOli/list and by reopening the screen. open, await, inDialog,
 * lastToast, call and app come from HomeTestBase, and the steps must run in this order because
 * each relies on the screen state the previous one left.
 */
package com.dorritro.ec002.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.dorritro.ec002.home.ui.act.HomeChargeUnitSettingActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Money unit and fuel and electricity prices (/Home/UnitSetting). */
public class UnitSettingTest extends HomeTestBase {

    private static void type(HomeChargeUnitSettingActivity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    private static String text(HomeChargeUnitSettingActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void pricesAreSavedInTheChosenCurrency() throws Exception {
        HomeChargeUnitSettingActivity act = this.<HomeChargeUnitSettingActivity>open("/Home/UnitSetting").get();
        await(() -> true);
        act.findViewById(R.id.rly_unit_setting).performClick();
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        inDialog(R.id.tv_save).performClick();
        // the picker opens on the unit shown (else the first of the cloud's list) and saving takes it
        String unit = text(act, R.id.tv_unit);
        // Any one of these four currency signs is accepted, so the test does not depend on which
        // unit the cloud lists first.
        assertTrue(java.util.Arrays.asList("\u20ac", "$", "\u00a3", "\u00a5").contains(unit));
        // The price title is built from the chosen unit, so picking a unit must also update this
        // label.
        assertEquals(app.getString(R.string.record_per_kwh_price, unit), text(act, R.id.tv_price_title));

        type(act, R.id.et_gasoline_cast, "1.8");
        type(act, R.id.et_modality_mileage, "15");
        // a field left empty stops the save with its own hint
        act.findViewById(R.id.btn_save).performClick();
        assertEquals(app.getString(R.string.records_input_price_tips), lastToast());
        assertFalse(act.isFinishing());

        type(act, R.id.et_price, "0.25");
        // Runs main-looper work due within the next second before save is clicked a second time.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        act.findViewById(R.id.btn_save).performClick();
        await(act::isFinishing);
        // The first record of the list is taken as the one just saved, so its powerCost and unit
        // must match the typed price and the picked unit.
        JsonObject saved = call("carOli/list").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(0.25, saved.get("powerCost").getAsDouble(), 0);
        assertEquals(unit, saved.get("unit").getAsString());

        HomeChargeUnitSettingActivity again = this.<HomeChargeUnitSettingActivity>open("/Home/UnitSetting").get();
        // Waiting on et_price shows the stored values have loaded; only then is the gasoline field
        // compared.
        await(() -> "0.25".equals(text(again, R.id.et_price)));
        assertEquals("1.8", text(again, R.id.et_gasoline_cast));
    }
}

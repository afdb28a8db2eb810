package com.dorritro.ec002.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.widget.CurrentSeekBar;
import com.dorritro.ec002.common.widget.SettingItemLayout;
import com.dorritro.ec002.home.ui.act.HomeChargeSettingActivity;
import com.dorritro.ec002.home.ui.act.HomeModifyChargeNameActivity;

import org.junit.Test;

/** Charger settings (/Home/ChargeSetting) and renaming (/Home/ModifyChargeName). */
public class ChargerScreensTest extends HomeTestBase {

    private HomeChargeSettingActivity openSettings(HomeChargerEntity charger) {
        HomeChargeSettingActivity act = this.<HomeChargeSettingActivity>open("/Home/ChargeSetting", "Bundle", charger).get();
        await(() -> true);
        return act;
    }

    @Test
    public void maximumCurrentIsSetOnTheCharger() {
        HomeChargeSettingActivity act = openSettings(charger());
        SettingItemLayout row = act.findViewById(R.id.sil_current);
        assertEquals("32A", row.getItemRightText());
        row.performClick();
        CurrentSeekBar bar = inDialog(R.id.current_seek_bar);
        bar.setProgress(16);
        inDialog(R.id.rly_confirm).performClick();
        await(() -> cloud.charger(SN).get("powerCapacity").getAsDouble() == 16);
        await(() -> SPManager.getInstance(app).getChargeCurrent() == 16);
        assertEquals("16A", row.getItemRightText());
        // reopened, the screen shows the limit the charger keeps
        assertEquals("16A", ((SettingItemLayout) openSettings(charger()).findViewById(R.id.sil_current)).getItemRightText());
    }

    @Test
    public void plugAndChargeSwitchIsSavedOrTurnedBack() {
        HomeChargeSettingActivity act = openSettings(charger());
        Switch swh = act.findViewById(R.id.swh_plug_charge);
        assertFalse(swh.isChecked());
        swh.setChecked(true);
        await(() -> cloud.charger(SN).get("chargeSwitch").getAsBoolean());
        // the charger is no longer this account's: the next change fails and the switch goes back
        cloud.charger(SN).addProperty("userId", "someone else");
        swh.setChecked(false);
        await(() -> swh.isChecked());
    }
}

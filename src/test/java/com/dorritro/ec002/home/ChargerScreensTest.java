/*
 * Drives the home module's charger settings and rename screens against the cloud state kept by
 * HomeTestBase. Screens are opened by route with the charger entity as the Bundle extra. Dialogs
 * are answered through inDialog and answerDialog, and await waits until the cloud record, the
 * stored preferences or a view shows the change. The tests read and write the fields of
 * cloud.charger(SN) directly, both to set up conditions such as a newer version or another owner
 * and to check what the app sent.
 */
package com.dorritro.ec002.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.widget.CurrentSeekBar;
import com.dorritro.ec002.common.widget.SettingItemLayout;
import com.dorritro.ec002.home.ui.act.HomeChargeSettingActivity;
import com.dorritro.ec002.home.ui.act.HomeModifyChargeNameActivity;
import com.dorritro.ec002.testing.RouteRecorder;

import org.junit.Test;

/** Charger settings (/Home/ChargeSetting) and renaming (/Home/ModifyChargeName). */
public class ChargerScreensTest extends HomeTestBase {

    /**
     * The always-true await lets the screen's first load run before the screen is inspected.
     */
    private HomeChargeSettingActivity openSettings(HomeChargerEntity charger) {
        HomeChargeSettingActivity act = this.<HomeChargeSettingActivity>open("/Home/ChargeSetting", "Bundle", charger).get();
        await(() -> true);
        return act;
    }

    @Test
    public void maximumCurrentIsSetOnTheCharger() {
        HomeChargeSettingActivity act = openSettings(charger());
        SettingItemLayout row = act.findViewById(R.id.sil_current);
        // The charger as charger() returns it shows a 32 A limit.
        assertEquals("32A", row.getItemRightText());
        row.performClick();
        CurrentSeekBar bar = inDialog(R.id.current_seek_bar);
        // Progress is read as amps: 16 must reach the cloud record as powerCapacity 16 and
        // SPManager's stored charge current.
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
        assertTrue(swh.isShown());
        // Switching on must reach the cloud record before the owner is changed.
        swh.setChecked(true);
        await(() -> cloud.charger(SN).get("chargeSwitch").getAsBoolean());
        // the charger is no longer this account's: the next change fails and the switch goes back
        cloud.charger(SN).addProperty("userId", "someone else");
        swh.setChecked(false);
        // The request made after the owner change fails, and the wait ends once the switch is back
        // on.
        await(swh::isChecked);
    }

    @Test
    public void switchTurnedOnElsewhereIsShownAsItIs() throws Exception {
        // a forced upgrade is waiting: a change the user made here would be turned back with a prompt
        cloud.charger(SN).addProperty("version", "1.1.0");
        cloud.charger(SN).addProperty("forcedUpdateFlag", true);
        // The status websocket and a live home tab are needed for the push below to reach the
        // settings screen.
        startSocket();
        keep(org.robolectric.Robolectric.buildActivity(HomeTabHost.class).setup());
        await(() -> com.dratano.WebSocketProxy.getInstance(app).isConnected());
        HomeChargeSettingActivity act = openSettings(charger());
        Switch swh = act.findViewById(R.id.swh_plug_charge);
        assertFalse(swh.isChecked());
        // turned on from another phone: the status push shows it on
        call("rechargePile/chargeSwitch", "serialNo", SN, "chargeSwitch", true);
        await(swh::isChecked);
        assertTrue(cloud.charger(SN).get("chargeSwitch").getAsBoolean());
    }

    @Test
    public void newerFirmwareIsMarkedAndOpensTheUpgrade() {
        // A version newer than the charger's current one shows the remind dot, and the version row
        // then opens the upgrade with enterType 1.
        cloud.charger(SN).addProperty("version", "1.1.0");
        HomeChargeSettingActivity act = openSettings(charger());
        await(() -> act.findViewById(R.id.view_remind).getVisibility() == View.VISIBLE);
        act.findViewById(R.id.rly_version).performClick();
        await(() -> "/Home/FirmwareUpgrade".equals(lastRoute()));
        assertEquals(1, RouteRecorder.last().getExtras().getInt("enterType"));
    }

    @Test
    public void networkAndMeterRowsOpenTheirSetUp() {
        HomeChargeSettingActivity act = openSettings(charger());
        act.findViewById(R.id.sil_network).performClick();
        assertEquals("/User/ConfigNetStepOne", lastRoute());
        // A charger from the first product line has no meter row.
        assertEquals(View.GONE, act.findViewById(R.id.sil_current_collector).getVisibility());

        // a charger of the second product line sets up over Bluetooth and may have a meter
        cloud.addCharger(account, "EC2B0002", 2);
        // The second charger is opened as the cloud lists it, parsed by Gson into the same entity
        // type.
        act = openSettings(new com.google.gson.Gson().fromJson(cloud.liveChargers(userId).get("EC2B0002"), HomeChargerEntity.class));
        assertEquals(View.VISIBLE, act.findViewById(R.id.sil_current_collector).getVisibility());
        act.findViewById(R.id.sil_network).performClick();
        // The network row's target depends on the product line: the first charger went to
        // ConfigNetStepOne, and this one goes to ConnectBluetooth.
        assertEquals("/User/ConnectBluetooth", lastRoute());
        act.findViewById(R.id.sil_current_collector).performClick();
        assertEquals("/User/BindCurrentCollector", lastRoute());
    }

    @Test
    public void unbindingRemovesTheChargerFromTheAccount() {
        HomeChargeSettingActivity act = openSettings(charger());
        act.findViewById(R.id.rly_delete).performClick();
        // Delete asks for confirmation first. Answering yes lets the unbind go through, after
        // which the screen closes and the cloud no longer lists the charger.
        answerDialog(true);
        await(act::isFinishing);
        assertNull(cloud.liveChargers(userId).get(SN));
    }

    @Test
    public void renamedChargerShowsItsNewName() {
        HomeChargeSettingActivity settings = openSettings(charger());
        settings.findViewById(R.id.iv_edit_name).performClick();
        // started() picks up the activity launched by the edit icon.
        HomeModifyChargeNameActivity rename = this.<HomeModifyChargeNameActivity>started().get();
        EditText name = rename.findViewById(R.id.et_name);
        assertEquals(SN, name.getText().toString());
        name.setText("Garage");
        ((ViewGroup) rename.findViewById(R.id.lly_title_right)).getChildAt(0).performClick();
        await(rename::isFinishing);
        assertEquals("Garage", cloud.charger(SN).get("name").getAsString());
        // The settings screen still open underneath shows the new name without being reopened.
        assertEquals("Garage", ((TextView) settings.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void blankNameIsNotSaved() throws Exception {
        HomeModifyChargeNameActivity rename = this.<HomeModifyChargeNameActivity>open("/Home/ModifyChargeName", "Bundle", charger()).get();
        ((EditText) rename.findViewById(R.id.et_name)).setText("   ");
        ((ViewGroup) rename.findViewById(R.id.lly_title_right)).getChildAt(0).performClick();
        // A real pause lets any background request finish, so the negative checks below cannot
        // pass merely because nothing has run yet.
        Thread.sleep(500);
        await(() -> true);
        assertFalse(rename.isFinishing());
        assertEquals(SN, cloud.charger(SN).get("name").getAsString());
    }

    @Test
    public void leavingAnEditedNameAsksFirst() {
        HomeModifyChargeNameActivity rename = this.<HomeModifyChargeNameActivity>open("/Home/ModifyChargeName", "Bundle", charger()).get();
        // With the name unchanged, back closes the screen at once. After an edit, the back arrow
        // waits for the dialog, and confirming leaves without saving.
        rename.onBackPressed();
        assertTrue(rename.isFinishing());

        rename = this.<HomeModifyChargeNameActivity>open("/Home/ModifyChargeName", "Bundle", charger()).get();
        ((EditText) rename.findViewById(R.id.et_name)).setText("Garage");
        rename.findViewById(R.id.lly_left_back).performClick();
        assertFalse(rename.isFinishing());
        answerDialog(true);
        assertTrue(rename.isFinishing());
        assertEquals(SN, cloud.charger(SN).get("name").getAsString());
    }
}

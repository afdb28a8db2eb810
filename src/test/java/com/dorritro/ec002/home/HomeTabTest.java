package com.dorritro.ec002.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.ec002.home.ui.act.HomeChargerStateDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The home tab (MainHomeFragment) as the main screen hosts it, against the cloud and status websocket stand-ins. */
public class HomeTabTest extends HomeTestBase {

    private ActivityController<HomeTabHost> host;

    private HomeTabHost openTab() {
        host = Robolectric.buildActivity(HomeTabHost.class).setup();
        RecyclerView list = host.get().findViewById(R.id.rcy_charger);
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
        await(() -> "Model 3".contentEquals(((TextView) tab.findViewById(R.id.tv_car)).getText()));
        tab.findViewById(R.id.rly_charge_now).performClick();
        await(() -> "/Home/ChargerStateDetail".equals(lastRoute()));
        assertEquals("2", cloud.charger(SN).get("gunFlag").getAsString());
        HomeChargerStateDetailActivity detail = this.<HomeChargerStateDetailActivity>started().get();
        await(() -> detail.findViewById(R.id.rly_bottom_btn).getVisibility() == View.VISIBLE);
        host.destroy();
    }
}

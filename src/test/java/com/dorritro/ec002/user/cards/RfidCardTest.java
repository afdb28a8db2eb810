package com.dorritro.ec002.user.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.stubs.BleCharger;
import com.dorritro.ec002.testing.RouteRecorder;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.meter.DeviceTestBase;
import com.dorritro.ec002.user.ui.act.UserRFIDBindActivity;
import com.dorritro.ec002.user.ui.act.UserRFIDCardDeviceListActivity;
import com.dorritro.ec002.user.ui.act.UserRFIDCardGuideActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class RfidCardTest extends DeviceTestBase {
    static final String SN2 = "EC002000000008";

    @Test
    public void cardOnTheReaderIsAddedToTheChargerPickedFromTheList() throws Exception {
        signIn();
        cloud.addCharger(EMAIL, SN);
        cloud.addCharger(EMAIL, SN2);
        bluetoothReady();
        BleCharger charger = new BleCharger("AA:BB:CC:DD:EE:02", SN2).advertise();
        charger.cardOnReader = "04A1B2C3";

        open("/User/RFIDCardGuide");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        UserRFIDCardDeviceListActivity list = next();
        await(() -> list.getBinding().deviceRcy.getAdapter() != null);
        assertEquals(2, list.getBinding().deviceRcy.getAdapter().getItemCount());
        clickItem(list, R.id.device_rcy, 1);
        connectOverBluetooth(next());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);

        UserRFIDBindActivity swipe = next();
        assertEquals(Collections.singletonList("04A1B2C3"), charger.cards);
        await(() -> "29s".contentEquals(swipe.getBinding().tvTime.getText()));
        click(swipe, R.id.lly_title_left);
        assertTrue(swipe.isFinishing());
        assertTrue(list.isFinishing());
    }

    @Test
    public void entryRoutesByHowManyChargersThereAre() throws Exception {
        signIn();
        RouteRecorder.install();
        UserRFIDCardGuideActivity none = open("/User/RFIDCardGuide");
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        clickInDialog(app.getString(R.string.user_ok));
        assertEquals("/User/AddDeviceSpecs", RouteRecorder.last().getPath());
        none.finish();

        cloud.addCharger(EMAIL, SN);
        open("/User/RFIDCardGuide");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("/User/ConnectBluetooth", RouteRecorder.last().getPath());
        assertEquals(1, RouteRecorder.last().getExtras().getInt("enterType"));
        assertEquals(SN, ((HomeChargerEntity) RouteRecorder.last().getExtras().getSerializable("chargerInfo")).serialNo);
    }
}

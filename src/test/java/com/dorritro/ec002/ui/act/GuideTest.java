package com.dorritro.ec002.ui.act;

import android.widget.TextView;

import com.dorritro.ec002.R;
import com.dorritro.ec002.common.constants.Constant;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.utils.StartAppUtils;
import com.dorritro.ec002.testing.StandInTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The first-run guide, reached from the launcher when a signed-in user has not finished it. */
public class GuideTest extends StandInTestBase {

    @Before
    public void signedInWithTheGuideUnfinished() {
        String token = cloud.addAccount(EMAIL, "pwd");
        // The token that addAccount returns and the cloud's user for it are stored as the app's
        // own login would store them.
        StartAppUtils.saveLoginAccountInfo(app, cloud.userOf(token), token, EMAIL, "pwd");
        SPManager.getInstance(app).updateAddGuideStep(0);
    }

    @Test
    public void guideFromTheLauncherToMain() throws Exception {
        // Building the launcher only records the screen it starts; startedActivity takes that
        // intent and builds the specs screen.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        DeviceSpecsActivity specs = startedActivity();
        specs.findViewById(R.id.rly_specs_eu).performClick();
        // The EU choice is stored before the next screen opens.
        assertEquals(Constant.SPECS_EU, SPManager.getInstance(app).getSpecsType());

        GuideCarAdd1Activity car = startedActivity();
        car.getBinding().etCarName.setText("Family car");
        car.getBinding().etBtCapacity.setText("75");
        car.getBinding().etCarMileage.setText("420");
        car.getBinding().btnSave.performClick();
        // The car screen starts the next one later, so awaitStarted polls instead of taking the
        // intent at once.
        GuideCarAdd2Activity costs = awaitStarted();
        assertEquals(1, SPManager.getInstance(app).getAddGuideStep());
        assertEquals("km", SPManager.getInstance(app).getUnitParams().mileageUnit);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // Polls until the costs screen has filled in its unit.
        await(() -> costs.getBinding().tvUnit.getText().length() > 0);
        costs.getBinding().etGasolineCast.setText("1.80");
        costs.getBinding().etModalityMileage.setText("15");
        costs.getBinding().etPrice.setText("0.2500");
        costs.getBinding().btnSave.performClick();
        GuideCarAddSucActivity done = awaitStarted();
        // The costs save leaves step 3 stored.
        assertEquals(3, SPManager.getInstance(app).getAddGuideStep());

        // Choosing no charger ends the guide on the main screen.
        done.getBinding().tvNoCharge.performClick();
        assertTrue(startedActivity() instanceof MainActivity);
    }

    @Test
    public void carFormChecksEachFieldInTurn() throws Exception {
        // Opened straight by route, without the launcher or the earlier guide screens.
        GuideCarAdd1Activity car = open("/App/GuideCarAdd1");
        car.getBinding().etCarName.setText("Family car");
        car.getBinding().btnSave.performClick();
        // Only the name is filled, so the save stops at the capacity check and shows its hint.
        assertEquals(app.getString(R.string.user_input_bt_capacity_hint), toast());

        // Two seconds later so the double-click guard the base class describes lets the second
        // save click through.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        car.getBinding().etBtCapacity.setText("75 kWh");
        car.getBinding().btnSave.performClick();
        // "75 kWh" has text after the number, so the capacity check shows the format error.
        assertEquals(app.getString(R.string.capicity_formater_error), toast());
    }

    /** Waits for the next screen the app starts and starts it. */
    private <T extends android.app.Activity> T awaitStarted() throws ClassNotFoundException {
        android.content.Intent[] next = new android.content.Intent[1];
        // The one-element array lets the lambda hand out the intent it found.
        await(() -> (next[0] = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()) != null);
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }
}

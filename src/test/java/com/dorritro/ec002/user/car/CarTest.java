/*
 * Tests the car list and car edit screens against the test cloud server, checking each result both
 * on screen and in the cloud's car list read back through cloudCall. One test adds a car from the
 * empty list and then renames it. One checks that delete is offered only while another car
 * remains. One runs invalid and duplicate forms through save and compares the toast each one
 * produces. Cars needed beforehand are seeded straight into the cloud with userCar/save before the
 * list opens.
 */
package com.dorritro.ec002.user.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.UserTestBase;
import com.dorritro.ec002.user.databinding.UserCarEditActBinding;
import com.dorritro.ec002.user.ui.act.UserCarEditActivity;
import com.dorritro.ec002.user.ui.act.UserCarManagerActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class CarTest extends UserTestBase {

    /**
     * Lists the signed-in account's cars from the cloud; the tests rely on the array's order when
     * they read get(0).
     */
    private JsonArray cars() throws Exception {
        return cloudCall("POST", "userCar/list", "{}").getAsJsonArray("data");
    }

    /**
     * Sets only name, capacity and mileage; the VIN is typed separately where a test needs it.
     */
    private static void fill(UserCarEditActivity edit, String name, String capacity, String miles) {
        UserCarEditActBinding b = edit.getBinding();
        b.etCarName.setText(name);
        b.etBtCapacity.setText(capacity);
        b.etCarMileage.setText(miles);
    }

    @Test
    public void addACarFromTheEmptyListThenRenameIt() throws Exception {
        signIn();
        UserCarManagerActivity list = open("/User/CarManager");
        // The add button appears once the empty list has loaded, so the test waits for it before
        // tapping.
        await(() -> list.findViewById(R.id.tv_add) != null && list.findViewById(R.id.tv_add).isShown());
        click(list, R.id.tv_add);

        UserCarEditActivity add = next();
        fill(add, "Blue Hatch", "58", "420");
        add.getBinding().etVinCode.setText("wvwzzz1kz6w000001");
        click(add, R.id.btn_save);
        await(add::isFinishing);
        assertEquals("Blue Hatch", cars().get(0).getAsJsonObject().get("name").getAsString());
        // The VIN is typed in lower case and must come back upper-cased from the cloud.
        assertEquals("WVWZZZ1KZ6W000001", cars().get(0).getAsJsonObject().get("vinNo").getAsString());
        assertEquals(1, list.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.rv_list).getAdapter().getItemCount());
        // After the save, the list screen must show the one new car and the add icon.
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_add_car).getVisibility());

        clickItem(list, R.id.rv_list, 0);
        UserCarEditActivity edit = next();
        // The edit screen opened from the row is filled from that car, so the mileage reads "420".
        assertEquals("420", edit.getBinding().etCarMileage.getText().toString());
        edit.getBinding().etCarName.setText("Night Hatch");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past the double-click guard of the first save
        click(edit, R.id.btn_save);
        await(edit::isFinishing);
        // Renaming must update the same car rather than add another, so the cloud still holds one.
        assertEquals(1, cars().size());
        assertEquals("Night Hatch", cars().get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void deleteIsOfferedOnlyWhileAnotherCarRemains() throws Exception {
        signIn();
        // Two cars are seeded directly in the cloud, and the list waits until it shows both before
        // any tap.
        cloudCall("POST", "userCar/save", "{\"name\":\"Van\",\"capacity\":\"75\",\"endurance\":\"300\"}");
        cloudCall("POST", "userCar/save", "{\"name\":\"Coupe\",\"capacity\":\"60\",\"endurance\":\"350\"}");
        UserCarManagerActivity list = open("/User/CarManager");
        await(() -> list.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.rv_list).getAdapter().getItemCount() == 2);

        clickItem(list, R.id.rv_list, 0);
        UserCarEditActivity edit = next();
        // Delete is found by its label and confirmed in the dialog; row 0 is Van, so Coupe is the
        // car that must remain.
        clickText(edit, app.getString(R.string.user_delete));
        clickInDialog(app.getString(R.string.dialog_confirm));
        await(edit::isFinishing);
        assertEquals(1, cars().size());
        assertEquals("Coupe", cars().get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1, list.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.rv_list).getAdapter().getItemCount());

        clickItem(list, R.id.rv_list, 0);
        UserCarEditActivity last = next();
        // With one car left, no view on its edit screen may show the delete text.
        assertNull(withTextOrNull(last, app.getString(R.string.user_delete)));
    }

    @Test
    public void saveChecksTheFormAndNamesACarNameAlreadyTaken() throws Exception {
        signIn();
        cloudCall("POST", "userCar/save", "{\"name\":\"Van\",\"capacity\":\"75\",\"endurance\":\"300\"}");
        // The screen is opened directly in add mode and reused for three cases: an empty name, a
        // capacity with units attached, and the name "Van" already taken in the cloud. Each case
        // expects its own toast, and the last toast is formatted with that name.
        UserCarEditActivity add = open("/User/CarEdit", "enterType", 0, "typeAddCar", true);
        String[][] cases = {{"", "58", "420", app.getString(R.string.user_input_car_name_hint)},
                {"Van", "58kWh", "420", app.getString(R.string.capicity_formater_error)},
                {"Van", "58", "420", app.getString(R.string.server_error_code_40100, "Van")}};
        for (String[] c : cases) {
            // The toast record is reset and the clock moved a second each round, so the toast
            // awaited is this round's and the tap is not dropped as a double click.
            ShadowToast.reset();
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            fill(add, c[0], c[1], c[2]);
            click(add, R.id.btn_save);
            await(() -> toast() != null);
            assertEquals(c[3], toast());
        }
        // None of the three saves may create a car, so only the seeded Van remains.
        assertEquals(1, cars().size());
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches text that contains the string, ignoring
     * case. This helper returns null when nothing matches, instead of failing as clickText does.
     */
    private static View withTextOrNull(UserCarEditActivity act, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        act.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }
}

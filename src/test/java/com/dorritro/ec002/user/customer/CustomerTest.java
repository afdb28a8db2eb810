/*
 * Checks the customer (shared user) screens against the cloud account: inviting by email, deleting
 * selected users in edit mode, the messages for refused invites, keeping a user who is charging,
 * and asking again for a list page that failed to load. shared() reads the account list straight
 * from the cloud, so tests check server state as well as the screen. share() first creates the
 * account and then sends the share request as the signed-in user. pointAppAt swaps the app's base
 * URL and rebuilds its Retrofit client by reflection, so one page request fails and the next
 * succeeds. clickRow and scrollToEnd lay out or move the list so rows can be tapped and the next
 * page is loaded.
 */
package com.dorritro.ec002.user.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.UserTestBase;
import com.dorritro.ec002.user.ui.act.UserAddCustomerActivity;
import com.dorritro.ec002.user.ui.act.UserCustomerManagerActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class CustomerTest extends UserTestBase {

    /**
     * Returns the "data" array of the accountList response; tests read its entries in the cloud's
     * order.
     */
    private JsonArray shared() throws Exception {
        return cloudCall("POST", "appUser/accountList", "{}").getAsJsonArray("data");
    }

    private void share(String account) throws Exception {
        // The account must exist first, since an unknown account is refused (the 60116 case
        // below).
        cloud.addAccount(account, "x");
        cloudCall("POST", "appUser/addAppUserApply", "{\"account\":\"" + account + "\"}");
    }

    private static int rows(UserCustomerManagerActivity act) {
        return act.<RecyclerView>findViewById(R.id.rv_list).getAdapter().getItemCount();
    }

    @Test
    public void inviteByEmailFromTheEmptyList() throws Exception {
        signIn();
        cloud.addAccount("friend@example.com", "x");
        UserCustomerManagerActivity list = open("/User/CustomerManager");
        // Waits until the add button shows, which this test expects on an empty list.
        await(() -> list.findViewById(R.id.tv_add) != null && list.findViewById(R.id.tv_add).isShown());
        click(list, R.id.tv_add);

        UserAddCustomerActivity add = next();
        type(add, R.id.et_name, "friend@example.com");
        click(add, R.id.btn_add);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(com.dorritro.ec002.common.R.id.tv_msg_content) != null);
        // Confirming sends the invite; the add screen then finishes and the cloud lists the
        // account.
        clickInDialog(app.getString(R.string.user_app_confirm));
        assertTrue(add.isFinishing());
        assertEquals("friend@example.com", shared().get(0).getAsJsonObject().get("account").getAsString());
    }

    @Test
    public void editModeDeletesTheSelectedUsers() throws Exception {
        signIn();
        share("ann@example.com");
        share("bob@example.com");
        UserCustomerManagerActivity list = open("/User/CustomerManager");
        await(() -> rows(list) == 2);

        click(list, R.id.rly_edit);
        // Edit mode reveals the selection bar.
        assertEquals(View.VISIBLE, list.findViewById(R.id.rly_select).getVisibility());
        clickRow(list, 0);
        // The delete label carries the selected count in brackets: one tapped row gives "(1)".
        assertEquals(app.getString(R.string.report_delete) + "(1)", list.getBinding().tvDelete.getText().toString());
        click(list, R.id.lly_delete);
        clickInDialog(app.getString(R.string.dialog_confirm));
        // After the confirmed delete, the list reloads with the one user left.
        await(() -> rows(list) == 1);

        assertEquals(1, shared().size());
        // The user left is the second one shared, so the tapped row 0 was the first.
        assertEquals("bob@example.com", shared().get(0).getAsJsonObject().get("account").getAsString());
        // Deleting ends edit mode and hides the selection bar again.
        assertEquals(View.GONE, list.findViewById(R.id.rly_select).getVisibility());
    }

    @Test
    public void inviteRefusesABadAddressAndNamesTheAccountTheCloudRefuses() throws Exception {
        signIn();
        share("ann@example.com");
        UserAddCustomerActivity add = open("/User/AddCustomer");
        // A malformed address is refused with the email tip; an unknown account and an already
        // shared one get the cloud's 60116 and 50107 texts, each formatted with the address.
        String[][] cases = {{"ann@", app.getString(R.string.user_email_error_tip)},
                {"nobody@example.com", app.getString(R.string.server_error_code_60116, "nobody@example.com")},
                {"ann@example.com", app.getString(R.string.server_error_code_50107, "ann@example.com")}};
        for (String[] c : cases) {
            // Clears the last toast so each case reads its own.
            ShadowToast.reset();
            // One second between attempts keeps the add button's double-tap guard from swallowing
            // the tap.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            type(add, R.id.et_name, c[0]);
            click(add, R.id.btn_add);
            await(() -> toast() != null);
            assertEquals(c[1], toast());
        }
        // Only the earlier share remains, so none of the three attempts added an account.
        assertEquals(1, shared().size());
    }

    @Test
    public void aUserChargingOnYourChargerIsKeptAndNamedWhenAllAreDeleted() throws Exception {
        signIn();
        cloud.addCharger(EMAIL, "EC002000000007");
        cloud.setOnline("EC002000000007", true);
        String mine = token;
        // addAccount returns the new account's token, which cloudCall uses once it is assigned to
        // token.
        String ann = cloud.addAccount("ann@example.com", "x");
        cloudCall("POST", "appUser/addAppUserApply", "{\"account\":\"ann@example.com\"}");
        share("bob@example.com");
        // Starts charging on this account's charger as the invited user, then switches back to the
        // owner.
        token = ann;
        cloudCall("POST", "rechargePile/startRecharge", "{\"serialNo\":\"EC002000000007\"}");
        token = mine;

        UserCustomerManagerActivity list = open("/User/CustomerManager");
        await(() -> rows(list) == 2);
        click(list, R.id.rly_edit);
        // Select all gives "(2)"; tapping row 1 deselects it ("(1)") and tapping it again selects
        // it again, so both are deleted.
        click(list, R.id.lly_select_all);
        assertEquals(app.getString(R.string.report_delete) + "(2)", list.getBinding().tvDelete.getText().toString());
        clickRow(list, 1);
        assertEquals(app.getString(R.string.report_delete) + "(1)", list.getBinding().tvDelete.getText().toString());
        clickRow(list, 1);
        click(list, R.id.lly_delete);
        clickInDialog(app.getString(R.string.dialog_confirm));
        // The cloud refuses to remove the user who is charging, so one row stays.
        await(() -> rows(list) == 1);

        assertEquals("ann@example.com", shared().get(0).getAsJsonObject().get("account").getAsString());
        // The failure dialog names that user and gives the charging reason.
        assertEquals(app.getString(R.string.user_delete_fail_text, "ann", app.getString(R.string.user_delete_fail_charging)),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(com.dorritro.ec002.common.R.id.tv_msg_content)).getText().toString());
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
        signIn();
        // Fifteen users fill more than the first page of ten.
        for (int i = 0; i < 15; i++) share("user" + i + "@example.com");
        UserCustomerManagerActivity list = open("/User/CustomerManager");
        await(() -> rows(list) == 10);

        // The next page request goes to an address that cannot answer, so it fails with a toast.
        pointAppAt("http://unused.invalid/");
        scrollToEnd(list);
        await(() -> toast() != null);
        pointAppAt(cloud.url());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        scrollToEnd(list);
        // Scrolling again after the failure asks for the same page, and all 15 rows show.
        await(() -> rows(list) == 15);
    }

    /** Points the app's cloud calls elsewhere, as UserTestBase points them at the stand-in. */
    private static void pointAppAt(String url) throws Exception {
        // Sets the base URL the interceptor reads, then calls BaseApi's private initRetrofit on
        // the UserApiManager instance so its client is rebuilt with that URL.
        BaseUrlInterceptor.API_EC001 = url;
        java.lang.reflect.Method init = Class.forName("com.dorritro.ec002.lib_base.http.api.BaseApi").getDeclaredMethod("initRetrofit");
        init.setAccessible(true);
        init.invoke(com.dorritro.ec002.common.api.manager.UserApiManager.getInstance());
    }

    /** Scrolls the list up a little and then to its end, as a user's swipe does. */
    private static void scrollToEnd(UserCustomerManagerActivity act) {
        RecyclerView rv = act.findViewById(R.id.rv_list);
        // Idling first lets pending layout run; the small scroll up and then far down make the
        // list move to its end.
        ShadowLooper.idleMainLooper();
        rv.scrollBy(0, -100);
        rv.scrollBy(0, 100000);
    }

    /** Taps the row's content, as the adapter listens there rather than on the row. */
    private static void clickRow(UserCustomerManagerActivity act, int position) {
        RecyclerView rv = act.findViewById(R.id.rv_list);
        // Measuring 1080 wide and at most 4000 high, then laying out, creates the view holders;
        // without a layout findViewHolderForAdapterPosition finds none.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lly_parent_content).performClick();
        // Runs what the click posted to the main looper.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}

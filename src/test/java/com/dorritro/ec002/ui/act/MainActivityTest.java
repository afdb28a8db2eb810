/*
 * Drives the main screen end to end under Robolectric. Each test seeds the cloud and account
 * fixtures with accounts, chargers, messages, pop-up flags or a release, then signs in with
 * signInToMain and asserts on what the start-up work leaves behind. That covers the session fields
 * saved in SPManager, the tab fragments, the unread badge, uploaded feedback, dialogs found
 * through dialogWith, the Bluetooth link, and the screen started after a logout. Seeding comes
 * before signInToMain so the jobs that sign-in triggers see the seeded state. Most checks poll
 * with await because those jobs finish off the test thread.
 */
package com.dorritro.ec002.ui.act;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.ec002.R;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.home.ui.frag.MainHomeFragment;
import com.dorritro.ec002.lib_base.constant.Config;
import com.dorritro.ec002.msg.ui.frag.MainMessageFragment;
import com.dorritro.ec002.obd.ui.frag.MainOBDFragment;
import com.dorritro.ec002.stubs.BleCharger;
import com.dorritro.ec002.testing.StandInTestBase;
import com.dorritro.ec002.user.ui.act.UserLoginActivity;
import com.dorritro.ec002.user.ui.frag.MainUserFragment;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.utils.AesHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen reached by signing in, its tabs and the start-up jobs its presenter offers, against the stand-ins. */
public class MainActivityTest extends StandInTestBase {
    /**
     * Two serial numbers let one account hold two chargers, which is what turns the home tab into
     * the multi-charger kind.
     */
    private static final String SN1 = "EC2A0001", SN2 = "EC2A0002";

    /** Signs in through the account SDK; its login broadcast opens the main screen. */
    private MainActivity signInToMain() throws Exception {
        // signIn goes through the account SDK; startedActivity then returns the activity its login
        // broadcast launched.
        signIn();
        MainActivity main = startedActivity();
        // Waiting until the view pager has an adapter hands callers a main screen whose tab list
        // can already be read and cast.
        await(() -> main.getBinding().lvpMainFrag.getAdapter() != null);
        return main;
    }

    @Test
    public void sdkSignInReachesMainWithItsFourTabsAndStartUpJobs() throws Exception {
        cloud.addAccount(EMAIL, "");
        cloud.addCharger(EMAIL, SN1);
        cloud.addCharger(EMAIL, SN2);
        // Two posted messages are what the unread badge is later expected to count as "2".
        account.postMessage(EMAIL, 1004, "Charging finished", "11.2 kWh");
        account.postMessage(EMAIL, 1001, "Welcome", "Your account is ready");
        // A pending failure-log entry makes the upload observable: the log must become empty once
        // the start-up upload has run.
        SPManager.getInstance(app).updateFailureLog("config-net-timeout");

        MainActivity main = signInToMain();

        // token exchange: the cloud token of the signed-in account is saved
        String token = SPManager.getInstance(app).getEC001Token();
        // The saved user id must equal the account the cloud maps the saved token to, tying the
        // stored token to this sign-in.
        assertEquals(cloud.userOf(token), SPManager.getInstance(app).getUserId());
        assertEquals(EMAIL, SPManager.getInstance(app).getLoginAccount());
        assertEquals(PASSWORD, SPManager.getInstance(app).getLoginPwd());  // as change password compares it
        // four tabs; two chargers make the home tab a multi-charger one
        List<androidx.fragment.app.Fragment> tabs = ((com.dorritro.ec002.common.ui.adapter.VpFragmentAdapter) main.getBinding().lvpMainFrag.getAdapter()).getFragmentList();
        assertTrue(tabs.get(0) instanceof MainHomeFragment);
        // With SN1 and SN2 bound, the home fragment's MultipleCharger argument is true;
        // oneChargerIsNotMultiple covers the single-charger case.
        assertTrue(tabs.get(0).getArguments().getBoolean("MultipleCharger"));
        assertTrue(tabs.get(1) instanceof MainMessageFragment);
        assertTrue(tabs.get(2) instanceof MainUserFragment);
        assertTrue(tabs.get(3) instanceof MainOBDFragment);
        // unread badge, unit query, failure-log upload
        TextView badge = main.getBinding().tabMainMsg.findViewById(com.dorritro.ec002.lib_base.R.id.IconTextLayout_unRead_text);
        // getText returns a CharSequence, so contentEquals is used instead of equals.
        await(() -> "2".contentEquals(badge.getText()));
        // The unit query counts as done once the saved unit parameters carry the same user id the
        // token maps to.
        await(() -> cloud.userOf(token).equals(SPManager.getInstance(app).getUnitParams().userId));
        await(() -> SPManager.getInstance(app).getFailureLog().isEmpty());

        // The user tab selects pager page 2, the index the user fragment held in the tab list
        // above.
        main.getBinding().tabMainUser.performClick();
        assertEquals(2, main.getBinding().lvpMainFrag.getCurrentItem());
    }

    @Test
    public void oneChargerIsNotMultiple() throws Exception {
        cloud.addAccount(EMAIL, "");
        cloud.addCharger(EMAIL, SN1);
        MainActivity main = signInToMain();
        List<androidx.fragment.app.Fragment> tabs = ((com.dorritro.ec002.common.ui.adapter.VpFragmentAdapter) main.getBinding().lvpMainFrag.getAdapter()).getFragmentList();
        // With only SN1 bound, the home fragment's MultipleCharger argument is false.
        assertFalse(tabs.get(0).getArguments().getBoolean("MultipleCharger"));
    }

    @Test
    public void appLoginReachesMain() throws Exception {
        // The cloud stores the password in the form AesHelper.encryptPass produces, the same form
        // the account/login requests in these tests carry, while the form below gets the plain
        // PASSWORD.
        cloud.addAccount(EMAIL, AesHelper.encryptPass(PASSWORD));
        UserLoginActivity login = open("/User/Login");
        login.getBinding().etName.setText(EMAIL);
        login.getBinding().etPass.setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();

        // The login screen finishing marks that it has routed on; the activity it started must
        // then be MainActivity.
        await(login::isFinishing);
        assertTrue(startedActivity() instanceof MainActivity);
    }

    @Test
    public void ratingInviteSendsTheStars() throws Exception {
        cloud.addAccount(EMAIL, "");
        // Only the first pop-up flag is set here, and the test waits for the dialog holding
        // rcy_comment; faultQuestionSendsTheAnswer sets only the second flag.
        cloud.setPopups(EMAIL, true, false);
        signInToMain();
        await(() -> dialogWith(R.id.rcy_comment) != null);
        Dialog invite = dialogWith(R.id.rcy_comment);
        RecyclerView stars = invite.findViewById(R.id.rcy_comment);
        // The list is scrolled, measured and laid out at 1000 by 300 so that a view holder exists
        // for position 4; without a layout pass findViewHolderForAdapterPosition would return
        // null.
        stars.scrollToPosition(4);
        stars.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        stars.layout(0, 0, 1000, 300);
        // Position 4 is the fifth item, which is why the feedback carries isResolved 5 below.
        stars.findViewHolderForAdapterPosition(4).itemView.performClick();
        invite.findViewById(R.id.tv_submit).performClick();

        await(() -> cloud.feedbackOf(EMAIL).size() == 1);
        JsonObject answer = cloud.feedbackOf(EMAIL).get(0);
        // feedbackType is 1 for this rating answer and 2 for the fault answer in the next test.
        assertEquals(1, answer.get("feedbackType").getAsInt());
        assertEquals(5, answer.get("isResolved").getAsInt());
        // After submitting, the same dialog shows its reply text instead of closing.
        assertEquals(View.VISIBLE, invite.findViewById(R.id.tv_comment_reply).getVisibility());
    }

    @Test
    public void faultQuestionSendsTheAnswer() throws Exception {
        cloud.addAccount(EMAIL, "");
        cloud.setPopups(EMAIL, false, true);
        signInToMain();
        await(() -> dialogWith(R.id.tv_disagree) != null);
        // Tapping tv_disagree is the whole answer; the feedback then carries feedbackType 2 and
        // isResolved 0.
        dialogWith(R.id.tv_disagree).findViewById(R.id.tv_disagree).performClick();

        await(() -> cloud.feedbackOf(EMAIL).size() == 1);
        assertEquals(2, cloud.feedbackOf(EMAIL).get(0).get("feedbackType").getAsInt());
        assertEquals(0, cloud.feedbackOf(EMAIL).get(0).get("isResolved").getAsInt());
    }

    @Test
    public void newerReleaseOffersTheUpdate() throws Exception {
        // The release is registered under Config.SOFT_CODE, with version code 12 and version name
        // 1.2.0, and the test expects the main screen to offer it.
        account.addRelease(Config.SOFT_CODE, 12, "1.2.0", "0", "Faster charging screens");
        signInToMain();
        await(() -> dialogWith(R.id.tv_version) != null);
        Dialog update = dialogWith(R.id.tv_version);
        // The update dialog shows the release's version name and description as given to
        // addRelease.
        assertEquals("1.2.0", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("Faster charging screens", ((TextView) update.findViewById(R.id.tv_version_desc)).getText().toString());
        assertEquals(View.VISIBLE, update.findViewById(R.id.tv_cancel).getVisibility());
    }

    @Test
    public void rememberedChargerIsConnectedAtStart() throws Exception {
        // Bluetooth is enabled and the advertising charger's address and serial are saved as the
        // remembered device before sign-in, so the start-up connect has a target.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleCharger charger = new BleCharger("AA:BB:CC:DD:EE:01", "EC2A0000000001").advertise();
        SPManager.getInstance(app).updateConnectBluetoothMac(charger.address, charger.serialNo);
        signInToMain();

        await(() -> com.ble.BluetoothManager.getInstance().isConnected());
        // The connection must be to the remembered address, not merely to any device.
        assertEquals(charger.address, com.ble.BluetoothManager.getInstance().getDevice().getAddress());
    }

    @Test
    public void sdkLogoutSendsTheUserToLogin() throws Exception {
        MainActivity main = signInToMain();
        // The logout comes from the SDK rather than from a button, so the main screen must react
        // to the SDK's own event.
        LMS.getInstance().accountLogout();

        await(() -> UserLoginActivity.class.getName().equals(nextStartedClass()));
        // Besides opening the login screen, logout clears the saved login state.
        assertFalse(SPManager.getInstance(app).isUserLogin());
        assertNotNull(main);
    }

    @Test
    public void tokenTakenByAnotherLoginAsksToSignInAgain() throws Exception {
        MainActivity main = signInToMain();
        // Re-adding the account leaves the main screen holding a token the cloud no longer
        // accepts.
        cloud.addAccount(EMAIL, "");  // a later login elsewhere replaces the app's token
        main.getBinding().tabMainUser.performClick();  // the account tab asks the cloud for the chargers

        // The rejected token surfaces as a dialog with tv_confirm; confirming it clears the
        // session and opens the login screen.
        await(() -> dialogWith(R.id.tv_confirm) != null);
        dialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();

        await(() -> UserLoginActivity.class.getName().equals(nextStartedClass()));
        assertFalse(SPManager.getInstance(app).isUserLogin());
    }

    /** The showing dialog, latest first, that holds this view. */
    private static Dialog dialogWith(int id) {
        // Robolectric lists every dialog ever shown, dismissed ones included, so the loop walks
        // from the end and checks isShowing to return the most recent visible match.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        // Returning null lets callers poll with await until the dialog appears.
        return null;
    }
}

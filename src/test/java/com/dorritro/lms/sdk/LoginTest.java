/*
 * Covers the login screen: a successful sign-in opened from the profile entry, a rejected password
 * and the saved login history. The screen is reached through LMS calls and then built from the
 * intent those calls started, using startedActivity.
 */
package com.dorritro.lms.sdk;

import android.content.Intent;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorritro.lms.sdk.activity.LoginActivity;
import com.dorritro.lms.sdk.encryption.Encryption;
import com.dorritro.lms.sdk.weiget.PasswordEditText;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends LmsTestBase {

    @Test
    public void signInFromTheProfileEntry() throws Exception {
        // The receiver sets this flag, so the test can check that a successful login sends the
        // local login broadcast.
        boolean[] loginBroadcast = new boolean[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                loginBroadcast[0] = true;
            }
        }, new android.content.IntentFilter(Config.ACTION_BROADCAST_LOGIN));

        // Called while signed out, the profile entry is expected to start LoginActivity instead of
        // the profile screen.
        LMS.getInstance().activityUserInfo();
        LoginActivity login = startedActivity();
        ((EditText) login.findViewById(R.id.et_email)).setText(EMAIL);
        ((PasswordEditText) login.findViewById(R.id.et_pass)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();

        // The screen finishing is the sign-in signal; the assertions that follow check the stored
        // session.
        await(login::isFinishing);
        assertTrue(LMS.getInstance().isLogin());
        assertEquals(EMAIL, LMS.getInstance().getLoginName());
        // The password is stored encoded, so it is decoded before it is compared with the typed
        // value.
        assertEquals(PASSWORD, Encryption.decodeKey(LMS.getInstance().getLoginPass()));
        assertEquals(server.user(EMAIL).getString("dorritroId"), LMS.getInstance().getLocalUserInfo().dorritroId);
        assertTrue(loginBroadcast[0]);
    }

    @Test
    public void wrongPasswordStaysOnTheScreen() throws Exception {
        LMS.getInstance().activityLogin();
        LoginActivity login = startedActivity();
        ((EditText) login.findViewById(R.id.et_email)).setText(EMAIL);
        ((PasswordEditText) login.findViewById(R.id.et_pass)).setText("Wrong12345");
        login.findViewById(R.id.btn_login).performClick();

        await(() -> lastToast() != null);
        // A rejected password is expected to show the message for http_code_z60001 and keep the
        // screen open and signed out.
        assertEquals(app.getString(R.string.http_code_z60001), lastToast());
        assertFalse(login.isFinishing());
        assertFalse(LMS.getInstance().isLogin());
    }

    @Test
    public void historyKeepsTheNewestPassword() {
        signIn();
        // The server-side password is changed first, so the second login succeeds only with the
        // new value.
        server.user(EMAIL).put("password", "Newer12345");
        boolean[] done = new boolean[1];
        LMS.getInstance().login(EMAIL, "Newer12345", bean -> done[0] = true);
        await(() -> done[0]);
        // After logging in again the first history entry must hold the newer password, not the one
        // saved by signIn.
        assertEquals("Newer12345", Encryption.decodeKey(LMS.getInstance().getHistoryUsers().get(0).password));
    }
}

/*
 * Drives the account screens of the lms SDK against the test server from LmsTestBase. The flows
 * are register and password reset with emailed codes, nickname and password changes, account
 * deletion through the app's callback, server switching, the dialog sign-in, the diagnostics info
 * lists and the privacy consent. Each test starts a screen through the LMS singleton or an Intent,
 * fills fields with setText, clicks, and awaits either the screen finishing or server state.
 * Screens started for a result are opened with startedFrom, which keeps their Intent in forResult
 * so the test can hand a result back to the caller.
 */
package com.dorritro.lms.sdk;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorritro.lms.sdk.activity.LmsDelUserActivity;
import com.dorritro.lms.sdk.activity.LmsEnvConfigureActivity;
import com.dorritro.lms.sdk.activity.LmsLoginDialogActivity;
import com.dorritro.lms.sdk.activity.LmsModifyNameActivity;
import com.dorritro.lms.sdk.activity.LmsModifyPassActivity;
import com.dorritro.lms.sdk.activity.LmsStatementActivity;
import com.dorritro.lms.sdk.activity.LmsUserInfoActivity;
import com.dorritro.lms.sdk.activity.LoginActivity;
import com.dorritro.lms.sdk.activity.RegisterAndPasswordActivity;
import com.dorritro.lms.sdk.activity.info.LmsChildInfoActivity;
import com.dorritro.lms.sdk.activity.info.LmsInfoActivity;
import com.dorritro.lms.sdk.encryption.Encryption;
import com.dorritro.lms.sdk.utils.DeleteUserManager;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.weiget.PasswordEditText;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountScreensTest extends LmsTestBase {
    /**
     * An address the server does not have yet, unlike EMAIL, so registering it goes through.
     */
    private static final String NEW_EMAIL = "new.driver@example.com";

    /**
     * Intent of the last screen opened by startedFrom; the register test passes it back with
     * receiveResult.
     */
    private Intent forResult;

    /** Opens the screen the activity started for a result and returns it. */
    private <T extends Activity> T startedFrom(Activity from, Class<T> type) {
        // Takes the next for-result start of the given activity, checks that it targets type, and
        // builds that screen from the same Intent through the full setup lifecycle.
        Intent intent = forResult = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void registerFromTheLoginScreenFillsItIn() throws Exception {
        LMS.getInstance().activityLogin();
        LoginActivity login = startedActivity();
        setText(login, R.id.et_email, NEW_EMAIL);
        click(login, R.id.tv_register);
        RegisterAndPasswordActivity register = startedFrom(login, RegisterAndPasswordActivity.class);

        click(register, R.id.tv_code);
        // Asking for a code makes the server record one for this email, and the test reads it back
        // from there.
        await(() -> server.lastCode(NEW_EMAIL) != null);
        setText(register, R.id.et_pass, "Volt12345");
        setText(register, R.id.et_confirm_pass, "Volt12345");
        setText(register, R.id.et_code, server.lastCode(NEW_EMAIL));
        ((android.widget.CheckBox) register.findViewById(R.id.cb_policy)).setChecked(true);
        click(register, R.id.btn_login);
        await(register::isFinishing);

        // The server's user record holds the password exactly as entered.
        assertEquals("Volt12345", server.user(NEW_EMAIL).getString("password"));
        // RESULT_OK goes back with no data intent. The password field is filled even so, and the
        // email field still reads the new address.
        shadowOf(login).receiveResult(forResult, Activity.RESULT_OK, null);
        assertEquals(NEW_EMAIL, ((TextView) login.findViewById(R.id.et_email)).getText().toString());
        assertEquals("Volt12345", ((PasswordEditText) login.findViewById(R.id.et_pass)).getText());
    }

    @Test
    public void registeringAnExistingEmailOffersTheReset() throws Exception {
        // TYPE 0 with EMAIL, an address the server already has, opens registration directly.
        Intent intent = new Intent(app, RegisterAndPasswordActivity.class).putExtra("TYPE", 0).putExtra("email", EMAIL);
        RegisterAndPasswordActivity register = Robolectric.buildActivity(RegisterAndPasswordActivity.class, intent).setup().get();
        click(register, R.id.tv_code);
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        // A dialog comes up instead, and no code is sent to the existing address.
        assertNull(server.lastCode(EMAIL));
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        LMS.getInstance().activityLogin();
        LoginActivity login = startedActivity();
        setText(login, R.id.et_email, EMAIL);
        click(login, R.id.tv_forgotten);
        RegisterAndPasswordActivity reset = startedFrom(login, RegisterAndPasswordActivity.class);
        setText(reset, R.id.et_email, EMAIL);
        click(reset, R.id.tv_code);
        await(() -> server.lastCode(EMAIL) != null);
        setText(reset, R.id.et_pass, "Amps54321");
        setText(reset, R.id.et_confirm_pass, "Amps54321");
        // Picks a code sure to differ from the one sent: if the server sent 0000 the test types
        // 1111, otherwise 0000.
        setText(reset, R.id.et_code, "0000".equals(server.lastCode(EMAIL)) ? "1111" : "0000");
        click(reset, R.id.btn_login);
        await(() -> ((TextView) reset.findViewById(R.id.tv_code_error)).getText().length() > 0);
        // The wrong code shows the z60106 error text in the code error field.
        assertEquals(app.getString(R.string.http_code_z60106), ((TextView) reset.findViewById(R.id.tv_code_error)).getText().toString());

        setText(reset, R.id.et_code, server.lastCode(EMAIL));
        click(reset, R.id.btn_login);
        // Retrying with the real code finishes the screen and changes the stored password.
        await(reset::isFinishing);
        assertEquals("Amps54321", server.user(EMAIL).getString("password"));
    }

    @Test
    public void changeNickname() throws Exception {
        signIn();
        LMS.getInstance().activityModifyName();
        LmsModifyNameActivity screen = startedActivity();
        setText(screen, R.id.et_nickName, "Night Charger");
        click(screen, R.id.tv_save);
        await(screen::isFinishing);
        assertEquals("Night Charger", server.user(EMAIL).getString("userName"));
        // The server's record is checked once the screen finishes, while the locally stored user
        // info is awaited on its own.
        await(() -> "Night Charger".equals(LMS.getInstance().getLocalUserInfo().getUserName()));
    }

    @Test
    public void failedRenameKeepsTheSavedNameAndTheEdit() throws Exception {
        signIn();
        String saved = LMS.getInstance().getLocalUserInfo().getUserName();
        LMS.getInstance().activityModifyName();
        LmsModifyNameActivity screen = startedActivity();
        setText(screen, R.id.et_nickName, "Night Charger");
        // With the server down, the save request fails.
        server.shutdown();
        click(screen, R.id.tv_save);
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The loading dialog shown on click is kept so the test can wait for a later dialog to
        // replace it.
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != loading);
        // The local name is unchanged, and back does not finish the screen, so the typed edit
        // stays.
        assertEquals(saved, LMS.getInstance().getLocalUserInfo().getUserName());
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void changePasswordSignsOut() throws Exception {
        signIn();
        LMS.getInstance().activityModifyPass();
        LmsModifyPassActivity screen = startedActivity();
        setText(screen, R.id.et_old_pass, PASSWORD);
        setText(screen, R.id.et_new_pass, "Plug98765");
        setText(screen, R.id.et_confirm_pass, "Plug98765");
        click(screen, R.id.btn_confirm);
        await(screen::isFinishing);
        assertEquals("Plug98765", server.user(EMAIL).getString("password"));
        assertFalse(LMS.getInstance().isLogin());
        // A password change also clears remember-password; true is the default here, so a missing
        // key would fail the check.
        assertFalse((boolean) SPUtils.getInstance(app).get(Config.KEY_REMEMBER_PASSWORD, true));
    }

    @Test
    public void changePasswordSendsTheCodeTypedIn() throws Exception {
        signIn();
        LMS.getInstance().activityModifyPass();
        LmsModifyPassActivity screen = startedActivity();
        click(screen, R.id.tv_get_code);
        await(() -> server.lastCode(EMAIL) != null);
        // A code that cannot match: 0001 if the server sent 0000, otherwise 0000.
        setText(screen, R.id.et_code, "0000".equals(server.lastCode(EMAIL)) ? "0001" : "0000");
        setText(screen, R.id.et_old_pass, PASSWORD);
        setText(screen, R.id.et_new_pass, "Plug98765");
        setText(screen, R.id.et_confirm_pass, "Plug98765");
        click(screen, R.id.btn_confirm);
        // Waits for either outcome; a dialog holding tv_message means the wrong code was refused.
        await(() -> screen.isFinishing() || org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        assertFalse(screen.isFinishing());
        // After the refusal the server still holds the old password, and only the real code then
        // finishes the screen.
        assertEquals(PASSWORD, server.user(EMAIL).getString("password"));
        setText(screen, R.id.et_code, server.lastCode(EMAIL));
        click(screen, R.id.btn_confirm);
        await(screen::isFinishing);
        assertEquals("Plug98765", server.user(EMAIL).getString("password"));
    }

    @Test
    public void deleteAccountThroughTheAppsCallback() throws Exception {
        signIn();
        // as the app's user tab registers it: the app deletes its own account, then hands the result back
        String[] handedToApp = new String[1];
        DeleteUserManager.setDelUserListener(code -> {
            handedToApp[0] = code;
            LMS.getInstance().setDeleteUser(true, code);
        });
        LMS.getInstance().activityUserInfo();
        LmsUserInfoActivity profile = startedActivity();
        click(profile, R.id.ll_del_user);
        // The delete screen is started with a plain start, not for a result, so it is taken with
        // getNextStartedActivity.
        LmsDelUserActivity delete = Robolectric.buildActivity(LmsDelUserActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) delete.findViewById(R.id.tv_name)).getText().toString().contains(EMAIL));
        click(delete, R.id.tv_getcode);
        await(() -> server.lastCode(EMAIL) != null);
        setText(delete, R.id.et_code, server.lastCode(EMAIL));
        click(delete, R.id.btn_confirm);
        // tv_right_btn confirms the dialog that follows the confirm button.
        clickInDialog(R.id.tv_right_btn);
        await(delete::isFinishing);

        // The code handed to the app has four characters; the account is then gone from the server
        // and the user is signed out.
        assertEquals(4, handedToApp[0].length());
        assertNull(server.user(EMAIL));
        assertFalse(LMS.getInstance().isLogin());
    }

    @Test
    public void switchServer() throws Exception {
        LMS.getInstance().activityEnv();
        LmsEnvConfigureActivity env = startedActivity();
        // The field starts with the current base URL, which is the test server's.
        assertEquals(server.url(), ((TextView) env.findViewById(R.id.et_env)).getText().toString());
        ((android.widget.RadioButton) env.findViewById(R.id.radio_custom)).setChecked(true);
        setText(env, R.id.et_env, "http://127.0.0.1:9/");
        click(env, R.id.tv_save);
        // Saving a custom address sets BASE_URL and rebuilds derived URLs, for example the login
        // URL gets api/v1/auth/oauth/token appended; it also stores the address under
        // KEY_BASE_URL.
        assertEquals("http://127.0.0.1:9/", UrlConstant.BASE_URL);
        assertEquals("http://127.0.0.1:9/api/v1/auth/oauth/token", UrlConstant.URL_LOGIN);
        assertEquals("http://127.0.0.1:9/", SPUtils.getInstance(app).get("KEY_BASE_URL"));
    }

    @Test
    public void signInInTheDialogScreen() throws Exception {
        LMS.getInstance().dialogLogin();
        LmsLoginDialogActivity dialog = startedActivity();
        setText(dialog, R.id.et_email, EMAIL);
        setText(dialog, R.id.et_pass, PASSWORD);
        click(dialog, R.id.btn_login);
        await(dialog::isFinishing);
        assertTrue(LMS.getInstance().isLogin());
    }

    @Test
    public void diagnosticsInfoScreens() throws Exception {
        LMS.getInstance().activityInfo("", "[{\"title\":\"Charger\",\"sn\":\"EC002-1\"}]");
        LmsInfoActivity info = startedActivity();
        ListView rows = info.findViewById(R.id.list_view);
        // The one-entry list shows two rows; the row at position 1 opens another info screen,
        // whose first row opens the child detail.
        assertEquals(2, rows.getAdapter().getCount());
        rows.performItemClick(null, 1, 1);
        LmsInfoActivity other = startedActivity();
        ListView otherRows = other.findViewById(R.id.list_view);
        otherRows.performItemClick(null, 0, 0);
        LmsChildInfoActivity detail = startedActivity();
        ListView detailRows = detail.findViewById(R.id.list_view);
        // The detail shows the entry without its title, as the JSON of its remaining field.
        assertEquals("{\"sn\":\"EC002-1\"}", detailRows.getAdapter().getItem(0));
    }

    @Test
    public void privacyConsentWithTheStatement() throws Exception {
        LmsUserInfoActivity host = Robolectric.buildActivity(LmsUserInfoActivity.class).create().get();
        LMS.getInstance().showPrivacyDialog(host, "appkey", "channel", UMConfigure.DEVICE_TYPE_PHONE, "");
        android.app.Dialog privacy = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tv_check).performClick();
        // Tapping tv_check starts the statement screen, whose URL extra names the privacy policy.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent statement = shadowOf(host).getNextStartedActivity();
        assertEquals(LmsStatementActivity.class.getName(), statement.getComponent().getClassName());
        assertTrue(statement.getStringExtra("URL").contains("Privacy policy"));
        // The statement screen is built from that Intent to check that it sets up.
        Robolectric.buildActivity(LmsStatementActivity.class, statement).setup();

        privacy.findViewById(R.id.tv_agree).performClick();
        // Agreeing stores the consent flag, with false as the default so only a stored true
        // passes, and initialises UMConfigure.
        assertTrue((boolean) SPUtils.getInstance(app).get(Config.KEY_PRIVACY_AGREEMENT, false));
        assertTrue(UMConfigure.isInit);
    }
}

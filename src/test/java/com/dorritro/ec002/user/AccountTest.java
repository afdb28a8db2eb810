/*
 * Exercises the account screens through their forms against the cloud fixture: registration,
 * password reset, nickname and password change, registration form checks, the privacy link, and
 * login. Each test opens a screen by its route with open, fills the data-bound fields and presses
 * buttons through click. It then checks the outcome by a toast, by the screen finishing, or by a
 * direct cloudCall to the same cloud. Where a button is pressed a second time, the system clock is
 * moved on two seconds before the repeat press.
 */
package com.dorritro.ec002.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.dorritro.ec002.user.databinding.UserRegisterActBinding;
import com.dorritro.ec002.user.ui.act.UserRegisterActivity;

import android.widget.EditText;

import com.dorritro.ec002.common.bean.user.UserInfoEntity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.user.databinding.UserForgetPwdActBinding;
import com.dorritro.ec002.user.databinding.UserModifyPwdActBinding;
import com.dorritro.ec002.user.ui.act.UserForgetPwdActivity;
import com.dorritro.ec002.user.ui.act.UserModifyNameActivity;
import com.dorritro.ec002.user.ui.act.UserModifyPwdActivity;
import com.dorritro.lms.sdk.utils.AesHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import org.robolectric.shadows.ShadowLooper;


public class AccountTest extends UserTestBase {

    @Test
    public void registerWithCodeAndCountdown() throws Exception {
        UserRegisterActivity act = open("/User/Register");
        UserRegisterActBinding b = act.getBinding();
        b.etName.setText("new@example.com");
        click(act, R.id.btn_code);
        // The code button is disabled and shows "60" while its countdown runs; idling the main
        // looper for 60 seconds runs the countdown out and enables the button again.
        await(() -> cloud.verificationCode("new@example.com") != null && !b.btnCode.isEnabled());
        assertEquals("60", b.btnCode.getText().toString());
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(b.btnCode.isEnabled());

        // The code the cloud issued for this address is typed back, so registration passes the
        // code check.
        b.etVer.setText(cloud.verificationCode("new@example.com"));
        b.etPass.setText("Charge2024");
        b.etConfirmPass.setText("Charge2024");
        b.cbPrivate.setChecked(true);
        click(act, R.id.btn_register);
        // The registration screen finishing with the success toast is the sign that registration
        // went through.
        await(act::isFinishing);
        assertEquals(act.getString(R.string.user_register_success), toast());
    }

    @Test
    public void forgottenPasswordResetsWithCode() throws Exception {
        // The account starts with an old password so that a successful login with PASSWORD
        // afterwards shows the reset replaced it.
        cloud.addAccount(EMAIL, AesHelper.encryptPass("Old12345"));
        UserForgetPwdActivity act = open("/User/ForgetPwd");
        UserForgetPwdActBinding b = act.getBinding();
        b.etName.setText(EMAIL);
        click(act, R.id.btn_code);
        await(() -> cloud.verificationCode(EMAIL) != null && !b.btnCode.isEnabled());
        b.etVer.setText(cloud.verificationCode(EMAIL));
        b.etPass.setText(PASSWORD);
        b.etConfirmPass.setText(PASSWORD);
        click(act, R.id.btn_confirm);
        await(act::isFinishing);
        // the new password signs in
        JsonObject login = cloudCall("POST", "account/login", "{\"account\":\"" + EMAIL + "\",\"pwd\":\"" + AesHelper.encryptPass(PASSWORD) + "\"}");
        assertEquals(200, login.get("code").getAsInt());
    }

    @Test
    public void changeNickname() throws Exception {
        signIn();
        UserInfoEntity info = new UserInfoEntity();
        info.setName("driver");
        // The screen gets its current profile as a UserInfoEntity extra under the key userInfo.
        UserModifyNameActivity act = open("/User/ModifyName", "userInfo", info);
        ((EditText) act.findViewById(R.id.et_name)).setText("Night Owl");
        click(act, R.id.btn_save);
        await(act::isFinishing);
        // The new name is read back through appUser/detail rather than from the screen.
        assertEquals("Night Owl", cloudCall("POST", "appUser/detail", "{}").getAsJsonObject("data").get("name").getAsString());
    }

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        signIn();
        UserModifyPwdActivity act = open("/User/ModifyPassword");
        UserModifyPwdActBinding b = act.getBinding();
        b.etOldPass.setText("Wrong1234");
        b.etNewPass.setText("Newer2024");
        b.etConfirmPass.setText("Newer2024");
        click(act, R.id.btn_confirm);
        // The error toast is asserted right after the press, with no wait for a cloud reply; the
        // old password is checked against the one saved at sign-in.
        assertEquals(act.getString(R.string.user_password_error), toast());

        b.etOldPass.setText(PASSWORD);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        click(act, R.id.btn_confirm);
        await(act::isFinishing);
        // A successful change also updates the saved login password, which later change attempts
        // compare against.
        assertEquals("Newer2024", SPManager.getInstance(app).getLoginPwd());
        JsonObject login = cloudCall("POST", "account/login", "{\"account\":\"" + EMAIL + "\",\"pwd\":\"" + AesHelper.encryptPass("Newer2024") + "\"}");
        assertEquals(200, login.get("code").getAsInt());
    }

    @Test
    public void registerFormRulesStopBeforeTheServer() throws Exception {
        UserRegisterActivity act = open("/User/Register");
        UserRegisterActBinding b = act.getBinding();
        // Each row breaks one rule while the others hold: a malformed address, an all-letter
        // password, a three-character password, a mismatched confirmation, and unaccepted terms.
        String[][] cases = {
                // e-mail, password, again, terms accepted, expected message
                {"driver@example", "Charge2024", "Charge2024", "true", act.getString(R.string.user_email_error_tip)},
                {"new@example.com", "chargecar", "chargecar", "true", act.getString(R.string.user_pwd_error_tip)},
                {"new@example.com", "Ch4", "Ch4", "true", act.getString(R.string.user_pwd_error_tip)},
                {"new@example.com", "Charge2024", "Charge2025", "true", act.getString(R.string.user_password_inconsistency)},
                {"new@example.com", "Charge2024", "Charge2024", "false", act.getString(R.string.user_agree_terms_tips)},
        };
        // The code field is filled once for all rows, so each row reaches the rule it is testing.
        b.etVer.setText("123456");
        for (String[] c : cases) {
            b.etName.setText(c[0]);
            b.etPass.setText(c[1]);
            b.etConfirmPass.setText(c[2]);
            b.cbPrivate.setChecked(Boolean.parseBoolean(c[3]));
            click(act, R.id.btn_register);
            // The assertion message names the row's address and password, so a failure shows which
            // case broke.
            assertEquals(c[0] + "/" + c[1], c[4], toast());
        }
        // nothing reached the server: the account does not exist
        assertEquals(60116, cloudCall("POST", "account/login", "{\"account\":\"new@example.com\",\"pwd\":\"x\"}").get("code").getAsInt());
        // None of the rejected submissions closes the screen.
        assertFalse(act.isFinishing());
    }

    @Test
    public void privacyAgreementOpensInTheWebScreen() throws Exception {
        // The disclaimer URL is pointed at the cloud fixture; the web screen is then expected to
        // get pages/privacy as its webUrl, not this URL itself.
        com.dorritro.ec002.common.constants.Constant.URL_DISCLAIMER_NOTICE = cloud.url() + "other/privacyAgreement";
        UserRegisterActivity act = open("/User/Register");
        click(act, R.id.tv_private);
        await(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);
        android.content.Intent web = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("com.dorritro.ec002.common.ui.act.CommonWebViewActivity", web.getComponent().getClassName());
        assertEquals(cloud.url() + "pages/privacy", web.getStringExtra("webUrl"));
    }

    @Test
    public void logInOpensTheMainScreenWithTheSession() throws Exception {
        cloud.addAccount(EMAIL, AesHelper.encryptPass(PASSWORD));
        com.dorritro.ec002.user.ui.act.UserLoginActivity act = open("/User/Login");
        // RouteRecorder is installed after the login screen opens, so RouteRecorder.last at the
        // end is the route the login issued.
        com.dorritro.ec002.testing.RouteRecorder.install();
        act.getBinding().etName.setText(EMAIL);
        act.getBinding().etPass.setText("Wrong1234");
        click(act, R.id.btn_login);
        // A wrong password makes the cloud reply with code 50105, which the screen shows as that
        // code's error text.
        await(() -> act.getString(R.string.server_error_code_50105).equals(toast()));
        act.getBinding().etPass.setText(PASSWORD);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        click(act, R.id.btn_login);
        await(act::isFinishing);
        assertEquals(EMAIL, SPManager.getInstance(app).getLoginAccount());
        // The token saved by the login is copied into the test's token field before appUser/detail
        // is called, and that call must return code 200.
        token = SPManager.getInstance(app).getEC001Token();
        assertEquals(200, cloudCall("POST", "appUser/detail", "{}").get("code").getAsInt());
        assertEquals("/App/Main", com.dorritro.ec002.testing.RouteRecorder.last().getPath());
    }
}

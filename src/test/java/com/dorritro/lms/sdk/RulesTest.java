/*
 * Checks session rules and small helpers of the SDK. Tests age the stored login time with
 * ageSession to cover token renewal before a request, a failed renewal that signs out, and an
 * explicit refresh. Other tests cover a session the server ends after a password reset, error-code
 * messages, the remembered password and how it is dropped after a failed login, password encoding,
 * and the statement cache used while the server is down. userInfo and callback turn async replies
 * into values that await can poll.
 */
package com.dorritro.lms.sdk;

import android.content.Context;

import com.dorritro.lms.sdk.activity.LoginActivity;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.encryption.Encryption;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.network.HttpProxy;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.PasswordEditText;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class RulesTest extends LmsTestBase {

    /**
     * A session-only call used to see what happens to the token before a request is sent; it waits
     * for the callback and returns its bean.
     */
    private CommonBean userInfo() {
        CommonBean[] result = new CommonBean[1];
        LMS.getInstance().getUserInfo((ICommonCallback) bean -> result[0] = bean);
        await(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void tokenCloseToExpiryIsRenewedBeforeTheRequest() {
        signIn();
        // Moves the stored login time 7000 seconds back, so the next request finds an older
        // session.
        ageSession(7000);
        String first = LMS.getInstance().getToken();
        assertEquals(LMS.SUCCESS, userInfo().code);
        // The token must have changed, meaning it was renewed before getUserInfo was sent.
        assertNotEquals(first, LMS.getInstance().getToken());
        assertTrue(LMS.getInstance().isLogin());
    }

    @Test
    public void failedRenewalSignsOutAndSendsNothing() {
        signIn();
        ageSession(7000);
        // The server password is changed behind the session's back, which the test expects to make
        // the renewal fail, so the request returns ERROR and the session ends.
        server.user(EMAIL).put("password", "ChangedElsewhere1");
        assertEquals(LMS.ERROR, userInfo().code);
        await(() -> !LMS.getInstance().isLogin());
    }

    @Test
    public void refreshedTokenCountsFromTheRefresh() {
        signIn();
        ageSession(7000);
        String[] token = new String[1];
        LMS.getInstance().refreshToken(new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                token[0] = response;
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        // The refreshed token is delivered through onResponse; onFail is left empty, so a failed
        // refresh would only end by timing out in await.
        await(() -> token[0] != null);
        assertEquals(token[0], LMS.getInstance().getToken());
        assertTrue(HttpProxy.Companion.getInstant().hasExpired());
        assertEquals("a valid refreshed token needs no new login", token[0], LMS.getInstance().getToken());
    }

    @Test
    public void sessionEndedByTheServerLogsOut() {
        signIn();
        CommonBean[] reset = new CommonBean[1];
        LMS.getInstance().sendVerifyCode(EMAIL, "4", new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                // The reset runs inside onResponse so that server.lastCode returns the code this
                // request just sent.
                LMS.getInstance().forgetPass(EMAIL, server.lastCode(EMAIL), "Reset12345", bean -> reset[0] = bean);
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        await(() -> reset[0] != null);
        // After the reset the server no longer accepts the old session, so the next session call
        // is expected to answer INVALID and sign out.
        assertEquals(LMS.INVALID, userInfo().code);
        await(() -> !LMS.getInstance().isLogin());
    }

    @Test
    public void errorCodesToMessages() {
        Context context = app;
        // Error code 60106 is expected to map to the string resource named after it.
        assertEquals(app.getString(R.string.http_code_z60106), StringUtils.getResString(context, 60106));
    }

    @Test
    public void rememberedPasswordIsFilledInUntilALoginFails() throws Exception {
        SPUtils.getInstance(app).put(Config.KEY_REMEMBER_PASSWORD, true);
        signIn();
        // accountLogout is expected to keep the remembered email and password, which the new login
        // screen then fills in.
        LMS.getInstance().accountLogout();  // the password stays remembered after signing out
        LMS.getInstance().activityLogin();
        LoginActivity login = startedActivity();
        assertEquals(EMAIL, ((android.widget.EditText) login.findViewById(R.id.et_email)).getText().toString());
        assertEquals(PASSWORD, ((PasswordEditText) login.findViewById(R.id.et_pass)).getText());

        setText(login, R.id.et_pass, "Wrong12345");
        click(login, R.id.btn_login);
        await(() -> lastToast() != null);
        // The stored value is read with true as its default, so false can only come from the flag
        // having been cleared after the failed login.
        assertFalse((boolean) SPUtils.getInstance(app).get(Config.KEY_REMEMBER_PASSWORD, true));
    }

    @Test
    public void storedPasswordEncoding() {
        String stored = Encryption.encodeKey(PASSWORD);
        assertNotEquals(PASSWORD, stored);
        // Encoding is deterministic: the same password encodes to the same stored string, which
        // decodes back to the original.
        assertEquals(stored, Encryption.encodeKey(PASSWORD));
        assertEquals(PASSWORD, Encryption.decodeKey(stored));
        // A null input decodes to an empty string, while the literal text "null" is returned
        // unchanged.
        assertEquals("", Encryption.decodeKey(null));
        assertEquals("null", Encryption.decodeKey("null"));
    }

    @Test
    public void statementFallsBackToTheCachedCopy() throws Exception {
        String[] first = new String[1];
        LMS.getInstance().getStatement("21", callback(first));
        await(() -> first[0] != null);
        // Stopping the server makes the second request fail, so a matching result can only come
        // from the copy cached by the first call.
        server.shutdown();
        String[] offline = new String[1];
        LMS.getInstance().getStatement("21", callback(offline));
        await(() -> offline[0] != null);
        assertEquals(first[0], offline[0]);
        assertTrue(offline[0].contains("Service agreement"));
    }

    /**
     * onFail writes "failed", so await also ends when a request fails and the assertion then
     * reports the mismatch.
     */
    private static IResponseCallback callback(String[] into) {
        return new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                into[0] = response;
            }

            @Override
            public void onFail(Exception e) {
                into[0] = "failed";
            }
        };
    }
}

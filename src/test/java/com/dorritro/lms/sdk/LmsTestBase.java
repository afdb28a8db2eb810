package com.dorritro.lms.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.dorritro.ec002.stubs.AccountServer;
import com.dorritro.lms.sdk.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app (com.dorritro.ec002.App through the test Application) pointed at the account-server stand-in
 * through the SDK's stored base URL, as after choosing that server in the server switch and restarting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LmsTestBase {
    protected static final String EMAIL = "driver@example.com";
    protected static final String PASSWORD = "Charge2024";
    protected AccountServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = new AccountServer().start();
        server.addUser(EMAIL, PASSWORD);
        app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance(app).put("KEY_BASE_URL", server.url());
        LMS.getInstance().setUrlType(false);
        LMS.getInstance().accountLogout();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper until the condition holds (replies arrive from the server's threads). */
    protected static void await(BooleanSupplier condition) {
        com.dorritro.ec002.testing.StandInTestBase.await(condition);
    }

    protected void signIn() {
        // the app's start-up work registers for push in the background; the login sends that registration id
        await(() -> !cn.jpush.android.api.JPushInterface.getRegistrationID(app).isEmpty());
        boolean[] done = new boolean[1];
        LMS.getInstance().login(EMAIL, PASSWORD, bean -> done[0] = true);
        await(() -> done[0] && LMS.getInstance().isLogin());
        // the login also registers this device for push; let that call finish first
        await(() -> server.terminal(cn.jpush.android.api.JPushInterface.getRegistrationID(app)) != null);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static void setText(Activity activity, int id, String text) {
        android.view.View view = activity.findViewById(id);
        if (view instanceof com.dorritro.lms.sdk.weiget.PasswordEditText) {
            ((com.dorritro.lms.sdk.weiget.PasswordEditText) view).setText(text);
        } else {
            ((TextView) view).setText(text);
        }
    }

    /** Clicks a view of the dialog shown last. */
    protected static void clickInDialog(int id) {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Text of the last toast (the SDK's toasts have their own layout), or null. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString();
    }

    /** Makes the stored session look older, as if the app had been open for that long. */
    protected void ageSession(long seconds) {
        long loginTime = Long.parseLong(LMS.getInstance().getAccountManagerHelper().getAccountDataByKey("LOGIN_TIME", true));
        LMS.getInstance().getAccountManagerHelper().setAccountDataByKey("LOGIN_TIME", String.valueOf(loginTime - seconds * 1000), true);
    }

    /** Starts the activity that the last startActivity call asked for. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T startedActivity() throws ClassNotFoundException {
        Intent intent = shadowOf(app).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

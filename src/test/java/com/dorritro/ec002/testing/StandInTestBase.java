package com.dorritro.ec002.testing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dorritro.ec002.common.StartBaseApplication;
import com.dorritro.ec002.common.constants.Keys;
import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;
import com.dorritro.ec002.stubs.AccountServer;
import com.dorritro.ec002.stubs.CloudServer;
import com.dorritro.ec002.stubs.StatusSocketServer;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app pointed at the stand-ins through the settings it reads ("ECBaseUrl" for the cloud server,
 * the SDK's "KEY_BASE_URL" for the account server) with its module init run again, as after a
 * restart; the status websocket address has no stored setting, so it is set directly.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTestBase {
    protected static final String EMAIL = "driver@example.com";
    protected static final String PASSWORD = "Charge2024";
    protected CloudServer cloud;
    protected StatusSocketServer socket;
    protected AccountServer account;
    protected Application app;

    /** Tests run one after another on one JVM clock; see startStandIns. */
    private static int sRuns;

    @Before
    public void startStandIns() throws Exception {
        // the double-click guard keeps click times of earlier tests in a static: start each test an hour later
        ShadowSystemClock.advanceBy(Duration.ofHours(++sRuns));
        app = RuntimeEnvironment.getApplication();
        cloud = new CloudServer();
        cloud.start();
        socket = new StatusSocketServer(cloud);
        socket.start();
        account = new AccountServer().start();
        account.addUser(EMAIL, PASSWORD);
        SPUtils.getInstance(app).put("KEY_BASE_URL", account.url());
        SPUtils.getInstance(app).put(Keys.SP.KEY_BASE_URL, cloud.url());
        new StartBaseApplication().init(app);
        LMS.getInstance().setUrlType(false);
        BaseUrlInterceptor.WEB_SOCKET_URL = socket.url();
    }

    @After
    public void stopStandIns() throws Exception {
        socket.shutdown();
        cloud.shutdown();
        account.shutdown();
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Text of the last toast (the app's toasts have their own layout), or null. */
    protected static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        android.widget.TextView text = toast == null || toast.getView() == null ? null
                : toast.getView().findViewById(com.dorritro.ec002.R.id.tv_toast);
        return text != null ? text.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Signs in to the account SDK as its login screen does; the SDK then broadcasts the login. */
    protected void signIn() {
        boolean[] done = new boolean[1];
        LMS.getInstance().login(EMAIL, PASSWORD, bean -> done[0] = true);
        await(() -> done[0] && LMS.getInstance().isLogin());
    }

    /** Opens a route as the app's callers do and starts the activity it asked for. */
    protected <T extends Activity> T open(String path, Object... keyValuePairs) throws ClassNotFoundException {
        com.dorritro.ec002.lib_base.helper.ARouterHelper.getInstance().startActivity(path, keyValuePairs);
        return startedActivity();
    }

    /** Starts the activity that the last startActivity call asked for. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T startedActivity() throws ClassNotFoundException {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The class of the activity started last, or null. */
    protected String nextStartedClass() {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}

package com.dorritro.ec002.ui;

import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.lib_base.helper.crashlog.CrashCatchHandler;
import com.dorritro.lms.sdk.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.jpush.android.api.JPushInterface;
import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the app's start sets going in the background: the SDK init work and the SDK broadcast receiver. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundHandlersTest {

    @Test
    public void sdkInitWorkRunsAfterStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 10_000;
        while (JPushInterface.getRegistrationID(app).isEmpty() || RxJavaPlugins.getErrorHandler() == null) {
            assertTrue("init work did not run", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashCatchHandler);
    }

    @Test
    public void logoffWithNobodySignedInIsIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(SPManager.getInstance(app).isUserLogin());
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(Config.ACTION_BROADCAST_LOGOFF));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loginBroadcastOpensMain() {
        Application app = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(Config.ACTION_BROADCAST_LOGIN));
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(next.getComponent().getClassName().endsWith(".ui.act.MainActivity"));
    }
}

/*
 * Checks the launcher's routing in one pass. The Robolectric application must already be the
 * BaseApp instance, and RouteRecorder captures each ARouter postcard. launch builds
 * WelcomeActivity, drains the main looper and returns the single new postcard. Between launches
 * SPManager state is changed in turn: an empty token, a saved login, then guide steps 1 and 3.
 * Each launch therefore sees the state left by the step before it.
 */
package com.dorritro.ec002.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import com.alibaba.android.arouter.facade.Postcard;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.lib_base.base.BaseApp;
import com.dorritro.ec002.lib_base.helper.AppFrontBackHelper;
import com.dorritro.ec002.common.utils.StartAppUtils;
import com.dorritro.ec002.testing.RouteRecorder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The manifest's Application runs its start-up (BaseApp, ARouter, AppFrontBackHelper), then the launcher sends the
 * user to login, to the unfinished guide step, or to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

  @Test
  public void launcherChoosesLoginGuideOrMain() {
    Application app = RuntimeEnvironment.getApplication();
    assertSame(app, BaseApp.getInstance());
    RouteRecorder.install();
    SPManager sp = SPManager.getInstance(app);
    sp.updateEC001Token("");
    sp.updateAddGuideStep(0);
    // With an empty token the route is login, and AppFrontBackHelper already tracks
    // WelcomeActivity as the top activity.
    assertEquals("/User/Login", launch().getPath());
    assertTrue(AppFrontBackHelper.getInstance().getTopActivityName().endsWith("WelcomeActivity"));

    StartAppUtils.saveLoginAccountInfo(app, "7", "token-7", "a@example.com", "pwd");
    // With a saved session and guide step still 0, the route is the device-specs screen.
    assertEquals("/App/DeviceSpecs", launch().getPath());

    sp.updateAddGuideStep(1);
    Postcard step2 = launch();
    assertEquals("/App/GuideCarAdd2", step2.getPath());
    // The default true means a missing Bundle extra would fail this check; the extra has to be
    // present and false.
    assertFalse(step2.getExtras().getBoolean("Bundle", true));

    sp.updateAddGuideStep(3);
    assertEquals("/App/Main", launch().getPath());
  }

  private static Postcard launch() {
    int before = RouteRecorder.postcards.size();
    Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    // Idling the main looper lets routing posted during start-up run before the assertions.
    ShadowLooper.idleMainLooper();
    assertTrue(welcome.isFinishing());
    // Each launch must add exactly one postcard, so RouteRecorder.last is the route of this
    // launch.
    assertEquals(before + 1, RouteRecorder.postcards.size());
    return RouteRecorder.last();
  }
}

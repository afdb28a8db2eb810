package com.dorritro.ec002;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorritro.ec002.lib_base.base.BaseApp;
import com.dorritro.ec002.lib_base.helper.AppFrontBackHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's Application starts under Robolectric and runs its start-up. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Test
  public void applicationRunsItsStartUp() throws Exception {
    assertTrue(RuntimeEnvironment.getApplication() instanceof App);
    assertSame(RuntimeEnvironment.getApplication(), BaseApp.getInstance());
    // ARouter is initialised: its interceptor service route resolves
    assertNotNull(ARouter.getInstance().build("/arouter/service/interceptor").navigation());
    // AppFrontBackHelper follows the activities the app starts
    Robolectric.buildActivity(android.app.Activity.class).setup();
    assertTrue(AppFrontBackHelper.getInstance().getTopActivityName().endsWith("Activity"));
  }
}

/*
 * Saves a login through StartAppUtils and logs out with reSetLoginOut. It then checks
 * StartAppUtils.isLogin, SPManager's login flag, the stored account, and the last route
 * RouteRecorder saw.
 */
package com.dorritro.ec002.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.dorritro.ec002.testing.RouteRecorder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Logging out drops the token but keeps the account, and goes to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartAppUtilsTest {

  @Test
  public void logoutKeepsAccountAndOpensLogin() {
    Application app = RuntimeEnvironment.getApplication();
    // RouteRecorder is installed before the logout so that the navigation to the login screen is
    // captured.
    RouteRecorder.install();
    StartAppUtils.saveLoginAccountInfo(app, "7", "token-7", "a@example.com", "pwd");
    // The saved login must register first, or the later false checks would prove nothing.
    assertTrue(StartAppUtils.isLogin(app, false));

    StartAppUtils.reSetLoginOut(app);
    assertFalse(StartAppUtils.isLogin(app, false));
    assertFalse(SPManager.getInstance(app).isUserLogin());
    assertEquals("a@example.com", SPManager.getInstance(app).getLoginAccount());
    assertEquals("/User/Login", RouteRecorder.last().getPath());
  }
}

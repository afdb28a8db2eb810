package com.dorritro.ec002.run;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import com.dorritro.ec002.common.StartBaseApplication;
import com.dorritro.ec002.common.constants.Keys;
import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;
import com.dorritro.ec002.stubs.AccountServer;
import com.dorritro.ec002.stubs.CloudServer;
import com.dorritro.ec002.stubs.StatusSocketServer;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.utils.AesHelper;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.ec002.stubs.DeviceAccessPoint;

/**
 * Starts the stand-ins (cloud server, status websocket, account server, device access points), points the app
 * at them through the settings it reads at start ("ECBaseUrl", the account SDK's "KEY_BASE_URL"; the websocket
 * and device addresses have no stored setting and are set directly), then starts the app the way a launcher would (MAIN/LAUNCHER
 * activity from the manifest) under Robolectric with native graphics and follows it: launcher, sign-in
 * with the app's login, the main screen and its four tabs, then the account SDK's sign-in from the account
 * tab, which brings the main screen back with the messages and the profile. PNG screenshots go to
 * target/screenshots/.
 * Not part of the test suite (surefire excludes run/**); start it with `build/run-app.sh`
 * (= mvn test -Dtest=RunApp) or, after a build, its main().
 * -Dapp.click=<view id name> clicks that view on the last main screen and screenshots what it opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
  private static final String EMAIL = "driver@example.com";
  private static final String PASSWORD = "Charge2024";
  private File outDir;
  private int shots;

  @Test
  public void run() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    System.out.println("Application started: " + app.getClass().getName());
    outDir = new File(System.getProperty("app.screenshots", "target/screenshots"));
    outDir.mkdirs();

    // the stand-ins: one account with two chargers online and three messages
    CloudServer cloud = new CloudServer();
    cloud.start();
    StatusSocketServer socket = new StatusSocketServer(cloud);
    socket.start();
    AccountServer account = new AccountServer().start();
    cloud.addAccount(EMAIL, AesHelper.encryptPass(PASSWORD));
    cloud.addCharger(EMAIL, "EC2A0001", 2); // a model that takes a current meter
    cloud.addCharger(EMAIL, "EC2A0002");
    for (String serialNo : new String[] {"EC2A0001", "EC2A0002"}) {
      cloud.setOnline(serialNo, true);
    }
    account.addUser(EMAIL, PASSWORD);
    account.postMessage(EMAIL, 1004, "Charging finished", "11.2 kWh charged in 2 h 05 min");
    account.postMessage(EMAIL, 1002, "Winter offer", "Charge at night for less");
    account.postMessage(EMAIL, 1001, "Welcome", "Your account is ready");
    // the chargers' and meters' access points: their fixed addresses go to the device stand-in (setting DEVICE_URL)
    DeviceAccessPoint devices = new DeviceAccessPoint(cloud);
    devices.start();
    System.out.println("stand-ins: cloud " + cloud.url() + ", websocket " + socket.url() + ", account " + account.url()
        + ", devices " + devices.url());

    // the app pointed at them through the stored settings it reads at start, as after a restart
    SPUtils.getInstance(app).put(Keys.SP.KEY_BASE_URL, cloud.url());
    SPUtils.getInstance(app).put("KEY_BASE_URL", account.url());
    new StartBaseApplication().init(app);
    LMS.getInstance().setUrlType(false);
    BaseUrlInterceptor.WEB_SOCKET_URL = socket.url();
    BaseUrlInterceptor.DEVICE_URL = devices.url();

    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
    if (found.isEmpty()) {
      System.out.println("no LAUNCHER activity in the manifest");
      return;
    }
    launch.setClassName(app, found.get(0).activityInfo.name);
    Activity screen = start(launch);
    shoot(screen);

    // the launcher sends a signed-out user to the sign-in screen
    screen = next(screen);
    shoot(screen);
    type(screen, "et_name", EMAIL);
    type(screen, "et_pass", PASSWORD);
    click(screen, "btn_login");
    Activity main = next(screen);
    showTabs(main);

    // the account tab's header opens the account SDK, whose sign-in brings the main screen back
    click(main, "iv_user_head");
    screen = next(main);
    shoot(screen);
    type(screen, "et_email", EMAIL);
    type(screen, "et_pass", PASSWORD);
    click(screen, "btn_login");
    main = next(screen);
    showTabs(main);

    String clickId = System.getProperty("app.click", "");
    if (!clickId.isEmpty()) {
      click(main, clickId);
      shoot(next(main));
    }
    socket.shutdown();
    devices.shutdown();
    cloud.shutdown();
    account.shutdown();
  }

  /** The main screen once its tabs are in place, and each tab in turn. */
  private void showTabs(Activity main) throws Exception {
    View pager = view(main, "lvp_main_frag");
    await(() -> ((androidx.viewpager.widget.ViewPager) pager).getAdapter() != null);
    settle();
    shoot(main);
    for (String tab : new String[] {"tab_main_msg", "tab_main_obd", "tab_main_user"}) {
      click(main, tab);
      settle();
      shoot(main);
    }
  }

  private static Activity start(Intent intent) throws ClassNotFoundException {
    @SuppressWarnings("unchecked")
    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
    ShadowLooper.idleMainLooper();
    return activity;
  }

  /** Waits for the screen that this one (or the app, from a reply) starts next, and starts it. */
  private static Activity next(Activity from) throws ClassNotFoundException {
    Application app = RuntimeEnvironment.getApplication();
    Intent[] next = new Intent[1];
    await(() -> (next[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null);
    System.out.println(from.getClass().getSimpleName() + " -> " + next[0].getComponent().getShortClassName());
    return start(next[0]);
  }

  private static View view(Activity activity, String idName) {
    int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
    View view = activity.findViewById(id);
    if (view == null) throw new AssertionError("no view " + idName + " on " + activity.getClass().getSimpleName());
    return view;
  }

  private static void click(Activity activity, String idName) {
    view(activity, idName).performClick();
    ShadowLooper.idleMainLooper();
  }

  /** Types into a text field, or into the field a compound input view wraps. */
  private static void type(Activity activity, String idName, String text) throws Exception {
    View view = view(activity, idName);
    if (view instanceof TextView) {
      ((TextView) view).setText(text);
    } else {
      view.getClass().getMethod("setText", String.class).invoke(view, text);
    }
  }

  /** Lets replies from the stand-ins arrive and the screen settle (about two seconds, the app's clock moving with them). */
  private static void settle() throws InterruptedException {
    for (int i = 0; i < 40; i++) {
      ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
      Thread.sleep(50);
    }
    ShadowLooper.idleMainLooper();
  }

  private static void await(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 15_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
      ShadowLooper.idleMainLooper();
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  private void shoot(Activity activity) throws Exception {
    View root = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File file = new File(outDir, ++shots + "-" + activity.getClass().getSimpleName() + ".png");
    try (OutputStream out = new FileOutputStream(file)) {
      if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new AssertionError("PNG encoding failed");
    }
    System.out.println("screenshot: " + file.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
  }

  /** Same thing without surefire: java --add-opens java.base/java.io=ALL-UNNAMED -cp <test class path> com.dorritro.ec002.run.RunApp */
  public static void main(String[] args) {
    System.setProperty("robolectric.usePreinstrumentedJars", "false");
    Result r = JUnitCore.runClasses(RunApp.class);
    r.getFailures().forEach(f -> System.err.println(f.getTrace()));
    System.exit(r.wasSuccessful() ? 0 : 1);
  }
}

package com.dorritro.ec002.run;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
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
import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;
import com.dorritro.ec002.stubs.CloudServer;
import com.dorritro.ec002.stubs.DeviceAccessPoint;
import com.dorritro.ec002.testing.RouteRecorder;

/**
 * Starts the app the way a launcher would (MAIN/LAUNCHER activity from the manifest) under Robolectric
 * with native graphics, and writes PNG screenshots to target/screenshots/.
 * Not part of the test suite (surefire excludes run/**); start it with `build/run-app.sh`
 * (= mvn test -Dtest=RunApp) or, after a build, its main().
 * -Dapp.click=<view id name> clicks that view after the launcher is shown and screenshots what follows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

  @Test
  public void run() throws Exception {
    // the cloud server stand-in, and the app pointed at it (what the "ECBaseUrl" setting does at start-up)
    CloudServer cloud = new CloudServer();
    cloud.start();
    BaseUrlInterceptor.API_EC001 = cloud.url();
    System.out.println("cloud server stand-in: " + cloud.url());
    // the chargers' and meters' access points: their fixed addresses go to the device stand-in (setting DEVICE_URL)
    DeviceAccessPoint devices = new DeviceAccessPoint(cloud);
    devices.start();
    BaseUrlInterceptor.DEVICE_URL = devices.url();
    RouteRecorder.install();
    File outDir = new File(System.getProperty("app.screenshots", "target/screenshots"));
    outDir.mkdirs();
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
    System.out.println("Application started: " + RuntimeEnvironment.getApplication().getClass().getName());
    if (found.isEmpty()) {
      System.out.println("no LAUNCHER activity in the manifest yet");
      return;
    }
    String cls = found.get(0).activityInfo.name;
    launch.setClassName(RuntimeEnvironment.getApplication(), cls);
    @SuppressWarnings("unchecked")
    Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(cls);
    Activity main = Robolectric.buildActivity(activityClass, launch).setup().visible().get();
    ShadowLooper.idleMainLooper();
    shoot(main, new File(outDir, "1-" + activityClass.getSimpleName() + ".png"));

    // a launcher that routes by itself (the welcome screen) has started its next screen already
    Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    if (next == null && RouteRecorder.last() != null) {
      System.out.println("next screen: " + RouteRecorder.last().getPath() + " (not in the build yet)");
    }
    String click = System.getProperty("app.click", "btn_next");
    int id = main.getResources().getIdentifier(click, "id", main.getPackageName());
    if (next == null && !click.isEmpty() && main.findViewById(id) != null) {
      main.findViewById(id).performClick();
      ShadowLooper.idleMainLooper();
      next = Shadows.shadowOf(main).getNextStartedActivity();
    }
    if (next != null) {
      @SuppressWarnings("unchecked")
      Class<? extends Activity> nextClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
      Activity second = Robolectric.buildActivity(nextClass, next).setup().visible().get();
      ShadowLooper.idleMainLooper();
      shoot(second, new File(outDir, "2-" + nextClass.getSimpleName() + ".png"));
    }
    devices.shutdown();
    cloud.shutdown();
  }

  private static void shoot(Activity activity, File file) throws Exception {
    View root = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (OutputStream out = new FileOutputStream(file)) {
      if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new AssertionError("PNG encoding failed");
    }
    System.out.println("screenshot: " + file.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
  }

  /** Same thing without surefire: java -cp <test class path> com.dorritro.ec002.run.RunApp */
  public static void main(String[] args) {
    System.setProperty("robolectric.usePreinstrumentedJars", "false");
    Result r = JUnitCore.runClasses(RunApp.class);
    r.getFailures().forEach(f -> System.err.println(f.getTrace()));
    System.exit(r.wasSuccessful() ? 0 : 1);
  }
}

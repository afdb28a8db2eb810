package com.dorritro.ec002.testing;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.os.Bundle;
import com.dorritro.ec002.App;
import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import org.robolectric.Shadows;

/**
 * The real App, plus: ARouter keeps its state in static fields, and Robolectric reuses one class
 * loader for all tests of a sandbox, so a second test would keep the first test's Application
 * as ARouter's context. Reset that state before App.onCreate calls ARouter.init again (and
 * registers its broadcast receiver and enqueues its start-up work again).
 * As a phone's system does, it also keeps the running-task list at the resumed activity and grants
 * the manifest's normal permissions at install; the device access points' fixed addresses go to a
 * closed local port, so that no test reaches them.
 */
public class TestApp extends App {
  /** The value of BaseUrlInterceptor.DEVICE_URL while no device stand-in runs: nothing listens there. */
  public static final String NO_DEVICE_URL = "http://127.0.0.1:1/";

  @Override
  public void onCreate() {
    resetARouter();
    BaseUrlInterceptor.DEVICE_URL = NO_DEVICE_URL;
    grantNormalPermissions();
    registerActivityLifecycleCallbacks(new TopActivityTracker());
    // the JVM-wide crash handler an earlier test's app installed (one JVM runs every test)
    Thread.setDefaultUncaughtExceptionHandler(null);
    super.onCreate();
  }

  public static void resetARouter() {
    try {
      setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
      setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
      Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
      clear.setAccessible(true);
      clear.invoke(null);
      // so do LocalBroadcastManager (its receivers) and WorkManager (the context its work runs with)
      setStatic("androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance", null);
      setStatic("androidx.work.impl.WorkManagerImpl", "sDefaultInstance", null);
      setStatic("androidx.work.impl.WorkManagerImpl", "sDelegatedInstance", null);
      // SPManager keeps the preferences of the app it was first asked from: each test's app has its own
      setStatic("com.dorritro.ec002.common.utils.SPManager", "sInstance", null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * The manifest's permissions of protection level normal (Robolectric doesn't know the platform's
   * protection levels); the dangerous ones stay for the user to answer.
   */
  private void grantNormalPermissions() {
    Shadows.shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.BLUETOOTH);
  }

  /** Robolectric keeps no task list: the resumed activity is the top of the app's task. */
  private class TopActivityTracker implements ActivityLifecycleCallbacks {
    @Override
    public void onActivityResumed(Activity activity) {
      ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
      task.topActivity = activity.getComponentName();
      Shadows.shadowOf((ActivityManager) getSystemService(ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
  }

  private static void setStatic(String cls, String field, Object value) throws ReflectiveOperationException {
    Field f = Class.forName(cls).getDeclaredField(field);
    f.setAccessible(true);
    f.set(null, value);
  }
}

package com.dorritro.ec002.testing;

import com.dorritro.ec002.App;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The real App, plus: ARouter keeps its state in static fields, and Robolectric reuses one class
 * loader for all tests of a sandbox, so a second test would keep the first test's Application
 * as ARouter's context. Reset that state before App.onCreate calls ARouter.init again (and
 * registers its broadcast receiver and enqueues its start-up work again).
 */
public class TestApp extends App {
  @Override
  public void onCreate() {
    resetARouter();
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

  private static void setStatic(String cls, String field, Object value) throws ReflectiveOperationException {
    Field f = Class.forName(cls).getDeclaredField(field);
    f.setAccessible(true);
    f.set(null, value);
  }
}

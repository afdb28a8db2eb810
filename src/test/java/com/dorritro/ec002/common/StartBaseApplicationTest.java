/*
 * Robolectric tests that drive StartBaseApplication against Robolectric's application and shadow
 * system services. They check effects through shared static state and RxBus rather than return
 * values.
 */
package com.dorritro.ec002.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import androidx.appcompat.app.AppCompatActivity;
import com.dorritro.ec002.common.event.NetWorkStateChangeEvent;
import com.dorritro.ec002.lib_base.helper.RxBus;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetwork;

import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;
import com.dorritro.lms.sdk.utils.SPUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The module start-up points the app at the saved server ("ECBaseUrl") and reports network changes. */
@RunWith(RobolectricTestRunner.class)
public class StartBaseApplicationTest {

  @Test
  public void savedServerAddressWins() {
    // API_EC001 is a static shared by all tests, so its old value is saved and restored in finally
    // even when the assertion fails.
    String before = BaseUrlInterceptor.API_EC001;
    try {
      // The address is written through the same SPUtils file before init runs.
      SPUtils.getInstance(RuntimeEnvironment.getApplication()).put("ECBaseUrl", "http://127.0.0.1:9/iot-app/");
      new StartBaseApplication().init(RuntimeEnvironment.getApplication());
      assertEquals("http://127.0.0.1:9/iot-app/", BaseUrlInterceptor.API_EC001);
    } finally {
      BaseUrlInterceptor.API_EC001 = before;
    }
  }

  @Test
  public void networkChangeIsPosted() {
    // The RxBus subscription is tied to a fully set-up Activity passed as owner.
    AppCompatActivity owner = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    List<Object> events = new ArrayList<>();
    RxBus.getInstance().toObservable(owner, NetWorkStateChangeEvent.class).subscribe(events::add);
    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // Every callback registered with the shadow ConnectivityManager gets onLost for a fake
    // network. If none is registered, the loop does nothing and the assertion fails.
    for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
      callback.onLost(ShadowNetwork.newInstance(1));
    }
    // Only the presence of an event is checked, not its content or count.
    assertFalse(events.isEmpty());
  }
}

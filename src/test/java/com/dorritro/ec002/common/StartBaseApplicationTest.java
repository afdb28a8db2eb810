package com.dorritro.ec002.common;

import static org.junit.Assert.assertEquals;

import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;
import com.dorritro.lms.sdk.utils.SPUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The module start-up points the app at the server saved by the environment screen ("ECBaseUrl"). */
@RunWith(RobolectricTestRunner.class)
public class StartBaseApplicationTest {

  @Test
  public void savedServerAddressWins() {
    String before = BaseUrlInterceptor.API_EC001;
    try {
      SPUtils.getInstance(RuntimeEnvironment.getApplication()).put("ECBaseUrl", "http://127.0.0.1:9/iot-app/");
      new StartBaseApplication().init(RuntimeEnvironment.getApplication());
      assertEquals("http://127.0.0.1:9/iot-app/", BaseUrlInterceptor.API_EC001);
    } finally {
      BaseUrlInterceptor.API_EC001 = before;
    }
  }
}

/*
 * Starts /Common/CommonWeb through ARouterHelper with a webUrl extra and checks that the started
 * intent targets CommonWebViewActivity. It then builds that activity from the intent and reads the
 * URL last loaded by the WebView placed first in its webContent frame.
 */
package com.dorritro.ec002.common.ui.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** /Common/CommonWeb, opened the way WebList's loadUrl bridge opens it, loads the page it is given. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

  @Test
  public void routeOpensWebPageAndLoadsUrl() {
    // The address never has to answer, because Robolectric's WebView shadow records loadUrl calls
    // without fetching anything.
    ARouterHelper.getInstance().startActivity("/Common/CommonWeb", "webUrl", "http://127.0.0.1:8/help.html");
    Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(CommonWebViewActivity.class.getName(), started.getComponent().getClassName());

    CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, started).setup().get();
    FrameLayout content = web.getBinding().webContent;
    assertEquals("http://127.0.0.1:8/help.html", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
  }
}

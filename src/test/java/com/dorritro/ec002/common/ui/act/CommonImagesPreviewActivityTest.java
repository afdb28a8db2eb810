/*
 * Builds a WebList inside a plain activity and takes the JavaScript object it registered as
 * imageHandler. It calls imageClicked on that object reflectively, then follows the started intent
 * into CommonImagesPreviewActivity. The preview's pager position and label are checked as opened
 * and again after the pager moves.
 */
package com.dorritro.ec002.common.ui.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import com.dorritro.ec002.common.widget.WebList;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tap on a page image (WebList's imageClicked bridge) opens /Common/ImagesPreview at that image. */
@RunWith(RobolectricTestRunner.class)
public class CommonImagesPreviewActivityTest {

  @Test
  public void imageClickOpensPreviewAtTappedImage() throws Exception {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout parent = new FrameLayout(host);
    WebList webList = new WebList.Builder(host).setWebParent(parent).setCanClickImg(true).build();
    // The web view is created here, before the bridge can be looked up on it.
    webList.createAddWebView();
    Object bridge = shadowOf((WebView) webList.getWebView()).getJavascriptInterface("imageHandler");
    String[] urls = {"http://127.0.0.1:8/a.png", "http://127.0.0.1:8/b.png", "http://127.0.0.1:8/c.png"};
    // The method is found by name on the bridge's runtime class, so the test needs no compile-time
    // access to it. setAccessible lets the call go through even if that class is not public.
    Method imageClicked = bridge.getClass().getMethod("imageClicked", int.class, String[].class);
    imageClicked.setAccessible(true);
    imageClicked.invoke(bridge, 1, urls);

    Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(CommonImagesPreviewActivity.class.getName(), started.getComponent().getClassName());
    CommonImagesPreviewActivity preview = Robolectric.buildActivity(CommonImagesPreviewActivity.class, started).setup().get();
    assertEquals(1, preview.getBinding().vpImageViewer.getCurrentItem());
    // Index 1 of three URLs means the pager shows item 1 and the label, counting from one, reads
    // 2/3. Moving to item 2 gives 3/3.
    assertEquals("2/3", preview.getBinding().tvCurrentPosition.getText().toString());

    preview.getBinding().vpImageViewer.setCurrentItem(2);
    assertEquals("3/3", preview.getBinding().tvCurrentPosition.getText().toString());
  }
}

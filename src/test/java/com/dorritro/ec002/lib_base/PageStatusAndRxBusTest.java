/*
 * Exercises two lib_base helpers on a bare Robolectric activity. PageStatusLayout wraps a content
 * view in place and switches among loading, error and the content. RxBus delivers posted events by
 * type to a subscription tied to an activity's lifecycle.
 */
package com.dorritro.ec002.lib_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.widget.pagestatuslayout.PageStatusLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PageStatusAndRxBusTest {

  @Test
  public void pageStatusLayoutSwitchesStatesOverTheContentAndRetries() {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    FrameLayout parent = new FrameLayout(activity);
    View content = new View(activity);
    parent.addView(content);
    activity.setContentView(parent);
    int[] retries = {0};
    PageStatusLayout layout = new PageStatusLayout.Builder(activity).initPage(content)
        .setOnRetryListener(() -> retries[0]++).create();
    // create puts the layout at the content's former index in its parent, here index 0.
    assertSame(layout, parent.getChildAt(0));

    layout.showLoading();
    // Loading leaves the content INVISIBLE rather than GONE, while tv_loading is shown.
    assertEquals(View.INVISIBLE, content.getVisibility());
    assertTrue(layout.findViewById(R.id.tv_loading).isShown());
    layout.showError();
    assertFalse(layout.findViewById(R.id.tv_loading).isShown());
    assertTrue(layout.findViewById(R.id.tv_error_retry).isShown());
    // The retry click reaches the builder's listener; retries is a one-element array so the lambda
    // can change it.
    layout.findViewById(R.id.tv_error_retry).performClick();
    assertEquals(1, retries[0]);
    layout.hide();
    assertEquals(View.VISIBLE, content.getVisibility());
  }

  @Test
  public void rxBusDeliversToItsOwnerUntilDestroyed() {
    ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
    List<CharSequence> got = new ArrayList<>();
    // Subscribing for CharSequence lets the String posts through, while the Integer 42 is not a
    // CharSequence and never reaches got.
    RxBus.getInstance().toObservable(c.get(), CharSequence.class).subscribe(got::add);
    RxBus.getInstance().post("first");
    RxBus.getInstance().post(42);          // other types are not delivered
    // After destroy the subscription no longer receives, so got holds only first.
    c.destroy();
    RxBus.getInstance().post("after destroy");
    assertEquals(List.of("first"), got);
  }
}

/*
 * Binds a LinearLayout holding three WheelView pickers found under the IDs wv_am_pm, wv_hour and
 * wv_min. inflate creates the layout and forwards the root to bind, which checks the wheels by ID
 * and returns a binding only if all three exist.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;
import com.dorritro.ec002.common.widget.wheelpicker.WheelView;

public final class LayoutTimeWheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView wvAmPm;

  @NonNull
  public final WheelView wvHour;

  @NonNull
  public final WheelView wvMin;

  private LayoutTimeWheelBinding(@NonNull LinearLayout rootView, @NonNull WheelView wvAmPm,
      @NonNull WheelView wvHour, @NonNull WheelView wvMin) {
    this.rootView = rootView;
    this.wvAmPm = wvAmPm;
    this.wvHour = wvHour;
    this.wvMin = wvMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is left to the explicit addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_time_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeWheelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // The wheels are checked in the order wv_am_pm, wv_hour, wv_min. The first one not found ends
    // the block and is the only one named in the error.
    missingId: {
      id = R.id.wv_am_pm;
      WheelView wvAmPm = ViewBindings.findChildViewById(rootView, id);
      if (wvAmPm == null) {
        break missingId;
      }

      id = R.id.wv_hour;
      WheelView wvHour = ViewBindings.findChildViewById(rootView, id);
      if (wvHour == null) {
        break missingId;
      }

      id = R.id.wv_min;
      WheelView wvMin = ViewBindings.findChildViewById(rootView, id);
      if (wvMin == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown
      // instead of the missing-view error.
      return new LayoutTimeWheelBinding((LinearLayout) rootView, wvAmPm, wvHour, wvMin);
    }
    // For a missing minute wheel, the message is Missing required view with ID: followed by the
    // package-qualified name ending in :id/wv_min.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

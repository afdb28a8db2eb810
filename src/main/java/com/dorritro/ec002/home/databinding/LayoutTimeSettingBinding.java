/*
 * Binds one time-range row made of an on/off switch, start and end times each with an AM/PM label,
 * a duration text and a week text. The row can be inflated on its own through inflate, or an
 * already included row view can be bound through bind, as HomeReserveTimeSettingActBinding does
 * for each of its rows. bind looks up the seven children by ID under the given root and throws,
 * naming the first absent ID, if any is missing. A returned binding therefore holds all seven.
 */
package com.dorritro.ec002.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.home.R;
import com.dorritro.ec002.lib_base.widget.CustomTextView;

public final class LayoutTimeSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every row uses the same swh ID. bind searches only beneath the root it is given, which is what
   * lets several rows on one screen share these child IDs without mixing up their views.
   */
  @NonNull
  public final Switch swh;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEndAmPm;

  /**
   * The time values use CustomTextView, while the AM/PM labels beside them are plain TextViews.
   */
  @NonNull
  public final CustomTextView tvEndTime;

  @NonNull
  public final TextView tvStartAmPm;

  @NonNull
  public final CustomTextView tvStartTime;

  @NonNull
  public final TextView tvWeek;

  private LayoutTimeSettingBinding(@NonNull RelativeLayout rootView, @NonNull Switch swh,
      @NonNull TextView tvDuration, @NonNull TextView tvEndAmPm, @NonNull CustomTextView tvEndTime,
      @NonNull TextView tvStartAmPm, @NonNull CustomTextView tvStartTime,
      @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.swh = swh;
    this.tvDuration = tvDuration;
    this.tvEndAmPm = tvEndAmPm;
    this.tvEndTime = tvEndTime;
    this.tvStartAmPm = tvStartAmPm;
    this.tvStartTime = tvStartTime;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_time_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. The first null breaks out with id still set to that view's
    // ID, which the exception message below uses.
    missingId: {
      id = R.id.swh;
      Switch swh = ViewBindings.findChildViewById(rootView, id);
      if (swh == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_end_am_pm;
      TextView tvEndAmPm = ViewBindings.findChildViewById(rootView, id);
      if (tvEndAmPm == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      CustomTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_am_pm;
      TextView tvStartAmPm = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAmPm == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      CustomTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // The cast to RelativeLayout matches getRoot. An included row whose root is another type
      // would fail here, after its children had already been found.
      return new LayoutTimeSettingBinding((RelativeLayout) rootView, swh, tvDuration, tvEndAmPm,
          tvEndTime, tvStartAmPm, tvStartTime, tvWeek);
    }
    // Reached only through a break. The numeric ID is turned into its resource name so the message
    // identifies which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the home_layout_coulomb_header layout. Its LinearLayout root holds a BatteryBarChart, an
 * MPAndroidChart LineChart, a nested chart switch, five TextViews and a divider View. bind walks
 * the children in a fixed order, and when it reaches layout_coulomb_switch it hands that view to
 * HomeLayoutChartSwitchBinding.bind, so the nested layout is resolved before the remaining
 * TextViews are looked up. Any missing view, outer or nested, ends the process with
 * NullPointerException, and a binding is created only when all lookups succeed.
 */
package com.dorritro.ec002.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.dorritro.ec002.common.widget.batterychart.BatteryBarChart;
import com.dorritro.ec002.home.R;

public final class HomeLayoutCoulombHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BatteryBarChart coulombBarChart;

  @NonNull
  public final LineChart coulombLineChart;

  /**
   * Holds the nested binding, not a View; its four children are reached as fields such as
   * layoutCoulombSwitch.llyLineChart, and its root through getRoot().
   */
  @NonNull
  public final HomeLayoutChartSwitchBinding layoutCoulombSwitch;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvRecordCount;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTotalCoulomb;

  /**
   * Kept as a plain View, so any view class under view_divider is accepted.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private; bind is the only caller and passes only non-null values.
   */
  private HomeLayoutCoulombHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull BatteryBarChart coulombBarChart, @NonNull LineChart coulombLineChart,
      @NonNull HomeLayoutChartSwitchBinding layoutCoulombSwitch, @NonNull TextView tvEndTime,
      @NonNull TextView tvRecordCount, @NonNull TextView tvSearch, @NonNull TextView tvStartTime,
      @NonNull TextView tvTotalCoulomb, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.coulombBarChart = coulombBarChart;
    this.coulombLineChart = coulombLineChart;
    this.layoutCoulombSwitch = layoutCoulombSwitch;
    this.tvEndTime = tvEndTime;
    this.tvRecordCount = tvRecordCount;
    this.tvSearch = tvSearch;
    this.tvStartTime = tvStartTime;
    this.tvTotalCoulomb = tvTotalCoulomb;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutCoulombHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutCoulombHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root; the parent only supplies
    // layout params, and addView attaches the root when requested.
    View root = inflater.inflate(R.layout.home_layout_coulomb_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutCoulombHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Lookup order matters here, because a failure in the nested layout is reported before later
    // outer IDs are checked.
    missingId: {
      id = R.id.coulomb_bar_chart;
      BatteryBarChart coulombBarChart = ViewBindings.findChildViewById(rootView, id);
      if (coulombBarChart == null) {
        break missingId;
      }

      id = R.id.coulomb_line_chart;
      LineChart coulombLineChart = ViewBindings.findChildViewById(rootView, id);
      if (coulombLineChart == null) {
        break missingId;
      }

      id = R.id.layout_coulomb_switch;
      // Found as a plain View because only the nested binding, not this class, needs its concrete
      // type.
      View layoutCoulombSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoulombSwitch == null) {
        break missingId;
      }
      // If the nested layout lacks lly_rect_chart, HomeLayoutChartSwitchBinding.bind throws its
      // own exception naming lly_rect_chart, and tv_end_time and the views after it are never
      // looked up.
      HomeLayoutChartSwitchBinding binding_layoutCoulombSwitch = HomeLayoutChartSwitchBinding.bind(layoutCoulombSwitch);

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_record_count;
      TextView tvRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordCount == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_total_coulomb;
      TextView tvTotalCoulomb = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCoulomb == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new HomeLayoutCoulombHeaderBinding((LinearLayout) rootView, coulombBarChart,
          coulombLineChart, binding_layoutCoulombSwitch, tvEndTime, tvRecordCount, tvSearch,
          tvStartTime, tvTotalCoulomb, viewDivider);
    }
    // For a missing tv_search, this yields a name ending in id/tv_search, which is appended to the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

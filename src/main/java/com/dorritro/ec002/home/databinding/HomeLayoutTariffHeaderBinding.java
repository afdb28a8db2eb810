/*
 * Binds the home_layout_tariff_header layout: a LinearLayout holding a chart switch, a
 * BatteryBarChart and an MPAndroidChart LineChart, start and end time texts, search, record-count
 * and total texts, and a divider. The inflate overloads inflate the layout resource and delegate
 * to bind, which finds each required child by id in a fixed order. The view found under
 * layout_tariff_switch is passed to HomeLayoutChartSwitchBinding.bind, and callers reach the
 * switch through that nested binding. As in the guide bindings, the first missing id ends bind
 * with a NullPointerException.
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

public final class HomeLayoutTariffHeaderBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, so bind casts to LinearLayout rather than RelativeLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding built from the included switch view, not the view itself.
   */
  @NonNull
  public final HomeLayoutChartSwitchBinding layoutTariffSwitch;

  @NonNull
  public final BatteryBarChart tariffBarChart;

  @NonNull
  public final LineChart tariffLineChart;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvRecordCount;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTotalTariff;

  @NonNull
  public final View viewDivider;

  private HomeLayoutTariffHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull HomeLayoutChartSwitchBinding layoutTariffSwitch,
      @NonNull BatteryBarChart tariffBarChart, @NonNull LineChart tariffLineChart,
      @NonNull TextView tvEndTime, @NonNull TextView tvRecordCount, @NonNull TextView tvSearch,
      @NonNull TextView tvStartTime, @NonNull TextView tvTotalTariff, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.layoutTariffSwitch = layoutTariffSwitch;
    this.tariffBarChart = tariffBarChart;
    this.tariffLineChart = tariffLineChart;
    this.tvEndTime = tvEndTime;
    this.tvRecordCount = tvRecordCount;
    this.tvSearch = tvSearch;
    this.tvStartTime = tvStartTime;
    this.tvTotalTariff = tvTotalTariff;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutTariffHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutTariffHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is this layout's root and parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.home_layout_tariff_header, parent, false);
    // parent must not be null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutTariffHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_tariff_switch;
      View layoutTariffSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutTariffSwitch == null) {
        break missingId;
      }
      // The switch view is bound right after it is found and before the remaining lookups, so
      // whatever HomeLayoutChartSwitchBinding.bind does with it happens first.
      HomeLayoutChartSwitchBinding binding_layoutTariffSwitch = HomeLayoutChartSwitchBinding.bind(layoutTariffSwitch);

      // From here on, a missing view still reports through the same break, even though a nested
      // binding has already been created.
      id = R.id.tariff_bar_chart;
      BatteryBarChart tariffBarChart = ViewBindings.findChildViewById(rootView, id);
      if (tariffBarChart == null) {
        break missingId;
      }

      id = R.id.tariff_line_chart;
      LineChart tariffLineChart = ViewBindings.findChildViewById(rootView, id);
      if (tariffLineChart == null) {
        break missingId;
      }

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

      id = R.id.tv_total_tariff;
      TextView tvTotalTariff = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTariff == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The nested binding, not the raw switch view, is passed to the constructor; the cast
      // requires the bound root to be a LinearLayout.
      return new HomeLayoutTariffHeaderBinding((LinearLayout) rootView, binding_layoutTariffSwitch,
          tariffBarChart, tariffLineChart, tvEndTime, tvRecordCount, tvSearch, tvStartTime,
          tvTotalTariff, viewDivider);
    }
    // id is left at the failed lookup; if tv_search were absent, the switch, both charts and the
    // two earlier texts would have been found and the message would name tv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

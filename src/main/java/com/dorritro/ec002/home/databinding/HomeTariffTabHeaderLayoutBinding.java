/*
 * Gives typed access to the header of the tariff tab: the charting library's bar chart and line
 * chart, three image views, and cost, date and unit text. inflate creates the
 * home_tariff_tab_header_layout tree, adds it to a parent when asked, and passes its root to bind.
 * bind looks up the eight children by ID and builds the binding only if each one exists. A missing
 * view ends the lookup and throws with that ID's resource name, so callers never receive a partly
 * filled binding.
 */
package com.dorritro.ec002.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.lib_base.widget.CustomTextView;

public final class HomeTariffTabHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSwitchHistogram;

  @NonNull
  public final ImageView ivSwitchLine;

  @NonNull
  public final ImageView ivTariffHeaderBg;

  /**
   * The field is typed as the library's BarChart, so the view in the layout must be that class or
   * a subclass. Any other class fails the cast at the assignment in bind.
   */
  @NonNull
  public final BarChart tariffBarChart;

  @NonNull
  public final LineChart tariffLineChart;

  /**
   * These two fields use CustomTextView from the shared base module instead of a plain TextView,
   * so bind expects that type for tv_tariff_cost and tv_tariff_date.
   */
  @NonNull
  public final CustomTextView tvTariffCost;

  @NonNull
  public final CustomTextView tvTariffDate;

  @NonNull
  public final TextView tvUnit;

  private HomeTariffTabHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSwitchHistogram, @NonNull ImageView ivSwitchLine,
      @NonNull ImageView ivTariffHeaderBg, @NonNull BarChart tariffBarChart,
      @NonNull LineChart tariffLineChart, @NonNull CustomTextView tvTariffCost,
      @NonNull CustomTextView tvTariffDate, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivSwitchHistogram = ivSwitchHistogram;
    this.ivSwitchLine = ivSwitchLine;
    this.ivTariffHeaderBg = ivTariffHeaderBg;
    this.tariffBarChart = tariffBarChart;
    this.tariffLineChart = tariffLineChart;
    this.tvTariffCost = tvTariffCost;
    this.tvTariffDate = tvTariffDate;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTariffTabHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTariffTabHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the inflated root itself, and addView performs any
    // attaching afterwards.
    View root = inflater.inflate(R.layout.home_tariff_tab_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTariffTabHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it set to the missing view. Lookups run
    // in the listed order, so only the first absence is reported.
    missingId: {
      id = R.id.iv_switch_histogram;
      ImageView ivSwitchHistogram = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchHistogram == null) {
        break missingId;
      }

      id = R.id.iv_switch_line;
      ImageView ivSwitchLine = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchLine == null) {
        break missingId;
      }

      id = R.id.iv_tariff_header_bg;
      ImageView ivTariffHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTariffHeaderBg == null) {
        break missingId;
      }

      id = R.id.tariff_bar_chart;
      BarChart tariffBarChart = ViewBindings.findChildViewById(rootView, id);
      if (tariffBarChart == null) {
        break missingId;
      }

      id = R.id.tariff_line_chart;
      LineChart tariffLineChart = ViewBindings.findChildViewById(rootView, id);
      if (tariffLineChart == null) {
        break missingId;
      }

      id = R.id.tv_tariff_cost;
      CustomTextView tvTariffCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTariffCost == null) {
        break missingId;
      }

      id = R.id.tv_tariff_date;
      CustomTextView tvTariffDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTariffDate == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The RelativeLayout cast matches the type getRoot declares, and it is reached only after
      // all eight lookups succeed.
      return new HomeTariffTabHeaderLayoutBinding((RelativeLayout) rootView, ivSwitchHistogram,
          ivSwitchLine, ivTariffHeaderBg, tariffBarChart, tariffLineChart, tvTariffCost,
          tvTariffDate, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

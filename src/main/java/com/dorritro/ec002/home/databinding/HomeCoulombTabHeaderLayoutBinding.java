/*
 * Gives typed references to a tab header layout holding an MPAndroidChart bar chart and line
 * chart, together with image and text views. inflate builds the layout without letting the
 * inflater attach it, optionally adds it to the parent itself, and passes the root to bind. bind
 * checks each required child in a fixed order and builds the immutable instance only when all are
 * present.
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

public final class HomeCoulombTabHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both charts are required, so a layout that drops either one makes bind throw rather than
   * return a partial binding.
   */
  @NonNull
  public final BarChart coulombBarChart;

  @NonNull
  public final LineChart coulombLineChart;

  @NonNull
  public final ImageView ivCoulombHeaderBg;

  @NonNull
  public final ImageView ivSwitchHistogram;

  @NonNull
  public final ImageView ivSwitchLine;

  /**
   * Typed as the project's CustomTextView, so the view under this ID must be that class; a plain
   * TextView there would make bind throw ClassCastException.
   */
  @NonNull
  public final CustomTextView tvCoulombCost;

  @NonNull
  public final CustomTextView tvCoulombDate;

  @NonNull
  public final TextView tvUnit;

  private HomeCoulombTabHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BarChart coulombBarChart, @NonNull LineChart coulombLineChart,
      @NonNull ImageView ivCoulombHeaderBg, @NonNull ImageView ivSwitchHistogram,
      @NonNull ImageView ivSwitchLine, @NonNull CustomTextView tvCoulombCost,
      @NonNull CustomTextView tvCoulombDate, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.coulombBarChart = coulombBarChart;
    this.coulombLineChart = coulombLineChart;
    this.ivCoulombHeaderBg = ivCoulombHeaderBg;
    this.ivSwitchHistogram = ivSwitchHistogram;
    this.ivSwitchLine = ivSwitchLine;
    this.tvCoulombCost = tvCoulombCost;
    this.tvCoulombDate = tvCoulombDate;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCoulombTabHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCoulombTabHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_coulomb_tab_header_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCoulombTabHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still naming the view that was not found.
    missingId: {
      id = R.id.coulomb_bar_chart;
      BarChart coulombBarChart = ViewBindings.findChildViewById(rootView, id);
      if (coulombBarChart == null) {
        break missingId;
      }

      id = R.id.coulomb_line_chart;
      LineChart coulombLineChart = ViewBindings.findChildViewById(rootView, id);
      if (coulombLineChart == null) {
        break missingId;
      }

      id = R.id.iv_coulomb_header_bg;
      ImageView ivCoulombHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCoulombHeaderBg == null) {
        break missingId;
      }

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

      id = R.id.tv_coulomb_cost;
      CustomTextView tvCoulombCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCoulombCost == null) {
        break missingId;
      }

      id = R.id.tv_coulomb_date;
      CustomTextView tvCoulombDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCoulombDate == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // All eight children were found; the root must be a RelativeLayout or this cast throws.
      return new HomeCoulombTabHeaderLayoutBinding((RelativeLayout) rootView, coulombBarChart,
          coulombLineChart, ivCoulombHeaderBg, ivSwitchHistogram, ivSwitchLine, tvCoulombCost,
          tvCoulombDate, tvUnit);
    }
    // For example, if the line chart is missing, id holds its ID and the message ends with the
    // resource name in package:id/coulomb_line_chart form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

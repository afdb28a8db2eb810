/*
 * Gives typed access to the home_layout_chart_switch layout: a RelativeLayout root with three
 * LinearLayouts and a TextView. The layout is also used nested. HomeLayoutCoulombHeaderBinding
 * finds it under layout_coulomb_switch and calls bind here on that view, so a missing child of
 * this layout also surfaces through that caller.
 */
package com.dorritro.ec002.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.home.R;

public final class HomeLayoutChartSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llyLineChart;

  @NonNull
  public final LinearLayout llyParentSwitch;

  @NonNull
  public final LinearLayout llyRectChart;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private; instances come only from bind, after each child has been found.
   */
  private HomeLayoutChartSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llyLineChart, @NonNull LinearLayout llyParentSwitch,
      @NonNull LinearLayout llyRectChart, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.llyLineChart = llyLineChart;
    this.llyParentSwitch = llyParentSwitch;
    this.llyRectChart = llyRectChart;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutChartSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutChartSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.home_layout_chart_switch, parent, false);
    if (attachToParent) {
      // Attaching by hand needs a non-null parent; a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutChartSwitchBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // With lly_line_chart present and lly_parent_switch missing, id holds R.id.lly_parent_switch
    // when the block is left, and that name is reported.
    missingId: {
      id = R.id.lly_line_chart;
      LinearLayout llyLineChart = ViewBindings.findChildViewById(rootView, id);
      if (llyLineChart == null) {
        break missingId;
      }

      id = R.id.lly_parent_switch;
      LinearLayout llyParentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llyParentSwitch == null) {
        break missingId;
      }

      id = R.id.lly_rect_chart;
      LinearLayout llyRectChart = ViewBindings.findChildViewById(rootView, id);
      if (llyRectChart == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Throws ClassCastException when bind is given a root that is not a RelativeLayout,
      // including a wrong view passed in from an outer layout.
      return new HomeLayoutChartSwitchBinding((RelativeLayout) rootView, llyLineChart,
          llyParentSwitch, llyRectChart, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

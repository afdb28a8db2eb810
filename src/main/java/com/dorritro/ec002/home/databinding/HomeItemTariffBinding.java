/*
 * Holds typed references to the views of the home_item_tariff layout, whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the inflate overloads or pass
 * an existing root to bind, and both paths end in bind. bind looks up every required child, wraps
 * the view_empty child in its own LayoutChargeHistoryEmptyBinding, and only then builds the
 * object. A binding therefore never exists with a null field, and getRoot returns the view under
 * which all fields were found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.home.R;
import com.dorritro.ec002.lib_base.widget.CustomTextView;

public final class HomeItemTariffBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llyContent;

  @NonNull
  public final LinearLayout llyCostDetails;

  /**
   * Only looked up here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rcyChargingDetails;

  /**
   * The declared type is LinearLayout; if the layout's rly_cost_total view is of another class,
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlyCostTotal;

  @NonNull
  public final CustomTextView tvCapacity;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvPowerCost;

  @NonNull
  public final TextView tvTariffTotal;

  /**
   * A nested binding rather than a View: bind passes the view found at view_empty to
   * LayoutChargeHistoryEmptyBinding.bind and keeps only the result.
   */
  @NonNull
  public final LayoutChargeHistoryEmptyBinding viewEmpty;

  private HomeItemTariffBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llyContent,
      @NonNull LinearLayout llyCostDetails, @NonNull RecyclerView rcyChargingDetails,
      @NonNull LinearLayout rlyCostTotal, @NonNull CustomTextView tvCapacity,
      @NonNull CustomTextView tvDate, @NonNull CustomTextView tvPowerCost,
      @NonNull TextView tvTariffTotal, @NonNull LayoutChargeHistoryEmptyBinding viewEmpty) {
    this.rootView = rootView;
    this.llyContent = llyContent;
    this.llyCostDetails = llyCostDetails;
    this.rcyChargingDetails = rcyChargingDetails;
    this.rlyCostTotal = rlyCostTotal;
    this.tvCapacity = tvCapacity;
    this.tvDate = tvDate;
    this.tvPowerCost = tvPowerCost;
    this.tvTariffTotal = tvTariffTotal;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemTariffBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and the caller must add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params for the root;
    // attachToRoot stays false so the call returns the new root rather than the parent, and that
    // root is what bind needs.
    View root = inflater.inflate(R.layout.home_item_tariff, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemTariffBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Each lookup stores its ID in id before searching, so after a break id names the first view
    // that was not found; when several are missing, the lookup order decides which one is
    // reported.
    missingId: {
      id = R.id.lly_content;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // never rootView itself.
      LinearLayout llyContent = ViewBindings.findChildViewById(rootView, id);
      if (llyContent == null) {
        break missingId;
      }

      id = R.id.lly_cost_details;
      LinearLayout llyCostDetails = ViewBindings.findChildViewById(rootView, id);
      if (llyCostDetails == null) {
        break missingId;
      }

      id = R.id.rcy_charging_details;
      RecyclerView rcyChargingDetails = ViewBindings.findChildViewById(rootView, id);
      if (rcyChargingDetails == null) {
        break missingId;
      }

      id = R.id.rly_cost_total;
      LinearLayout rlyCostTotal = ViewBindings.findChildViewById(rootView, id);
      if (rlyCostTotal == null) {
        break missingId;
      }

      id = R.id.tv_capacity;
      CustomTextView tvCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacity == null) {
        break missingId;
      }

      id = R.id.tv_date;
      CustomTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_power_cost;
      CustomTextView tvPowerCost = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerCost == null) {
        break missingId;
      }

      id = R.id.tv_tariff_total;
      TextView tvTariffTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTariffTotal == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      // Any exception from LayoutChargeHistoryEmptyBinding.bind propagates out of this method
      // unchanged, instead of the message below.
      LayoutChargeHistoryEmptyBinding binding_viewEmpty = LayoutChargeHistoryEmptyBinding.bind(viewEmpty);

      // The cast assumes the layout root is a RelativeLayout; a different root type throws
      // ClassCastException here, after all children were found.
      return new HomeItemTariffBinding((RelativeLayout) rootView, llyContent, llyCostDetails,
          rcyChargingDetails, rlyCostTotal, tvCapacity, tvDate, tvPowerCost, tvTariffTotal,
          binding_viewEmpty);
    }
    // Reached only through a break; for a missing tv_date the message ends in the full resource
    // name, in the form package:id/tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

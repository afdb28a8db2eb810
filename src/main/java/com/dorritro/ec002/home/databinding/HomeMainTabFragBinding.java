/*
 * Holds typed references to the views of the home_main_tab_frag layout, so callers can reach them
 * without repeated id lookups. Either inflate overload builds the layout and hands its root to
 * bind; a caller that already has the inflated root can call bind directly. bind looks up each
 * required child by id in field order, and calls the private constructor only after every lookup
 * has succeeded. All view fields are final and set once, so a binding stays tied to the view tree
 * it was built from. A missing child stops binding with a NullPointerException that names the
 * child's resource id, and a root that is not a RelativeLayout fails at the final cast.
 */
package com.dorritro.ec002.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.home.R;
import com.dorritro.ec002.lib_base.widget.CustomTextView;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null once bind returns.
 */
public final class HomeMainTabFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View homeStatusBar;

  @NonNull
  public final ImageView ivChargeNow;

  @NonNull
  public final ImageView ivLoadingMasker;

  @NonNull
  public final ImageView ivReserveCharging;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llyAddDevice;

  @NonNull
  public final LinearLayout llyBottom;

  @NonNull
  public final LinearLayout llyCar;

  @NonNull
  public final LinearLayout llyReserveCharge;

  @NonNull
  public final LinearLayout llyTop;

  @NonNull
  public final RecyclerView rcyCharger;

  @NonNull
  public final RecyclerView rcyChargerLoading;

  @NonNull
  public final RelativeLayout rlyCarSetting;

  @NonNull
  public final RelativeLayout rlyChargeNow;

  @NonNull
  public final RelativeLayout rlyChargerEmpty;

  @NonNull
  public final RelativeLayout rlyChargerRcy;

  @NonNull
  public final RelativeLayout rlyPlugPlay;

  @NonNull
  public final RelativeLayout rlyReserveCharging;

  @NonNull
  public final CustomTextView tvBottomTitle;

  @NonNull
  public final CustomTextView tvCar;

  @NonNull
  public final CustomTextView tvCharge;

  @NonNull
  public final CustomTextView tvReserve;

  /**
   * Stores the views that bind has already found and does no checks of its own, so a new field
   * must be both looked up in bind and passed here in the same position.
   */
  private HomeMainTabFragBinding(@NonNull RelativeLayout rootView, @NonNull View homeStatusBar,
      @NonNull ImageView ivChargeNow, @NonNull ImageView ivLoadingMasker,
      @NonNull ImageView ivReserveCharging, @NonNull ImageView ivSetting,
      @NonNull LinearLayout llyAddDevice, @NonNull LinearLayout llyBottom, @NonNull LinearLayout llyCar,
      @NonNull LinearLayout llyReserveCharge, @NonNull LinearLayout llyTop,
      @NonNull RecyclerView rcyCharger, @NonNull RecyclerView rcyChargerLoading,
      @NonNull RelativeLayout rlyCarSetting, @NonNull RelativeLayout rlyChargeNow,
      @NonNull RelativeLayout rlyChargerEmpty, @NonNull RelativeLayout rlyChargerRcy,
      @NonNull RelativeLayout rlyPlugPlay, @NonNull RelativeLayout rlyReserveCharging,
      @NonNull CustomTextView tvBottomTitle, @NonNull CustomTextView tvCar,
      @NonNull CustomTextView tvCharge, @NonNull CustomTextView tvReserve) {
    this.rootView = rootView;
    this.homeStatusBar = homeStatusBar;
    this.ivChargeNow = ivChargeNow;
    this.ivLoadingMasker = ivLoadingMasker;
    this.ivReserveCharging = ivReserveCharging;
    this.ivSetting = ivSetting;
    this.llyAddDevice = llyAddDevice;
    this.llyBottom = llyBottom;
    this.llyCar = llyCar;
    this.llyReserveCharge = llyReserveCharge;
    this.llyTop = llyTop;
    this.rcyCharger = rcyCharger;
    this.rcyChargerLoading = rcyChargerLoading;
    this.rlyCarSetting = rlyCarSetting;
    this.rlyChargeNow = rlyChargeNow;
    this.rlyChargerEmpty = rlyChargerEmpty;
    this.rlyChargerRcy = rlyChargerRcy;
    this.rlyPlugPlay = rlyPlugPlay;
    this.rlyReserveCharging = rlyReserveCharging;
    this.tvBottomTitle = tvBottomTitle;
    this.tvCar = tvCar;
    this.tvCharge = tvCharge;
    this.tvReserve = tvReserve;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainTabFragBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainTabFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is false, so the parent can supply layout params for the
    // root while attaching is left to the explicit addView below. When attachToParent is true,
    // parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.home_main_tab_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static HomeMainTabFragBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // Each step assigns id before its lookup, so when a lookup returns null and breaks, id still
    // holds that step's resource id. Only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.home_status_bar;
      View homeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (homeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_charge_now;
      // findChildViewById is generic, so the result takes the variable's type. A child with this
      // id but another view class fails with ClassCastException on this assignment, not with the
      // missing-view error.
      ImageView ivChargeNow = ViewBindings.findChildViewById(rootView, id);
      if (ivChargeNow == null) {
        break missingId;
      }

      id = R.id.iv_loading_masker;
      ImageView ivLoadingMasker = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingMasker == null) {
        break missingId;
      }

      id = R.id.iv_reserve_charging;
      ImageView ivReserveCharging = ViewBindings.findChildViewById(rootView, id);
      if (ivReserveCharging == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.lly_add_device;
      LinearLayout llyAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (llyAddDevice == null) {
        break missingId;
      }

      id = R.id.lly_bottom;
      LinearLayout llyBottom = ViewBindings.findChildViewById(rootView, id);
      if (llyBottom == null) {
        break missingId;
      }

      id = R.id.lly_car;
      LinearLayout llyCar = ViewBindings.findChildViewById(rootView, id);
      if (llyCar == null) {
        break missingId;
      }

      id = R.id.lly_reserve_charge;
      LinearLayout llyReserveCharge = ViewBindings.findChildViewById(rootView, id);
      if (llyReserveCharge == null) {
        break missingId;
      }

      id = R.id.lly_top;
      LinearLayout llyTop = ViewBindings.findChildViewById(rootView, id);
      if (llyTop == null) {
        break missingId;
      }

      id = R.id.rcy_charger;
      // Lookups run in field order, so when several ids are absent only the first one in this
      // order is reported. For example, with both rcy_charger and tv_car missing, the message
      // names rcy_charger and tv_car is never searched.
      RecyclerView rcyCharger = ViewBindings.findChildViewById(rootView, id);
      if (rcyCharger == null) {
        break missingId;
      }

      id = R.id.rcy_charger_loading;
      RecyclerView rcyChargerLoading = ViewBindings.findChildViewById(rootView, id);
      if (rcyChargerLoading == null) {
        break missingId;
      }

      id = R.id.rly_car_setting;
      RelativeLayout rlyCarSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlyCarSetting == null) {
        break missingId;
      }

      id = R.id.rly_charge_now;
      RelativeLayout rlyChargeNow = ViewBindings.findChildViewById(rootView, id);
      if (rlyChargeNow == null) {
        break missingId;
      }

      id = R.id.rly_charger_empty;
      RelativeLayout rlyChargerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlyChargerEmpty == null) {
        break missingId;
      }

      id = R.id.rly_charger_rcy;
      RelativeLayout rlyChargerRcy = ViewBindings.findChildViewById(rootView, id);
      if (rlyChargerRcy == null) {
        break missingId;
      }

      id = R.id.rly_plug_play;
      RelativeLayout rlyPlugPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlyPlugPlay == null) {
        break missingId;
      }

      id = R.id.rly_reserve_charging;
      RelativeLayout rlyReserveCharging = ViewBindings.findChildViewById(rootView, id);
      if (rlyReserveCharging == null) {
        break missingId;
      }

      id = R.id.tv_bottom_title;
      CustomTextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_car;
      CustomTextView tvCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      CustomTextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_reserve;
      CustomTextView tvReserve = ViewBindings.findChildViewById(rootView, id);
      if (tvReserve == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The root cast comes last, so a root of
      // another class gives a ClassCastException instead of the missing-view error.
      return new HomeMainTabFragBinding((RelativeLayout) rootView, homeStatusBar, ivChargeNow,
          ivLoadingMasker, ivReserveCharging, ivSetting, llyAddDevice, llyBottom, llyCar,
          llyReserveCharge, llyTop, rcyCharger, rcyChargerLoading, rlyCarSetting, rlyChargeNow,
          rlyChargerEmpty, rlyChargerRcy, rlyPlugPlay, rlyReserveCharging, tvBottomTitle, tvCar,
          tvCharge, tvReserve);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the layout id instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. A caller either gets every field filled or gets this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the home_layout_charging_reserve_params layout, a LinearLayout root holding two ImageViews
 * and nine TextViews, to one object. Both inflate overloads inflate the layout, optionally attach
 * it, and pass the root to bind. bind resolves the eleven children in a fixed order, from
 * iv_current_edit to tv_sec, and throws NullPointerException naming the first one that is missing.
 * Only a fully resolved set reaches the private constructor, so callers can use every field
 * without null checks.
 */
package com.dorritro.ec002.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.home.R;

public final class HomeLayoutChargingReserveParamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the ImageView reference is held; this class attaches no click handling to it.
   */
  @NonNull
  public final ImageView ivCurrentEdit;

  @NonNull
  public final ImageView ivReserveTimeEdit;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBtTitle;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvChargingReserveTips;

  /**
   * tvHour, tvMin and tvSec are three separate TextViews; this class does not combine or format
   * their text.
   */
  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvRepeatWeek;

  @NonNull
  public final TextView tvReserveTime;

  @NonNull
  public final TextView tvSec;

  /**
   * The arguments follow the order of the lookups in bind; the constructor stores them without
   * checks.
   */
  private HomeLayoutChargingReserveParamsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCurrentEdit, @NonNull ImageView ivReserveTimeEdit,
      @NonNull TextView tvBattery, @NonNull TextView tvBtTitle, @NonNull TextView tvCarType,
      @NonNull TextView tvChargingReserveTips, @NonNull TextView tvHour, @NonNull TextView tvMin,
      @NonNull TextView tvRepeatWeek, @NonNull TextView tvReserveTime, @NonNull TextView tvSec) {
    this.rootView = rootView;
    this.ivCurrentEdit = ivCurrentEdit;
    this.ivReserveTimeEdit = ivReserveTimeEdit;
    this.tvBattery = tvBattery;
    this.tvBtTitle = tvBtTitle;
    this.tvCarType = tvCarType;
    this.tvChargingReserveTips = tvChargingReserveTips;
    this.tvHour = tvHour;
    this.tvMin = tvMin;
    this.tvRepeatWeek = tvRepeatWeek;
    this.tvReserveTime = tvReserveTime;
    this.tvSec = tvSec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutChargingReserveParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutChargingReserveParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params; attachToRoot false makes
    // the inflater return the root itself, which bind needs.
    View root = inflater.inflate(R.layout.home_layout_charging_reserve_params, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutChargingReserveParamsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // id is overwritten before each lookup. For example, with iv_current_edit present but
    // iv_reserve_time_edit absent, the second check breaks with id equal to
    // R.id.iv_reserve_time_edit, and nothing after it is looked up.
    missingId: {
      id = R.id.iv_current_edit;
      // Typed as ImageView; a view of a different class under this ID fails the assignment with
      // ClassCastException.
      ImageView ivCurrentEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentEdit == null) {
        break missingId;
      }

      id = R.id.iv_reserve_time_edit;
      ImageView ivReserveTimeEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivReserveTimeEdit == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_bt_title;
      TextView tvBtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBtTitle == null) {
        break missingId;
      }

      id = R.id.tv_car_type;
      TextView tvCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvCarType == null) {
        break missingId;
      }

      id = R.id.tv_charging_reserve_tips;
      TextView tvChargingReserveTips = ViewBindings.findChildViewById(rootView, id);
      if (tvChargingReserveTips == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_repeat_week;
      TextView tvRepeatWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatWeek == null) {
        break missingId;
      }

      id = R.id.tv_reserve_time;
      TextView tvReserveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveTime == null) {
        break missingId;
      }

      id = R.id.tv_sec;
      TextView tvSec = ViewBindings.findChildViewById(rootView, id);
      if (tvSec == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new HomeLayoutChargingReserveParamsBinding((LinearLayout) rootView, ivCurrentEdit,
          ivReserveTimeEdit, tvBattery, tvBtTitle, tvCarType, tvChargingReserveTips, tvHour, tvMin,
          tvRepeatWeek, tvReserveTime, tvSec);
    }
    // Reachable only through a break, so id here is always one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the root RelativeLayout of the home_charger_state_detail_act layout
 * and thirty-seven views inside it. These cover plain widgets, Lottie animation views, a
 * CircleImageView and many CustomTextView fields. The inflate methods create the tree from that
 * layout and hand it to bind, which finds each child by ID in a fixed order and calls the private
 * constructor once all are present. A missing ID ends binding with a NullPointerException naming
 * that ID, so a returned instance never has a null field. The fields are final and set once, and
 * the object does no further work.
 */
package com.dorritro.ec002.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.ec002.common.widget.CircleImageView;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.lib_base.widget.CustomTextView;

public final class HomeChargerStateDetailActBinding implements ViewBinding {
  /**
   * Private, so the root is reached through getRoot as the ViewBinding interface requires, while
   * the child views are public final fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBottomBtn;

  /**
   * Declared as CircleImageView, so the view under iv_customer_head must be that class or a
   * subclass. A plain ImageView there fails the cast in bind.
   */
  @NonNull
  public final CircleImageView ivCustomerHead;

  @NonNull
  public final ImageView ivVoltageImg;

  /**
   * Both Lottie fields require LottieAnimationView instances in the layout. This binding only
   * stores them and neither starts nor stops any animation.
   */
  @NonNull
  public final LottieAnimationView lavCharging;

  @NonNull
  public final LottieAnimationView lavReport;

  @NonNull
  public final LinearLayout llyBackBlack;

  @NonNull
  public final LinearLayout llyBackWhite;

  @NonNull
  public final LinearLayout llyChargerStateBg;

  /**
   * Typed RelativeLayout, unlike the LinearLayout fields around it. The layout must hold a
   * RelativeLayout or subclass under lly_customer_head, and code using it as a LinearLayout will
   * not compile.
   */
  @NonNull
  public final RelativeLayout llyCustomerHead;

  @NonNull
  public final LinearLayout llyCustomerHeadBg;

  @NonNull
  public final LinearLayout llyDeviceStarting;

  @NonNull
  public final LinearLayout llyLeftBack;

  @NonNull
  public final LinearLayout llyLeftBackWhite;

  @NonNull
  public final LinearLayout llyReserveChargeTime;

  @NonNull
  public final RelativeLayout rlyBottomBtn;

  @NonNull
  public final RelativeLayout rlyChargerState;

  @NonNull
  public final RelativeLayout rlyDeviceStarting;

  @NonNull
  public final RelativeLayout rlyMasker;

  @NonNull
  public final TextView tvAm;

  /**
   * Declared with the lib_base CustomTextView class. Each CustomTextView field must be that class
   * in the layout, while tvAm, tvPm and the other TextView fields accept any TextView subclass.
   */
  @NonNull
  public final CustomTextView tvBattery;

  @NonNull
  public final CustomTextView tvCarModel;

  @NonNull
  public final CustomTextView tvCarName;

  @NonNull
  public final TextView tvChargerState;

  @NonNull
  public final CustomTextView tvChargingTime;

  @NonNull
  public final CustomTextView tvCurrent;

  @NonNull
  public final TextView tvCustomerStatus;

  @NonNull
  public final CustomTextView tvEndTime;

  @NonNull
  public final CustomTextView tvKwPower;

  @NonNull
  public final CustomTextView tvMileage;

  @NonNull
  public final CustomTextView tvMileageUnit;

  @NonNull
  public final TextView tvPageLabel;

  @NonNull
  public final TextView tvPageLabelWhite;

  @NonNull
  public final TextView tvPm;

  @NonNull
  public final CustomTextView tvPower;

  @NonNull
  public final CustomTextView tvStartTime;

  @NonNull
  public final CustomTextView tvTemperature;

  @NonNull
  public final CustomTextView tvVoltage;

  /**
   * Private, so bind is the only path to an instance and every argument has already been checked
   * for null. The parameter order must match the call in bind exactly, since many arguments share
   * a type and a swap would still compile.
   */
  private HomeChargerStateDetailActBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBottomBtn, @NonNull CircleImageView ivCustomerHead,
      @NonNull ImageView ivVoltageImg, @NonNull LottieAnimationView lavCharging,
      @NonNull LottieAnimationView lavReport, @NonNull LinearLayout llyBackBlack,
      @NonNull LinearLayout llyBackWhite, @NonNull LinearLayout llyChargerStateBg,
      @NonNull RelativeLayout llyCustomerHead, @NonNull LinearLayout llyCustomerHeadBg,
      @NonNull LinearLayout llyDeviceStarting, @NonNull LinearLayout llyLeftBack,
      @NonNull LinearLayout llyLeftBackWhite, @NonNull LinearLayout llyReserveChargeTime,
      @NonNull RelativeLayout rlyBottomBtn, @NonNull RelativeLayout rlyChargerState,
      @NonNull RelativeLayout rlyDeviceStarting, @NonNull RelativeLayout rlyMasker,
      @NonNull TextView tvAm, @NonNull CustomTextView tvBattery,
      @NonNull CustomTextView tvCarModel, @NonNull CustomTextView tvCarName,
      @NonNull TextView tvChargerState, @NonNull CustomTextView tvChargingTime,
      @NonNull CustomTextView tvCurrent, @NonNull TextView tvCustomerStatus,
      @NonNull CustomTextView tvEndTime, @NonNull CustomTextView tvKwPower,
      @NonNull CustomTextView tvMileage, @NonNull CustomTextView tvMileageUnit,
      @NonNull TextView tvPageLabel, @NonNull TextView tvPageLabelWhite, @NonNull TextView tvPm,
      @NonNull CustomTextView tvPower, @NonNull CustomTextView tvStartTime,
      @NonNull CustomTextView tvTemperature, @NonNull CustomTextView tvVoltage) {
    this.rootView = rootView;
    this.ivBottomBtn = ivBottomBtn;
    this.ivCustomerHead = ivCustomerHead;
    this.ivVoltageImg = ivVoltageImg;
    this.lavCharging = lavCharging;
    this.lavReport = lavReport;
    this.llyBackBlack = llyBackBlack;
    this.llyBackWhite = llyBackWhite;
    this.llyChargerStateBg = llyChargerStateBg;
    this.llyCustomerHead = llyCustomerHead;
    this.llyCustomerHeadBg = llyCustomerHeadBg;
    this.llyDeviceStarting = llyDeviceStarting;
    this.llyLeftBack = llyLeftBack;
    this.llyLeftBackWhite = llyLeftBackWhite;
    this.llyReserveChargeTime = llyReserveChargeTime;
    this.rlyBottomBtn = rlyBottomBtn;
    this.rlyChargerState = rlyChargerState;
    this.rlyDeviceStarting = rlyDeviceStarting;
    this.rlyMasker = rlyMasker;
    this.tvAm = tvAm;
    this.tvBattery = tvBattery;
    this.tvCarModel = tvCarModel;
    this.tvCarName = tvCarName;
    this.tvChargerState = tvChargerState;
    this.tvChargingTime = tvChargingTime;
    this.tvCurrent = tvCurrent;
    this.tvCustomerStatus = tvCustomerStatus;
    this.tvEndTime = tvEndTime;
    this.tvKwPower = tvKwPower;
    this.tvMileage = tvMileage;
    this.tvMileageUnit = tvMileageUnit;
    this.tvPageLabel = tvPageLabel;
    this.tvPageLabelWhite = tvPageLabelWhite;
    this.tvPm = tvPm;
    this.tvPower = tvPower;
    this.tvStartTime = tvStartTime;
    this.tvTemperature = tvTemperature;
    this.tvVoltage = tvVoltage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, narrowed from View so callers get layout
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static HomeChargerStateDetailActBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is created without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeChargerStateDetailActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching, because attaching there would make it return
    // the parent instead of the root. Attaching is done by hand so bind always receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.home_charger_state_detail_act, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    // A missing view makes bind throw after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static HomeChargerStateDetailActBinding bind(@NonNull View rootView) {
    // Tracks the ID currently looked up, so a break leaves the first missing ID here for the error
    // message.
    int id;
    // Thirty-seven lookups follow in a fixed order, and the first null breaks to the error path
    // below without checking later IDs. If lly_back_black is absent, the five lookups before it
    // succeed and id holds R.id.lly_back_black. The error then names that ID alone, even if
    // tv_voltage is also absent.
    missingId: {
      id = R.id.iv_bottom_btn;
      // findChildViewById looks only among rootView's descendants, not at rootView itself, and
      // returns null when none has the ID.
      ImageView ivBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBtn == null) {
        break missingId;
      }

      id = R.id.iv_customer_head;
      // The generic result is cast to CircleImageView on assignment. A matching view of the wrong
      // class therefore throws ClassCastException here, not the missing-view error.
      CircleImageView ivCustomerHead = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerHead == null) {
        break missingId;
      }

      id = R.id.iv_voltage_img;
      ImageView ivVoltageImg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoltageImg == null) {
        break missingId;
      }

      id = R.id.lav_charging;
      LottieAnimationView lavCharging = ViewBindings.findChildViewById(rootView, id);
      if (lavCharging == null) {
        break missingId;
      }

      id = R.id.lav_report;
      LottieAnimationView lavReport = ViewBindings.findChildViewById(rootView, id);
      if (lavReport == null) {
        break missingId;
      }

      id = R.id.lly_back_black;
      LinearLayout llyBackBlack = ViewBindings.findChildViewById(rootView, id);
      if (llyBackBlack == null) {
        break missingId;
      }

      id = R.id.lly_back_white;
      LinearLayout llyBackWhite = ViewBindings.findChildViewById(rootView, id);
      if (llyBackWhite == null) {
        break missingId;
      }

      id = R.id.lly_charger_state_bg;
      LinearLayout llyChargerStateBg = ViewBindings.findChildViewById(rootView, id);
      if (llyChargerStateBg == null) {
        break missingId;
      }

      id = R.id.lly_customer_head;
      // Looked up as a RelativeLayout to match its field, so the same wrong-class rule applies to
      // this ID.
      RelativeLayout llyCustomerHead = ViewBindings.findChildViewById(rootView, id);
      if (llyCustomerHead == null) {
        break missingId;
      }

      id = R.id.lly_customer_head_bg;
      LinearLayout llyCustomerHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (llyCustomerHeadBg == null) {
        break missingId;
      }

      id = R.id.lly_device_starting;
      LinearLayout llyDeviceStarting = ViewBindings.findChildViewById(rootView, id);
      if (llyDeviceStarting == null) {
        break missingId;
      }

      id = R.id.lly_left_back;
      LinearLayout llyLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (llyLeftBack == null) {
        break missingId;
      }

      id = R.id.lly_left_back_white;
      LinearLayout llyLeftBackWhite = ViewBindings.findChildViewById(rootView, id);
      if (llyLeftBackWhite == null) {
        break missingId;
      }

      id = R.id.lly_reserve_charge_time;
      LinearLayout llyReserveChargeTime = ViewBindings.findChildViewById(rootView, id);
      if (llyReserveChargeTime == null) {
        break missingId;
      }

      id = R.id.rly_bottom_btn;
      RelativeLayout rlyBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlyBottomBtn == null) {
        break missingId;
      }

      id = R.id.rly_charger_state;
      RelativeLayout rlyChargerState = ViewBindings.findChildViewById(rootView, id);
      if (rlyChargerState == null) {
        break missingId;
      }

      id = R.id.rly_device_starting;
      RelativeLayout rlyDeviceStarting = ViewBindings.findChildViewById(rootView, id);
      if (rlyDeviceStarting == null) {
        break missingId;
      }

      id = R.id.rly_masker;
      RelativeLayout rlyMasker = ViewBindings.findChildViewById(rootView, id);
      if (rlyMasker == null) {
        break missingId;
      }

      id = R.id.tv_am;
      TextView tvAm = ViewBindings.findChildViewById(rootView, id);
      if (tvAm == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      CustomTextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_car_model;
      CustomTextView tvCarModel = ViewBindings.findChildViewById(rootView, id);
      if (tvCarModel == null) {
        break missingId;
      }

      id = R.id.tv_car_name;
      CustomTextView tvCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
        break missingId;
      }

      id = R.id.tv_charger_state;
      TextView tvChargerState = ViewBindings.findChildViewById(rootView, id);
      if (tvChargerState == null) {
        break missingId;
      }

      id = R.id.tv_charging_time;
      CustomTextView tvChargingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChargingTime == null) {
        break missingId;
      }

      id = R.id.tv_current;
      CustomTextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_customer_status;
      TextView tvCustomerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerStatus == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      CustomTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_kwPower;
      CustomTextView tvKwPower = ViewBindings.findChildViewById(rootView, id);
      if (tvKwPower == null) {
        break missingId;
      }

      id = R.id.tv_mileage;
      CustomTextView tvMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvMileage == null) {
        break missingId;
      }

      id = R.id.tv_mileage_unit;
      CustomTextView tvMileageUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMileageUnit == null) {
        break missingId;
      }

      id = R.id.tv_page_label;
      TextView tvPageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPageLabel == null) {
        break missingId;
      }

      id = R.id.tv_page_label_white;
      TextView tvPageLabelWhite = ViewBindings.findChildViewById(rootView, id);
      if (tvPageLabelWhite == null) {
        break missingId;
      }

      id = R.id.tv_pm;
      TextView tvPm = ViewBindings.findChildViewById(rootView, id);
      if (tvPm == null) {
        break missingId;
      }

      id = R.id.tv_power;
      CustomTextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      CustomTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      CustomTextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_voltage;
      CustomTextView tvVoltage = ViewBindings.findChildViewById(rootView, id);
      if (tvVoltage == null) {
        break missingId;
      }

      // Reached only when all thirty-seven lookups succeeded. The cast of rootView to
      // RelativeLayout comes last, so a root of another class fails with ClassCastException after
      // every child was found.
      return new HomeChargerStateDetailActBinding((RelativeLayout) rootView, ivBottomBtn,
          ivCustomerHead, ivVoltageImg, lavCharging, lavReport, llyBackBlack, llyBackWhite,
          llyChargerStateBg, llyCustomerHead, llyCustomerHeadBg, llyDeviceStarting, llyLeftBack,
          llyLeftBackWhite, llyReserveChargeTime, rlyBottomBtn, rlyChargerState, rlyDeviceStarting,
          rlyMasker, tvAm, tvBattery, tvCarModel, tvCarName, tvChargerState, tvChargingTime,
          tvCurrent, tvCustomerStatus, tvEndTime, tvKwPower, tvMileage, tvMileageUnit, tvPageLabel,
          tvPageLabelWhite, tvPm, tvPower, tvStartTime, tvTemperature, tvVoltage);
    }
    // Converts the int left in id into its package:type/entry resource name, so the failure points
    // at the layout ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it reaches whoever called bind or inflate, with the
    // resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

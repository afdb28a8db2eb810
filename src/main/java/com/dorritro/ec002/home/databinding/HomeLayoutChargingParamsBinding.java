/*
 * Gives typed access to the eight TextViews of the home_layout_charging_params layout under a
 * ConstraintLayout root. Inflation through either inflate overload ends in bind. bind looks up the
 * TextViews one by one in a fixed order and stops at the first that is absent. The object is built
 * only when every lookup succeeds, so each public field is non-null for its whole life and belongs
 * to the view tree returned by getRoot.
 */
package com.dorritro.ec002.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.home.R;

public final class HomeLayoutChargingParamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBatteryTitle;

  /**
   * tv_capacity is also looked up by HomeItemTariffBinding; because each search is limited to the
   * given root view, each binding gets the view from its own tree.
   */
  @NonNull
  public final TextView tvCapacity;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvChargingBattery;

  @NonNull
  public final TextView tvChargingTemp;

  @NonNull
  public final TextView tvChargingTime;

  @NonNull
  public final TextView tvChargingVoltage;

  /**
   * Private; bind is the only caller and has already checked every argument for null.
   */
  private HomeLayoutChargingParamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBattery, @NonNull TextView tvBatteryTitle, @NonNull TextView tvCapacity,
      @NonNull TextView tvCarType, @NonNull TextView tvChargingBattery,
      @NonNull TextView tvChargingTemp, @NonNull TextView tvChargingTime,
      @NonNull TextView tvChargingVoltage) {
    this.rootView = rootView;
    this.tvBattery = tvBattery;
    this.tvBatteryTitle = tvBatteryTitle;
    this.tvCapacity = tvCapacity;
    this.tvCarType = tvCarType;
    this.tvChargingBattery = tvChargingBattery;
    this.tvChargingTemp = tvChargingTemp;
    this.tvChargingTime = tvChargingTime;
    this.tvChargingVoltage = tvChargingVoltage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutChargingParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the returned root is detached, and the caller must add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutChargingParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root; when attachToParent is true, addView
    // attaches it, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.home_layout_charging_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutChargingParamsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Every lookup must succeed. For example, if only tv_charging_temp is missing, the first five
    // lookups pass, id is set to R.id.tv_charging_temp, and control jumps past the return to the
    // throw.
    missingId: {
      id = R.id.tv_battery;
      // The result is checked against TextView on assignment, so a view of another class under
      // this ID throws ClassCastException rather than breaking out.
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_battery_title;
      TextView tvBatteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryTitle == null) {
        break missingId;
      }

      id = R.id.tv_capacity;
      TextView tvCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacity == null) {
        break missingId;
      }

      id = R.id.tv_car_type;
      TextView tvCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvCarType == null) {
        break missingId;
      }

      id = R.id.tv_charging_battery;
      TextView tvChargingBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvChargingBattery == null) {
        break missingId;
      }

      id = R.id.tv_charging_temp;
      TextView tvChargingTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvChargingTemp == null) {
        break missingId;
      }

      id = R.id.tv_charging_time;
      TextView tvChargingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChargingTime == null) {
        break missingId;
      }

      id = R.id.tv_charging_voltage;
      TextView tvChargingVoltage = ViewBindings.findChildViewById(rootView, id);
      if (tvChargingVoltage == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HomeLayoutChargingParamsBinding((ConstraintLayout) rootView, tvBattery,
          tvBatteryTitle, tvCapacity, tvCarType, tvChargingBattery, tvChargingTemp, tvChargingTime,
          tvChargingVoltage);
    }
    // getResourceName turns the integer ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

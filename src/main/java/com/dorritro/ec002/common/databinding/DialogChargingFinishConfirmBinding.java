/*
 * Inflates the dialog_charging_finish_confirm layout, or wraps an existing copy of it, and exposes
 * its LinearLayout root and seven child views as non-null final fields. Both inflate overloads end
 * in bind. bind looks each child up by ID and either builds the binding or throws an exception
 * naming the first view it could not find. The root also fills llyParent, so getRoot() and
 * llyParent return the same object.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;
import com.dorritro.ec002.lib_base.widget.CustomTextView;

public final class DialogChargingFinishConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyParent;

  @NonNull
  public final TextView tvCarMileage;

  @NonNull
  public final CustomTextView tvChargingCoulomb;

  @NonNull
  public final CustomTextView tvChargingTime;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final CustomTextView tvMileage;

  @NonNull
  public final CustomTextView tvMileageUnit;

  @NonNull
  public final CustomTextView tvTariff;

  /**
   * Private, so instances come only from bind, which has already rejected any null argument.
   */
  private DialogChargingFinishConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llyParent, @NonNull TextView tvCarMileage,
      @NonNull CustomTextView tvChargingCoulomb, @NonNull CustomTextView tvChargingTime,
      @NonNull TextView tvConfirm, @NonNull CustomTextView tvMileage,
      @NonNull CustomTextView tvMileageUnit, @NonNull CustomTextView tvTariff) {
    this.rootView = rootView;
    this.llyParent = llyParent;
    this.tvCarMileage = tvCarMileage;
    this.tvChargingCoulomb = tvChargingCoulomb;
    this.tvChargingTime = tvChargingTime;
    this.tvConfirm = tvConfirm;
    this.tvMileage = tvMileage;
    this.tvMileageUnit = tvMileageUnit;
    this.tvTariff = tvTariff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargingFinishConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargingFinishConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. The parent, if given, still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.dialog_charging_finish_confirm, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargingFinishConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the latest lookup, so after a break it names the view that was
    // missing. Lookups run in field order and stop at the first miss.
    missingId: {
      // Throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout llyParent = (LinearLayout) rootView;

      id = R.id.tv_car_mileage;
      TextView tvCarMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvCarMileage == null) {
        break missingId;
      }

      id = R.id.tv_charging_coulomb;
      CustomTextView tvChargingCoulomb = ViewBindings.findChildViewById(rootView, id);
      if (tvChargingCoulomb == null) {
        break missingId;
      }

      id = R.id.tv_charging_time;
      CustomTextView tvChargingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChargingTime == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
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

      id = R.id.tv_tariff;
      CustomTextView tvTariff = ViewBindings.findChildViewById(rootView, id);
      if (tvTariff == null) {
        break missingId;
      }

      return new DialogChargingFinishConfirmBinding((LinearLayout) rootView, llyParent, tvCarMileage,
          tvChargingCoulomb, tvChargingTime, tvConfirm, tvMileage, tvMileageUnit, tvTariff);
    }
    // Example: if tv_charging_time is absent, id still equals R.id.tv_charging_time here, and the
    // message ends with its full resource name in package:id/tv_charging_time form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

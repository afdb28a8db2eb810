/*
 * Wraps the view tree of the home_charge_unit_setting_act layout in typed, final references to its
 * root RelativeLayout and eleven child views. Both inflate overloads build the tree and pass it to
 * bind. bind resolves every child by ID and either returns a fully populated instance or throws,
 * so no instance can exist with a null field. The references are set once and the object keeps no
 * other state.
 */
package com.dorritro.ec002.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.home.R;

public final class HomeChargeUnitSettingActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etGasolineCast;

  @NonNull
  public final EditText etModalityMileage;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final ImageView ivQuestionImg;

  @NonNull
  public final RelativeLayout rlyUnitSetting;

  @NonNull
  public final TextView tvGasolineCastTitle;

  @NonNull
  public final TextView tvMileageTitle;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitTitle;

  private HomeChargeUnitSettingActBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnSave, @NonNull EditText etGasolineCast,
      @NonNull EditText etModalityMileage, @NonNull EditText etPrice,
      @NonNull ImageView ivQuestionImg, @NonNull RelativeLayout rlyUnitSetting,
      @NonNull TextView tvGasolineCastTitle, @NonNull TextView tvMileageTitle,
      @NonNull TextView tvPriceTitle, @NonNull TextView tvUnit, @NonNull TextView tvUnitTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etGasolineCast = etGasolineCast;
    this.etModalityMileage = etModalityMileage;
    this.etPrice = etPrice;
    this.ivQuestionImg = ivQuestionImg;
    this.rlyUnitSetting = rlyUnitSetting;
    this.tvGasolineCastTitle = tvGasolineCastTitle;
    this.tvMileageTitle = tvMileageTitle;
    this.tvPriceTitle = tvPriceTitle;
    this.tvUnit = tvUnit;
    this.tvUnitTitle = tvUnitTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeChargeUnitSettingActBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeChargeUnitSettingActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent only supplies layout parameters for
    // the root, and attaching is done by hand below. A null parent with attachToParent true fails
    // on addView with a NullPointerException.
    View root = inflater.inflate(R.layout.home_charge_unit_setting_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static HomeChargeUnitSettingActBinding bind(@NonNull View rootView) {
    // Each step sets this before its lookup, so after a break it holds the first ID that was not
    // found.
    int id;
    // A null lookup breaks out of this labeled block and skips the constructor. With et_price
    // absent and the first three views present, the error names et_price even if later IDs are
    // missing too.
    missingId: {
      id = R.id.btn_save;
      // The generic result is cast to the local's type. A view with this ID but another class
      // therefore throws ClassCastException instead of breaking out.
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_gasoline_cast;
      EditText etGasolineCast = ViewBindings.findChildViewById(rootView, id);
      if (etGasolineCast == null) {
        break missingId;
      }

      id = R.id.et_modality_mileage;
      EditText etModalityMileage = ViewBindings.findChildViewById(rootView, id);
      if (etModalityMileage == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.iv_question_img;
      ImageView ivQuestionImg = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionImg == null) {
        break missingId;
      }

      id = R.id.rly_unit_setting;
      RelativeLayout rlyUnitSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlyUnitSetting == null) {
        break missingId;
      }

      id = R.id.tv_gasoline_cast_title;
      TextView tvGasolineCastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGasolineCastTitle == null) {
        break missingId;
      }

      id = R.id.tv_mileage_title;
      TextView tvMileageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMileageTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit_title;
      TextView tvUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another class raises
      // ClassCastException here rather than the missing-view error.
      return new HomeChargeUnitSettingActBinding((RelativeLayout) rootView, btnSave, etGasolineCast,
          etModalityMileage, etPrice, ivQuestionImg, rlyUnitSetting, tvGasolineCastTitle,
          tvMileageTitle, tvPriceTitle, tvUnit, tvUnitTitle);
    }
    // Turns the int ID into its full package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

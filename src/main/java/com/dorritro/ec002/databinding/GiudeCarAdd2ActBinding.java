/*
 * Binds the giude_car_add_2_act layout: inflate loads it and may add it to a parent, then bind
 * finds eleven required descendants of the RelativeLayout root and keeps them in final fields
 * alongside the root. The fields cover one button, three text inputs, an image, a nested
 * RelativeLayout and five labels. All of them are found before the constructor runs, so a built
 * binding never holds a null view.
 */
package com.dorritro.ec002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.R;

public final class GiudeCarAdd2ActBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView btnSave;

  public final EditText etGasolineCast;

  public final EditText etModalityMileage;

  public final EditText etPrice;

  public final ImageView ivQuestionImg;

  /**
   * A RelativeLayout found by id under the root, separate from the root itself.
   */
  public final RelativeLayout rlyUnitSetting;

  public final TextView tvGasolineCastTitle;

  public final TextView tvMileageTitle;

  public final TextView tvPriceTitle;

  public final TextView tvUnit;

  public final TextView tvUnitTitle;

  private GiudeCarAdd2ActBinding(RelativeLayout rootView, TextView btnSave,
      EditText etGasolineCast, EditText etModalityMileage, EditText etPrice,
      ImageView ivQuestionImg, RelativeLayout rlyUnitSetting, TextView tvGasolineCastTitle,
      TextView tvMileageTitle, TextView tvPriceTitle, TextView tvUnit, TextView tvUnitTitle) {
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static GiudeCarAdd2ActBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GiudeCarAdd2ActBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets inflation build matching layout params even though the view is not
    // attached yet; attachToParent then adds it explicitly and needs parent to be non-null.
    View root = inflater.inflate(R.layout.giude_car_add_2_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GiudeCarAdd2ActBinding bind(View rootView) {
    int id;
    // Lookups run top to bottom and each assigns id before searching, so a break leaves id naming
    // the first absent view. For example, if iv_question_img and tv_unit are both missing, only
    // iv_question_img is reported and the remaining six are never searched.
    missingId: {
      id = R.id.btn_save;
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

      // The root is cast unchecked, so a root that is not a RelativeLayout fails with
      // ClassCastException only after all eleven lookups succeed.
      return new GiudeCarAdd2ActBinding((RelativeLayout) rootView, btnSave, etGasolineCast,
          etModalityMileage, etPrice, ivQuestionImg, rlyUnitSetting, tvGasolineCastTitle,
          tvMileageTitle, tvPriceTitle, tvUnit, tvUnitTitle);
    }
    // The package-qualified resource name goes into the message, which then ends in
    // id/iv_question_img for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the giude_car_add_1_act layout: inflate loads it and optionally adds it to a parent, then
 * bind looks up seven required child views and stores them, with the RelativeLayout root, in final
 * fields. Callers read the fields and getRoot; the binding only holds references and changes
 * nothing in the views.
 */
package com.dorritro.ec002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.R;

public final class GiudeCarAdd1ActBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView btnSave;

  public final EditText etBtCapacity;

  public final EditText etCarMileage;

  public final EditText etCarName;

  public final TextView tvBtCapicityTitle;

  public final TextView tvMileage;

  public final TextView tvMilesTitle;

  private GiudeCarAdd1ActBinding(RelativeLayout rootView, TextView btnSave, EditText etBtCapacity,
      EditText etCarMileage, EditText etCarName, TextView tvBtCapicityTitle, TextView tvMileage,
      TextView tvMilesTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etBtCapacity = etBtCapacity;
    this.etCarMileage = etCarMileage;
    this.etCarName = etCarName;
    this.tvBtCapicityTitle = tvBtCapicityTitle;
    this.tvMileage = tvMileage;
    this.tvMilesTitle = tvMilesTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static GiudeCarAdd1ActBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GiudeCarAdd1ActBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root receives its layout params; attaching is done by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.giude_car_add_1_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GiudeCarAdd1ActBinding bind(View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break leaves id on the first absent view.
    // Lookups run in the order listed, so if et_car_mileage is missing, the later four are never
    // searched.
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_bt_capacity;
      EditText etBtCapacity = ViewBindings.findChildViewById(rootView, id);
      if (etBtCapacity == null) {
        break missingId;
      }

      id = R.id.et_car_mileage;
      EditText etCarMileage = ViewBindings.findChildViewById(rootView, id);
      if (etCarMileage == null) {
        break missingId;
      }

      id = R.id.et_car_name;
      EditText etCarName = ViewBindings.findChildViewById(rootView, id);
      if (etCarName == null) {
        break missingId;
      }

      id = R.id.tv_bt_capicity_title;
      TextView tvBtCapicityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBtCapicityTitle == null) {
        break missingId;
      }

      id = R.id.tv_mileage;
      TextView tvMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvMileage == null) {
        break missingId;
      }

      id = R.id.tv_miles_title;
      TextView tvMilesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMilesTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a RelativeLayout throws
      // ClassCastException after all views are found.
      return new GiudeCarAdd1ActBinding((RelativeLayout) rootView, btnSave, etBtCapacity,
          etCarMileage, etCarName, tvBtCapicityTitle, tvMileage, tvMilesTitle);
    }
    // getResourceName gives the package-qualified name, so the message for that example ends in
    // id/et_car_mileage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

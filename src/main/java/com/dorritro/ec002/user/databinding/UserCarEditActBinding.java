/*
 * Binds the user_car_edit_act layout, rooted at a RelativeLayout, exposing its save control, five
 * text entry fields and two title labels as fields. inflate builds the tree and delegates to bind.
 * bind resolves the eight child ids in declaration order and constructs the binding only if all
 * are present; otherwise it throws, naming the first id it could not find.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.user.R;

public final class UserCarEditActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so the btn_save view may be a TextView or any subclass of it, such as
   * Button.
   */
  @NonNull
  public final TextView btnSave;

  /**
   * The EditText fields are handed out as they are; reading and checking their text is left to the
   * caller.
   */
  @NonNull
  public final EditText etBtCapacity;

  @NonNull
  public final EditText etCarMileage;

  @NonNull
  public final EditText etCarName;

  @NonNull
  public final EditText etCarNumber;

  @NonNull
  public final EditText etVinCode;

  @NonNull
  public final TextView tvBtCapicityTitle;

  @NonNull
  public final TextView tvMilesTitle;

  /**
   * Private, so only bind creates instances, after each of the eight lookups has returned a
   * non-null view.
   */
  private UserCarEditActBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSave,
      @NonNull EditText etBtCapacity, @NonNull EditText etCarMileage, @NonNull EditText etCarName,
      @NonNull EditText etCarNumber, @NonNull EditText etVinCode,
      @NonNull TextView tvBtCapicityTitle, @NonNull TextView tvMilesTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etBtCapacity = etBtCapacity;
    this.etCarMileage = etCarMileage;
    this.etCarName = etCarName;
    this.etCarNumber = etCarNumber;
    this.etVinCode = etVinCode;
    this.tvBtCapicityTitle = tvBtCapicityTitle;
    this.tvMilesTitle = tvMilesTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCarEditActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCarEditActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach forced to false gives the root layout params from parent
    // without adding it; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_car_edit_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCarEditActBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id set to the lookup that failed. For example, a layout
    // lacking et_vin_code passes the first five checks and breaks with id equal to
    // R.id.et_vin_code.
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

      id = R.id.et_car_number;
      EditText etCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCarNumber == null) {
        break missingId;
      }

      id = R.id.et_vin_code;
      EditText etVinCode = ViewBindings.findChildViewById(rootView, id);
      if (etVinCode == null) {
        break missingId;
      }

      id = R.id.tv_bt_capicity_title;
      TextView tvBtCapicityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBtCapicityTitle == null) {
        break missingId;
      }

      id = R.id.tv_miles_title;
      TextView tvMilesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMilesTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's RelativeLayout root, or ClassCastException
      // is thrown.
      return new UserCarEditActBinding((RelativeLayout) rootView, btnSave, etBtCapacity,
          etCarMileage, etCarName, etCarNumber, etVinCode, tvBtCapicityTitle, tvMilesTitle);
    }
    // The full resource name of the failed id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the home_modify_charge_name_act layout, whose LinearLayout root is exposed twice, through
 * getRoot and as llyParent. inflate builds the view tree and bind fills both fields, so the
 * et_name lookup is the only one that can fail.
 */
package com.dorritro.ec002.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.widget.ClearEditText;
import com.dorritro.ec002.home.R;

public final class HomeModifyChargeNameActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etName;

  @NonNull
  public final LinearLayout llyParent;

  private HomeModifyChargeNameActBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etName, @NonNull LinearLayout llyParent) {
    this.rootView = rootView;
    this.etName = etName;
    this.llyParent = llyParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeModifyChargeNameActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeModifyChargeNameActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. If attachToParent is true and parent is null,
    // addView throws.
    View root = inflater.inflate(R.layout.home_modify_charge_name_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeModifyChargeNameActBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.et_name;
      ClearEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // The root itself fills the llyParent role, so no lookup is done here. llyParent and
      // getRoot() return the same object, and a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout llyParent = (LinearLayout) rootView;

      return new HomeModifyChargeNameActBinding((LinearLayout) rootView, etName, llyParent);
    }
    // Only et_name can be named here, since it is the sole lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds user_add_customer_act, holding its LinearLayout root, the TextView btnAdd and the EditText
 * etName. bind looks up btn_add and then et_name under the root, and builds the holder only when
 * both exist. inflate produces the root and passes it to bind.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.user.R;

public final class UserAddCustomerActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final EditText etName;

  private UserAddCustomerActBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd,
      @NonNull EditText etName) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.etName = etName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAddCustomerActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAddCustomerActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets this layout's root. Attaching, when requested,
    // is done by addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.user_add_customer_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAddCustomerActBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so after a break it names whichever view was
      // missing. If both views are absent, the error names btn_add, because it is checked first.
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      return new UserAddCustomerActBinding((LinearLayout) rootView, btnAdd, etName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

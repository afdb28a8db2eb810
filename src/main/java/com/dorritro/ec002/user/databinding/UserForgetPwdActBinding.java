/*
 * Collects the root RelativeLayout and eight child views of the user_forget_pwd_act layout into
 * typed final fields, among them a MarqueeTextView and two ExpandEditText fields. inflate builds
 * the layout and passes its root to bind. bind resolves the ids in a fixed order and builds an
 * instance only when every one is found, otherwise it throws a NullPointerException naming the
 * first missing id. getRoot returns the root view, and the instance holds no other state.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.widget.ExpandEditText;
import com.dorritro.ec002.common.widget.MarqueeTextView;
import com.dorritro.ec002.user.R;

public final class UserForgetPwdActBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout, reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MarqueeTextView btnCode;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ExpandEditText etConfirmPass;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ExpandEditText etPass;

  @NonNull
  public final EditText etVer;

  @NonNull
  public final ScrollView svView;

  @NonNull
  public final TextView tvNotGetCode;

  /**
   * Private, so instances come only from bind after each view has passed its null check.
   */
  private UserForgetPwdActBinding(@NonNull RelativeLayout rootView,
      @NonNull MarqueeTextView btnCode, @NonNull TextView btnConfirm,
      @NonNull ExpandEditText etConfirmPass, @NonNull EditText etName,
      @NonNull ExpandEditText etPass, @NonNull EditText etVer, @NonNull ScrollView svView,
      @NonNull TextView tvNotGetCode) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnConfirm = btnConfirm;
    this.etConfirmPass = etConfirmPass;
    this.etName = etName;
    this.etPass = etPass;
    this.etVer = etVer;
    this.svView = svView;
    this.tvNotGetCode = tvNotGetCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserForgetPwdActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserForgetPwdActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so inflate returns the layout's own root, which bind needs, while a
    // given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.user_forget_pwd_act, parent, false);
    if (attachToParent) {
      // If attachToParent is true, the parent must not be null, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserForgetPwdActBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are tried alphabetically. If both et_pass and tv_not_get_code are absent, the
      // exception reports et_pass.
      id = R.id.btn_code;
      MarqueeTextView btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_confirm_pass;
      // etConfirmPass and etPass are looked up as ExpandEditText, so those ids in the layout must
      // use that widget class or a subclass.
      ExpandEditText etConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPass == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_pass;
      ExpandEditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      id = R.id.et_ver;
      EditText etVer = ViewBindings.findChildViewById(rootView, id);
      if (etVer == null) {
        break missingId;
      }

      id = R.id.sv_view;
      ScrollView svView = ViewBindings.findChildViewById(rootView, id);
      if (svView == null) {
        break missingId;
      }

      id = R.id.tv_not_get_code;
      TextView tvNotGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNotGetCode == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new UserForgetPwdActBinding((RelativeLayout) rootView, btnCode, btnConfirm,
          etConfirmPass, etName, etPass, etVer, svView, tvNotGetCode);
    }
    // Reached only through a break, with id still set to the lookup that returned null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

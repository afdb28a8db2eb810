/*
 * Wraps the login screen layout, giving typed access to its input fields, its action texts, its
 * background image and its root. inflate builds the view tree detached and, when asked, adds it to
 * the parent, then passes it to bind. bind resolves seven children by ID in field order and throws
 * with the resource name of the first one absent. Because the constructor is private, every
 * instance has all eight public fields non-null.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.widget.ExpandEditText;
import com.dorritro.ec002.user.R;

public final class UserLoginActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final CheckBox cbRemember;

  @NonNull
  public final EditText etName;

  /**
   * ExpandEditText is the project's own widget; the view under et_pass must be that class,
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ExpandEditText etPass;

  @NonNull
  public final ImageView ivBg;

  /**
   * Refers to the same object as rootView; bind assigns the root to it without a lookup.
   */
  @NonNull
  public final RelativeLayout llyParent;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvRegister;

  private UserLoginActBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnLogin,
      @NonNull CheckBox cbRemember, @NonNull EditText etName, @NonNull ExpandEditText etPass,
      @NonNull ImageView ivBg, @NonNull RelativeLayout llyParent, @NonNull TextView tvForgetPwd,
      @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbRemember = cbRemember;
    this.etName = etName;
    this.etPass = etPass;
    this.ivBg = ivBg;
    this.llyParent = llyParent;
    this.tvForgetPwd = tvForgetPwd;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLoginActBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLoginActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_login_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLoginActBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_remember;
      CheckBox cbRemember = ViewBindings.findChildViewById(rootView, id);
      if (cbRemember == null) {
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

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it can never be reported missing; the cast
      // fails with ClassCastException if the layout's top view is not a RelativeLayout.
      RelativeLayout llyParent = (RelativeLayout) rootView;

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      return new UserLoginActBinding((RelativeLayout) rootView, btnLogin, cbRemember, etName, etPass,
          ivBg, llyParent, tvForgetPwd, tvRegister);
    }
    // Example: if et_name is absent, id still holds R.id.et_name from the assignment before its
    // lookup, so the message names et_name, and the checks from et_pass onward never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

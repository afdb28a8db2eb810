/*
 * Binds layout user_modify_pwd_act to a Button and three ExpandEditText fields. The inflate
 * overloads build the tree, bind looks each child up by id, and the private constructor keeps them
 * with the root LinearLayout. Because bind is the constructor's only caller, an instance exists
 * only when all four views were found.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.widget.ExpandEditText;
import com.dorritro.ec002.user.R;

public final class UserModifyPwdActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ExpandEditText etConfirmPass;

  @NonNull
  public final ExpandEditText etNewPass;

  @NonNull
  public final ExpandEditText etOldPass;

  private UserModifyPwdActBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull ExpandEditText etConfirmPass, @NonNull ExpandEditText etNewPass,
      @NonNull ExpandEditText etOldPass) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etConfirmPass = etConfirmPass;
    this.etNewPass = etNewPass;
    this.etOldPass = etOldPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserModifyPwdActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserModifyPwdActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here and addView runs separately, so the returned root is the layout's
    // own root that bind expects; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.user_modify_pwd_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserModifyPwdActBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_confirm_pass;
      // The result is assigned to ExpandEditText, so a view with this id of another class fails
      // with ClassCastException here rather than coming back null.
      ExpandEditText etConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPass == null) {
        break missingId;
      }

      id = R.id.et_new_pass;
      ExpandEditText etNewPass = ViewBindings.findChildViewById(rootView, id);
      if (etNewPass == null) {
        break missingId;
      }

      id = R.id.et_old_pass;
      // Looked up last; with et_old_pass and btn_confirm both missing, the message names
      // btn_confirm, the first id tried.
      ExpandEditText etOldPass = ViewBindings.findChildViewById(rootView, id);
      if (etOldPass == null) {
        break missingId;
      }

      return new UserModifyPwdActBinding((LinearLayout) rootView, btnConfirm, etConfirmPass,
          etNewPass, etOldPass);
    }
    // id still holds the value set just before the failed lookup, which is how the name of the
    // missing view is recovered here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the user_register_act layout, so calling code can reach
 * them without doing its own lookups. Either inflate overload builds the view tree from that
 * layout and passes it to bind, while bind also accepts a tree inflated elsewhere. In both paths
 * bind resolves each of the twelve child ids under the root and hands the views to the private
 * constructor. A binding exists only when every lookup succeeded, so none of its public view
 * fields is ever null, and the root must be a RelativeLayout because bind casts it to one.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public final class UserRegisterActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MarqueeTextView btnCode;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final CheckBox cbPrivate;

  @NonNull
  public final ExpandEditText etConfirmPass;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ExpandEditText etPass;

  @NonNull
  public final EditText etVer;

  @NonNull
  public final LinearLayout llyPrivate;

  @NonNull
  public final ScrollView svView;

  @NonNull
  public final TextView tvGoLogin;

  @NonNull
  public final TextView tvNotGetCode;

  @NonNull
  public final TextView tvPrivate;

  private UserRegisterActBinding(@NonNull RelativeLayout rootView,
      @NonNull MarqueeTextView btnCode, @NonNull TextView btnRegister, @NonNull CheckBox cbPrivate,
      @NonNull ExpandEditText etConfirmPass, @NonNull EditText etName,
      @NonNull ExpandEditText etPass, @NonNull EditText etVer, @NonNull LinearLayout llyPrivate,
      @NonNull ScrollView svView, @NonNull TextView tvGoLogin, @NonNull TextView tvNotGetCode,
      @NonNull TextView tvPrivate) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnRegister = btnRegister;
    this.cbPrivate = cbPrivate;
    this.etConfirmPass = etConfirmPass;
    this.etName = etName;
    this.etPass = etPass;
    this.etVer = etVer;
    this.llyPrivate = llyPrivate;
    this.svView = svView;
    this.tvGoLogin = tvGoLogin;
    this.tvNotGetCode = tvNotGetCode;
    this.tvPrivate = tvPrivate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRegisterActBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent, and the
    // caller attaches it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRegisterActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false, so inflate returns the layout's own root rather
    // than the parent. A given parent only supplies layout params for that root, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.user_register_act, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRegisterActBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order below. If both et_name and tv_private are absent, the error names
    // et_name.
    missingId: {
      id = R.id.btn_code;
      MarqueeTextView btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btn_register;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb_private;
      CheckBox cbPrivate = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivate == null) {
        break missingId;
      }

      id = R.id.et_confirm_pass;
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

      id = R.id.lly_private;
      LinearLayout llyPrivate = ViewBindings.findChildViewById(rootView, id);
      if (llyPrivate == null) {
        break missingId;
      }

      id = R.id.sv_view;
      ScrollView svView = ViewBindings.findChildViewById(rootView, id);
      if (svView == null) {
        break missingId;
      }

      id = R.id.tv_go_login;
      TextView tvGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLogin == null) {
        break missingId;
      }

      id = R.id.tv_not_get_code;
      TextView tvNotGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNotGetCode == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivate == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view. A root that is not a RelativeLayout
      // fails here with a ClassCastException.
      return new UserRegisterActBinding((RelativeLayout) rootView, btnCode, btnRegister, cbPrivate,
          etConfirmPass, etName, etPass, etVer, llyPrivate, svView, tvGoLogin, tvNotGetCode,
          tvPrivate);
    }
    // getResourceName returns the full package:type/entry name, so the message shows the readable
    // id rather than its integer. Failure is thrown as a NullPointerException, never returned as
    // null, so callers cannot receive a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

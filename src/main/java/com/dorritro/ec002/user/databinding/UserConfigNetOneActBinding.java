/*
 * Binds the user_config_net_one_act layout, rooted at a RelativeLayout, exposing two text entry
 * fields, two images, two LinearLayouts, a nested RelativeLayout and two text views. Both inflate
 * overloads end in bind. bind resolves the nine child ids in a fixed order and builds the binding
 * only when every one is found, so no field is ever null. The first id that cannot be found stops
 * the lookup and is reported by name in a NullPointerException.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.user.R;

public final class UserConfigNetOneActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etWifiName;

  @NonNull
  public final EditText etWifiPwd;

  @NonNull
  public final ImageView ivChooseWifi;

  @NonNull
  public final ImageView ivPwdSwitch;

  @NonNull
  public final LinearLayout llyContent;

  @NonNull
  public final LinearLayout llyPwdSwitch;

  /**
   * Declared as a RelativeLayout, so the rly_wifi_name view must be one, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlyWifiName;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNotify;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private UserConfigNetOneActBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etWifiName, @NonNull EditText etWifiPwd, @NonNull ImageView ivChooseWifi,
      @NonNull ImageView ivPwdSwitch, @NonNull LinearLayout llyContent,
      @NonNull LinearLayout llyPwdSwitch, @NonNull RelativeLayout rlyWifiName,
      @NonNull TextView tvNext, @NonNull TextView tvNotify) {
    this.rootView = rootView;
    this.etWifiName = etWifiName;
    this.etWifiPwd = etWifiPwd;
    this.ivChooseWifi = ivChooseWifi;
    this.ivPwdSwitch = ivPwdSwitch;
    this.llyContent = llyContent;
    this.llyPwdSwitch = llyPwdSwitch;
    this.rlyWifiName = rlyWifiName;
    this.tvNext = tvNext;
    this.tvNotify = tvNotify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserConfigNetOneActBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container and the
    // returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserConfigNetOneActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so parent only supplies layout params; the explicit add below runs
    // only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_config_net_one_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserConfigNetOneActBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order below, and a break leaves id on the one that failed. For example,
    // if et_wifi_name and et_wifi_pwd exist but iv_choose_wifi does not, the error reports
    // iv_choose_wifi and the later six ids are never looked up.
    missingId: {
      id = R.id.et_wifi_name;
      EditText etWifiName = ViewBindings.findChildViewById(rootView, id);
      if (etWifiName == null) {
        break missingId;
      }

      id = R.id.et_wifi_pwd;
      EditText etWifiPwd = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPwd == null) {
        break missingId;
      }

      id = R.id.iv_choose_wifi;
      ImageView ivChooseWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseWifi == null) {
        break missingId;
      }

      id = R.id.iv_pwd_switch;
      ImageView ivPwdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdSwitch == null) {
        break missingId;
      }

      id = R.id.lly_content;
      LinearLayout llyContent = ViewBindings.findChildViewById(rootView, id);
      if (llyContent == null) {
        break missingId;
      }

      id = R.id.lly_pwd_switch;
      LinearLayout llyPwdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llyPwdSwitch == null) {
        break missingId;
      }

      id = R.id.rly_wifi_name;
      RelativeLayout rlyWifiName = ViewBindings.findChildViewById(rootView, id);
      if (rlyWifiName == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      // The cast requires rootView to be the RelativeLayout root of this layout; binding a
      // different root type throws ClassCastException after all lookups succeed.
      return new UserConfigNetOneActBinding((RelativeLayout) rootView, etWifiName, etWifiPwd,
          ivChooseWifi, ivPwdSwitch, llyContent, llyPwdSwitch, rlyWifiName, tvNext, tvNotify);
    }
    // getResourceName converts the failed numeric id into its readable package:type/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

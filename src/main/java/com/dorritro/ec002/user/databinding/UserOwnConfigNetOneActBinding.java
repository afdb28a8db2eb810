/*
 * Binds layout user_own_config_net_one_act, rooted in a RelativeLayout, to two EditText fields,
 * two ImageView fields, two LinearLayout containers, a RelativeLayout and two TextView fields. The
 * inflate overloads create the tree and send its root to bind. bind searches for each id in field
 * order and only then calls the private constructor, so a binding always carries all nine views.
 * getRoot returns the same RelativeLayout that bind received.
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

public final class UserOwnConfigNetOneActBinding implements ViewBinding {
  /**
   * Kept as the exact object passed to bind, cast to RelativeLayout; getRoot hands it out with
   * that narrower type.
   */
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

  /**
   * llyContent and llyPwdSwitch are LinearLayout containers; bind only checks their id and class,
   * not what they contain.
   */
  @NonNull
  public final LinearLayout llyContent;

  @NonNull
  public final LinearLayout llyPwdSwitch;

  @NonNull
  public final RelativeLayout rlyWifiName;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNotify;

  private UserOwnConfigNetOneActBinding(@NonNull RelativeLayout rootView,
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
  public static UserOwnConfigNetOneActBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and nothing is attached; the
    // caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOwnConfigNetOneActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout's own root as the result, which bind requires;
    // the optional addView afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.user_own_config_net_one_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOwnConfigNetOneActBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.et_wifi_name;
      // Lookup starts with et_wifi_name; since each miss breaks out at once, a layout missing
      // several ids reports only the first one in this order.
      EditText etWifiName = ViewBindings.findChildViewById(rootView, id);
      if (etWifiName == null) {
        break missingId;
      }

      id = R.id.et_wifi_pwd;
      // Assigned to EditText, so a view with id et_wifi_pwd of an unrelated class fails with
      // ClassCastException instead of a missing-view error.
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

      return new UserOwnConfigNetOneActBinding((RelativeLayout) rootView, etWifiName, etWifiPwd,
          ivChooseWifi, ivPwdSwitch, llyContent, llyPwdSwitch, rlyWifiName, tvNext, tvNotify);
    }
    // Example: if only tv_notify is missing, all eight earlier lookups succeed, id ends as
    // R.id.tv_notify and the message names tv_notify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the user_i_collector_config_net_one_act layout, whose root is a RelativeLayout, to nine
 * typed children: two EditTexts, two ImageViews, two LinearLayouts, a nested RelativeLayout and
 * two TextViews. inflate builds the tree and calls bind, which resolves the children by id in
 * field order. bind stops at the first missing one with a NullPointerException that names it, and
 * otherwise stores them all through the private constructor. The child fields are public and
 * final, so callers read them directly, while the root is reached only through getRoot.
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

public final class UserICollectorConfigNetOneActBinding implements ViewBinding {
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

  @NonNull
  public final RelativeLayout rlyWifiName;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNotify;

  /**
   * Only bind calls this, after confirming that all nine children exist; no check is repeated
   * here.
   */
  private UserICollectorConfigNetOneActBinding(@NonNull RelativeLayout rootView,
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
  public static UserICollectorConfigNetOneActBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes yield no layout params and nothing is
    // attached; the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserICollectorConfigNetOneActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root rather than parent, which is the
    // view bind must search; when attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.user_i_collector_config_net_one_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserICollectorConfigNetOneActBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // ViewBindings.findChildViewById returns null when no view under rootView carries the id,
    // which is the only thing that breaks out; if et_wifi_pwd is absent, et_wifi_name resolves, id
    // stays at R.id.et_wifi_pwd, and the remaining seven lookups are skipped.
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

      // This RelativeLayout is found by id inside the tree and is a separate view from the root
      // RelativeLayout that getRoot returns.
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

      // Reached only after all nine lookups succeed; the cast still throws ClassCastException if
      // the root is not a RelativeLayout.
      return new UserICollectorConfigNetOneActBinding((RelativeLayout) rootView, etWifiName,
          etWifiPwd, ivChooseWifi, ivPwdSwitch, llyContent, llyPwdSwitch, rlyWifiName, tvNext,
          tvNotify);
    }
    // getResourceName gives the full package:type/entry name of the failing id and throws
    // Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

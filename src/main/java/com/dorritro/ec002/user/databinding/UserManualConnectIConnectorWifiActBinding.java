/*
 * Provides typed access to the views of the manual Wi-Fi connection screen: an image, a connect
 * row, a confirm text, a tips text and a network name text. inflate builds the layout detached,
 * optionally attaches it, and passes the root to bind. bind resolves five children by ID in field
 * order and throws at the first absent one. Every field besides rootView comes from a lookup.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.user.R;

public final class UserManualConnectIConnectorWifiActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChooseWifi;

  /**
   * A separate child found by ID, not the root, although both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rlyConnectWifi;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWifiName;

  private UserManualConnectIConnectorWifiActBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChooseWifi, @NonNull RelativeLayout rlyConnectWifi,
      @NonNull TextView tvConfirm, @NonNull TextView tvTips, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.ivChooseWifi = ivChooseWifi;
    this.rlyConnectWifi = rlyConnectWifi;
    this.tvConfirm = tvConfirm;
    this.tvTips = tvTips;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserManualConnectIConnectorWifiActBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserManualConnectIConnectorWifiActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; attaching afterwards with addView keeps bind working on the
    // layout root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_manual_connect_i_connector_wifi_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserManualConnectIConnectorWifiActBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order follows field order and decides which ID is reported: with both
      // iv_choose_wifi and tv_tips absent, only iv_choose_wifi appears in the message.
      id = R.id.iv_choose_wifi;
      ImageView ivChooseWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseWifi == null) {
        break missingId;
      }

      id = R.id.rly_connect_wifi;
      RelativeLayout rlyConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (rlyConnectWifi == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a wrong root type shows up as
      // ClassCastException only on layouts that are otherwise complete.
      return new UserManualConnectIConnectorWifiActBinding((RelativeLayout) rootView, ivChooseWifi,
          rlyConnectWifi, tvConfirm, tvTips, tvWifiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

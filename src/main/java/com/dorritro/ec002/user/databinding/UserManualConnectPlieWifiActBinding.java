/*
 * Binds the views of layout user_manual_connect_plie_wifi_act. Both inflate overloads build the
 * view tree and pass its root to bind, which finds the four required children by id. bind then
 * hands them with the root to the private constructor, and it is the only caller of that
 * constructor. An instance therefore exists only once every field has a view, and a layout lacking
 * one of these ids fails at bind.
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

public final class UserManualConnectPlieWifiActBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout; bind casts the given root to that type, so a root
   * of another class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChooseWifi;

  @NonNull
  public final RelativeLayout rlyConnectWifi;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvWifiName;

  private UserManualConnectPlieWifiActBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChooseWifi, @NonNull RelativeLayout rlyConnectWifi,
      @NonNull TextView tvConfirm, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.ivChooseWifi = ivChooseWifi;
    this.rlyConnectWifi = rlyConnectWifi;
    this.tvConfirm = tvConfirm;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserManualConnectPlieWifiActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserManualConnectPlieWifiActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view itself, so bind gets the layout's own root
    // rather than parent; parent still supplies layout params, and attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.user_manual_connect_plie_wifi_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserManualConnectPlieWifiActBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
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

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      return new UserManualConnectPlieWifiActBinding((RelativeLayout) rootView, ivChooseWifi,
          rlyConnectWifi, tvConfirm, tvWifiName);
    }
    // getResourceName turns the int into a name ending in id/ and the entry, e.g. id/tv_confirm,
    // so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the user_setting_device_wifi_act layout, exposing its RelativeLayout root and seven
 * children. These are the TextView btn_next plus, for both wireless and wireline, a
 * RelativeLayout, an ImageView and a TextView. Either inflate overload builds the tree and passes
 * it to bind, which resolves the seven ids in a fixed order. bind then builds the binding or
 * throws a NullPointerException for the first id not found. Because construction happens only
 * after every lookup succeeds, each public field is non-null for the binding's whole life.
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

public final class UserSettingDeviceWifiActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView ivWireless;

  @NonNull
  public final ImageView ivWireline;

  @NonNull
  public final RelativeLayout rlyWireless;

  @NonNull
  public final RelativeLayout rlyWireline;

  @NonNull
  public final TextView tvWireless;

  @NonNull
  public final TextView tvWireline;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private UserSettingDeviceWifiActBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnNext, @NonNull ImageView ivWireless, @NonNull ImageView ivWireline,
      @NonNull RelativeLayout rlyWireless, @NonNull RelativeLayout rlyWireline,
      @NonNull TextView tvWireless, @NonNull TextView tvWireline) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivWireless = ivWireless;
    this.ivWireline = ivWireline;
    this.rlyWireless = rlyWireless;
    this.rlyWireline = rlyWireline;
    this.tvWireless = tvWireless;
    this.tvWireline = tvWireline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind was given, so callers get the concrete root type
    // without a cast.
    return rootView;
  }

  @NonNull
  public static UserSettingDeviceWifiActBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a parent until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSettingDeviceWifiActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind needs. The
    // optional parent only supplies layout params.
    View root = inflater.inflate(R.layout.user_setting_device_wifi_act, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSettingDeviceWifiActBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Ids are checked in the order below. For example, if both iv_wireline and tv_wireless are
    // missing, the error reports iv_wireline.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_wireless;
      ImageView ivWireless = ViewBindings.findChildViewById(rootView, id);
      if (ivWireless == null) {
        break missingId;
      }

      id = R.id.iv_wireline;
      ImageView ivWireline = ViewBindings.findChildViewById(rootView, id);
      if (ivWireline == null) {
        break missingId;
      }

      id = R.id.rly_wireless;
      RelativeLayout rlyWireless = ViewBindings.findChildViewById(rootView, id);
      if (rlyWireless == null) {
        break missingId;
      }

      id = R.id.rly_wireline;
      RelativeLayout rlyWireline = ViewBindings.findChildViewById(rootView, id);
      if (rlyWireline == null) {
        break missingId;
      }

      id = R.id.tv_wireless;
      TextView tvWireless = ViewBindings.findChildViewById(rootView, id);
      if (tvWireless == null) {
        break missingId;
      }

      id = R.id.tv_wireline;
      TextView tvWireline = ViewBindings.findChildViewById(rootView, id);
      if (tvWireline == null) {
        break missingId;
      }

      // Reached only when all seven views were found. A root that is not a RelativeLayout throws a
      // ClassCastException at this cast.
      return new UserSettingDeviceWifiActBinding((RelativeLayout) rootView, btnNext, ivWireless,
          ivWireline, rlyWireless, rlyWireline, tvWireless, tvWireline);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the exception text
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

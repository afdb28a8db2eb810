/*
 * Gives typed references to the two RelativeLayout children of the upgrade-mode layout, whose root
 * is a LinearLayout. inflate creates the layout, optionally attaches it, and hands the root to
 * bind, which requires both children before calling the private constructor.
 */
package com.dorritro.ec002.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.home.R;

public final class HomeFirmwareUpgradeModeActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlyBluetoothUpgrade;

  @NonNull
  public final RelativeLayout rlyNetworkUpgrade;

  private HomeFirmwareUpgradeModeActBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlyBluetoothUpgrade, @NonNull RelativeLayout rlyNetworkUpgrade) {
    this.rootView = rootView;
    this.rlyBluetoothUpgrade = rlyBluetoothUpgrade;
    this.rlyNetworkUpgrade = rlyNetworkUpgrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFirmwareUpgradeModeActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFirmwareUpgradeModeActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws on addView below.
    View root = inflater.inflate(R.layout.home_firmware_upgrade_mode_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFirmwareUpgradeModeActBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups, checked in order; if both are missing, the error names the first one.
    missingId: {
      id = R.id.rly_bluetooth_upgrade;
      RelativeLayout rlyBluetoothUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (rlyBluetoothUpgrade == null) {
        break missingId;
      }

      id = R.id.rly_network_upgrade;
      RelativeLayout rlyNetworkUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (rlyNetworkUpgrade == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, for example when a
      // RelativeLayout root is passed in.
      return new HomeFirmwareUpgradeModeActBinding((LinearLayout) rootView, rlyBluetoothUpgrade,
          rlyNetworkUpgrade);
    }
    // getResourceName turns the failing ID into a name such as package:id/rly_network_upgrade for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

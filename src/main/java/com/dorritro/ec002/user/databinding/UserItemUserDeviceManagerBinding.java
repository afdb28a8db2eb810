/*
 * Binds the device list item layout to typed view references so callers avoid repeated lookups.
 * Callers either inflate the layout through one of the two inflate methods, which both end in
 * bind, or pass an already inflated root straight to bind. bind resolves each required child by ID
 * and stops at the first one that is absent, throwing with that ID's resource name. On success
 * every public field is non-null and final.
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

public final class UserItemUserDeviceManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final RelativeLayout rlParentSceneManager;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceState;

  @NonNull
  public final TextView tvSnNumber;

  @NonNull
  public final View viewDeviceState;

  private UserItemUserDeviceManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDeviceImg, @NonNull RelativeLayout rlParentSceneManager,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceState,
      @NonNull TextView tvSnNumber, @NonNull View viewDeviceState) {
    this.rootView = rootView;
    this.ivDeviceImg = ivDeviceImg;
    this.rlParentSceneManager = rlParentSceneManager;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceState = tvDeviceState;
    this.tvSnNumber = tvSnNumber;
    this.viewDeviceState = viewDeviceState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemUserDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout
    // parameters and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemUserDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false and the view is added by hand only when asked, so bind
    // always gets the layout root; with attachToParent true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.user_item_user_device_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemUserDeviceManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so when a lookup returns null and breaks out of this
    // block, id still names the view that was missing.
    missingId: {
      id = R.id.iv_device_img;
      ImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImg == null) {
        break missingId;
      }

      // No lookup here: this field is the root itself, so it and getRoot() return the same object,
      // and the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlParentSceneManager = (RelativeLayout) rootView;

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_state;
      TextView tvDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceState == null) {
        break missingId;
      }

      id = R.id.tv_sn_number;
      TextView tvSnNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSnNumber == null) {
        break missingId;
      }

      id = R.id.view_device_state;
      View viewDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceState == null) {
        break missingId;
      }

      return new UserItemUserDeviceManagerBinding((RelativeLayout) rootView, ivDeviceImg,
          rlParentSceneManager, tvDeviceName, tvDeviceState, tvSnNumber, viewDeviceState);
    }
    // Reached only by a break; getResourceName turns the int into a name of the form
    // package:id/entry, so a missing tv_sn_number gives a message ending in id/tv_sn_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

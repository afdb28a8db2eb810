/*
 * Gives typed access to the views of one device-manager list row. inflate builds the row from its
 * layout and can add it to a parent, then hands the root to bind. bind looks up each required
 * child by id and passes them to the private constructor, so every field is set once and never
 * changes. bind can also be called on a row inflated elsewhere, as long as its root is a
 * RelativeLayout and all five children exist.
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

public final class UserItemDeviceManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDeviceImg;

  /**
   * This is the same object as rootView, because bind casts the root instead of looking up a
   * child.
   */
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

  private UserItemDeviceManagerBinding(@NonNull RelativeLayout rootView,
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
  public static UserItemDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that container without
    // attaching the root. Attaching happens next only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.user_item_device_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemDeviceManagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Lookups run in field order, so if several views are absent the message names the first
      // one, e.g. iv_device_img rather than tv_device_name.
      id = R.id.iv_device_img;
      ImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImg == null) {
        break missingId;
      }

      // The root fills this field directly and is cast rather than searched for. A root that is
      // not a RelativeLayout throws ClassCastException here, before any later child is checked.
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

      return new UserItemDeviceManagerBinding((RelativeLayout) rootView, ivDeviceImg,
          rlParentSceneManager, tvDeviceName, tvDeviceState, tvSnNumber, viewDeviceState);
    }
    // Turns the integer id of the first missing view into its resource name, so the exception
    // names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_wifi_choose layout, a RelativeLayout root with an image child and a text child.
 * Both inflate overloads create the tree and pass its root to bind. bind looks up the two children
 * by ID and either builds the binding or throws, naming the first child it could not find.
 */
package com.dorritro.ec002.common.databinding;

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

import com.dorritro.ec002.common.R;

public final class ItemWifiChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWifiImg;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Private; bind is the only caller, and it passes all three views only after both lookups
   * succeed.
   */
  private ItemWifiChooseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWifiImg,
      @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.ivWifiImg = ivWifiImg;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the RelativeLayout itself; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_wifi_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiChooseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // iv_wifi_img is checked before tv_wifi_name, so if both are missing the error names
      // iv_wifi_img.
      id = R.id.iv_wifi_img;
      ImageView ivWifiImg = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiImg == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // The root is cast after both children are found; a root of another type throws
      // ClassCastException.
      return new ItemWifiChooseBinding((RelativeLayout) rootView, ivWifiImg, tvWifiName);
    }
    // id holds whichever of the two IDs failed, converted to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

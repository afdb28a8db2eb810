/*
 * Binds the user_bind_own_device_act layout to an image view and two text views. inflate builds
 * the tree and passes its root to bind, which looks up the three ids in order and builds the
 * binding through the private constructor. A missing id ends binding with an exception naming it,
 * and a root that is not a RelativeLayout fails on the cast.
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

public final class UserBindOwnDeviceActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHeaderImg;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvTips;

  private UserBindOwnDeviceActBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHeaderImg, @NonNull TextView tvBind, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivHeaderImg = ivHeaderImg;
    this.tvBind = tvBind;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBindOwnDeviceActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBindOwnDeviceActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens through addView, so bind
    // always receives this layout's root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.user_bind_own_device_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBindOwnDeviceActBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // On the first null lookup, the break leaves id set to that view's id and skips the return.
    missingId: {
      id = R.id.iv_header_img;
      ImageView ivHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderImg == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view.
      return new UserBindOwnDeviceActBinding((RelativeLayout) rootView, ivHeaderImg, tvBind,
          tvTips);
    }
    // Example: if tv_bind is missing, iv_header_img is found first, then the break leaves id at
    // R.id.tv_bind, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

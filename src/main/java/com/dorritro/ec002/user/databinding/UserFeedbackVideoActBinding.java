/*
 * Collects the user_feedback_video_act layout's root RelativeLayout, an ImageView and a MyJzvdStd
 * view into typed final fields. inflate builds the layout and hands the root to bind, which
 * resolves both ids and throws a NullPointerException naming the first one that is missing.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.user.R;
import com.dorritro.lms.sdk.jzvd.MyJzvdStd;

public final class UserFeedbackVideoActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MyJzvdStd jzVideo;

  private UserFeedbackVideoActBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull MyJzvdStd jzVideo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.jzVideo = jzVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFeedbackVideoActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFeedbackVideoActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root. Attaching is then done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_feedback_video_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFeedbackVideoActBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // iv_close is checked before jz_video, so when both are missing the message names iv_close.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.jz_video;
      // Typed to MyJzvdStd, so the view with this id must be that class or a subclass.
      MyJzvdStd jzVideo = ViewBindings.findChildViewById(rootView, id);
      if (jzVideo == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a root of another type throws ClassCastException here.
      return new UserFeedbackVideoActBinding((RelativeLayout) rootView, ivClose, jzVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to one image tile in a feedback detail thread: a rounded image and a video
 * icon inside a RelativeLayout root. inflate builds the tile and can attach it, then calls bind.
 * bind checks both children before building the binding and reports the first one missing.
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

import com.dorritro.ec002.common.widget.roundedimageview.RoundedImageView;
import com.dorritro.ec002.user.R;

public final class UserItemFeedbackLogDetailImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView feedbackDetailImg;

  @NonNull
  public final ImageView ivVideoImg;

  private UserItemFeedbackLogDetailImgBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView feedbackDetailImg, @NonNull ImageView ivVideoImg) {
    this.rootView = rootView;
    this.feedbackDetailImg = feedbackDetailImg;
    this.ivVideoImg = ivVideoImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemFeedbackLogDetailImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tile gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemFeedbackLogDetailImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. Adding the tile happens next, and only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.user_item_feedback_log_detail_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemFeedbackLogDetailImgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Checked in field order, so if both children are missing the message names
      // feedback_detail_img.
      id = R.id.feedback_detail_img;
      RoundedImageView feedbackDetailImg = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDetailImg == null) {
        break missingId;
      }

      id = R.id.iv_video_img;
      ImageView ivVideoImg = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoImg == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a RelativeLayout
      // throws ClassCastException, but only after a missing child would already have been
      // reported.
      return new UserItemFeedbackLogDetailImgBinding((RelativeLayout) rootView, feedbackDetailImg,
          ivVideoImg);
    }
    // Maps the failed id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

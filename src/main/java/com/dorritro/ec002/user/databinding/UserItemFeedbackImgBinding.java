/*
 * Gives typed access to one feedback attachment tile: a rounded preview image, a delete icon and a
 * video icon, all inside a RelativeLayout root. inflate builds the tile from its layout, can add
 * it to a parent, then passes the root to bind. bind finds each child by id. Any missing child
 * aborts with a NullPointerException that names it, so a returned binding always has all three
 * views.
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

public final class UserItemFeedbackImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView feedbackImg;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivVideoImg;

  private UserItemFeedbackImgBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView feedbackImg, @NonNull ImageView ivDelete,
      @NonNull ImageView ivVideoImg) {
    this.rootView = rootView;
    this.feedbackImg = feedbackImg;
    this.ivDelete = ivDelete;
    this.ivVideoImg = ivVideoImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemFeedbackImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tile gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemFeedbackImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The tile is added to it next, and only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.user_item_feedback_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemFeedbackImgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Checked in field order, so when several children are absent the first, feedback_img, is
      // reported.
      id = R.id.feedback_img;
      RoundedImageView feedbackImg = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImg == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_video_img;
      ImageView ivVideoImg = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoImg == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A missing child is therefore
      // reported before a wrong root type would throw ClassCastException.
      return new UserItemFeedbackImgBinding((RelativeLayout) rootView, feedbackImg, ivDelete,
          ivVideoImg);
    }
    // Maps the id of the failed lookup to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

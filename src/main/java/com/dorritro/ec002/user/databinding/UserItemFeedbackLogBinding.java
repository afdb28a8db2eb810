/*
 * Gives typed access to one feedback-log row: select and state icons, a params container, date and
 * title texts, and a divider, inside a RelativeLayout root. inflate builds the row and can attach
 * it, then calls bind. bind looks up each child in field order and gives the views to the private
 * constructor. rlyParent is the root itself rather than a looked-up child. A missing child stops
 * bind with a NullPointerException naming that view.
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

public final class UserItemFeedbackLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final RelativeLayout rlyParams;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout rlyParent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewItemDivider;

  private UserItemFeedbackLogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSelect,
      @NonNull ImageView ivState, @NonNull RelativeLayout rlyParams,
      @NonNull RelativeLayout rlyParent, @NonNull TextView tvDate, @NonNull TextView tvTitle,
      @NonNull View viewItemDivider) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.ivState = ivState;
    this.rlyParams = rlyParams;
    this.rlyParent = rlyParent;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.viewItemDivider = viewItemDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemFeedbackLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemFeedbackLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. Attaching is done next and only on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.user_item_feedback_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemFeedbackLogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Lookups follow field order, so with several views missing the message names the first,
      // e.g. iv_select before tv_title.
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.rly_params;
      RelativeLayout rlyParams = ViewBindings.findChildViewById(rootView, id);
      if (rlyParams == null) {
        break missingId;
      }

      // The root is cast here rather than looked up. A root that is not a RelativeLayout throws
      // ClassCastException after rly_params is checked but before tv_date.
      RelativeLayout rlyParent = (RelativeLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_item_divider;
      View viewItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewItemDivider == null) {
        break missingId;
      }

      // Both rootView and rlyParent receive the same root object.
      return new UserItemFeedbackLogBinding((RelativeLayout) rootView, ivSelect, ivState, rlyParams,
          rlyParent, tvDate, tvTitle, viewItemDivider);
    }
    // Converts the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

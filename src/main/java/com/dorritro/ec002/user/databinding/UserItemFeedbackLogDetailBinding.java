/*
 * Gives typed access to one entry of a feedback detail thread, inside a LinearLayout root. The
 * entry holds a user head image, a RecyclerView for attached images, customer and feedback-user
 * sections, content, date, reply-date, status and title texts. inflate builds the entry and can
 * add it to a parent, then passes the root to bind. bind looks up all eleven children by id in
 * field order before building the binding. The first one it cannot find stops it with a
 * NullPointerException giving that view's resource name. Unlike several sibling row bindings, no
 * field here is filled by casting the root.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.widget.CircleImageView;
import com.dorritro.ec002.user.R;

public final class UserItemFeedbackLogDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivUserHead;

  /**
   * This list is only found here. Its adapter and contents are set by whoever holds the binding.
   */
  @NonNull
  public final RecyclerView rcyFeedbackImg;

  /**
   * Looked up by id like the other children, not taken from the root, so a layout without
   * rl_parent fails bind.
   */
  @NonNull
  public final LinearLayout rlParent;

  @NonNull
  public final RelativeLayout rlyCustomer;

  @NonNull
  public final RelativeLayout rlyFeedbackUser;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCustomerReplyDate;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNoReplied;

  @NonNull
  public final TextView tvResolved;

  @NonNull
  public final TextView tvTitle;

  private UserItemFeedbackLogDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivUserHead, @NonNull RecyclerView rcyFeedbackImg,
      @NonNull LinearLayout rlParent, @NonNull RelativeLayout rlyCustomer,
      @NonNull RelativeLayout rlyFeedbackUser, @NonNull TextView tvContent,
      @NonNull TextView tvCustomerReplyDate, @NonNull TextView tvDate, @NonNull TextView tvNoReplied,
      @NonNull TextView tvResolved, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivUserHead = ivUserHead;
    this.rcyFeedbackImg = rcyFeedbackImg;
    this.rlParent = rlParent;
    this.rlyCustomer = rlyCustomer;
    this.rlyFeedbackUser = rlyFeedbackUser;
    this.tvContent = tvContent;
    this.tvCustomerReplyDate = tvCustomerReplyDate;
    this.tvDate = tvDate;
    this.tvNoReplied = tvNoReplied;
    this.tvResolved = tvResolved;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemFeedbackLogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the entry gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemFeedbackLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The entry is added to it next, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_item_feedback_log_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemFeedbackLogDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Lookups run in field order, so if several views are absent the message names the earliest,
      // e.g. iv_user_head before tv_title.
      id = R.id.iv_user_head;
      CircleImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.rcy_feedback_img;
      RecyclerView rcyFeedbackImg = ViewBindings.findChildViewById(rootView, id);
      if (rcyFeedbackImg == null) {
        break missingId;
      }

      id = R.id.rl_parent;
      LinearLayout rlParent = ViewBindings.findChildViewById(rootView, id);
      if (rlParent == null) {
        break missingId;
      }

      id = R.id.rly_customer;
      RelativeLayout rlyCustomer = ViewBindings.findChildViewById(rootView, id);
      if (rlyCustomer == null) {
        break missingId;
      }

      id = R.id.rly_feedback_user;
      RelativeLayout rlyFeedbackUser = ViewBindings.findChildViewById(rootView, id);
      if (rlyFeedbackUser == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_customer_reply_date;
      TextView tvCustomerReplyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerReplyDate == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_no_replied;
      TextView tvNoReplied = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReplied == null) {
        break missingId;
      }

      id = R.id.tv_resolved;
      TextView tvResolved = ViewBindings.findChildViewById(rootView, id);
      if (tvResolved == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException only once every child has been found.
      return new UserItemFeedbackLogDetailBinding((LinearLayout) rootView, ivUserHead,
          rcyFeedbackImg, rlParent, rlyCustomer, rlyFeedbackUser, tvContent, tvCustomerReplyDate,
          tvDate, tvNoReplied, tvResolved, tvTitle);
    }
    // Resolves the id left by the failed lookup to its resource name so the exception names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

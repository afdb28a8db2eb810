/*
 * Wraps the item_comment_invite layout so callers reach its LinearLayout root and four child views
 * through typed final fields instead of repeated lookups. Both inflate overloads build the view
 * tree and hand it to bind. bind resolves every child by ID once, then either returns a fully
 * populated binding or throws. bind can also be called directly on a view that was inflated
 * elsewhere.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;

public final class ItemCommentInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivImgSelect;

  @NonNull
  public final RelativeLayout rlyComment;

  @NonNull
  public final View viewCommentBg;

  /**
   * Private, so instances come only from bind, and bind builds one only after every child has been
   * found.
   */
  private ItemCommentInviteBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivComment,
      @NonNull ImageView ivImgSelect, @NonNull RelativeLayout rlyComment,
      @NonNull View viewCommentBg) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivImgSelect = ivImgSelect;
    this.rlyComment = rlyComment;
    this.viewCommentBg = viewCommentBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root and can go
    // straight to bind; a non-null parent still supplies its layout params. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_comment_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentInviteBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_img_select;
      ImageView ivImgSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivImgSelect == null) {
        break missingId;
      }

      id = R.id.rly_comment;
      RelativeLayout rlyComment = ViewBindings.findChildViewById(rootView, id);
      if (rlyComment == null) {
        break missingId;
      }

      id = R.id.view_comment_bg;
      View viewCommentBg = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentBg == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemCommentInviteBinding((LinearLayout) rootView, ivComment, ivImgSelect,
          rlyComment, viewCommentBg);
    }
    // id still holds the last ID tried, so the message names the first missing child in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

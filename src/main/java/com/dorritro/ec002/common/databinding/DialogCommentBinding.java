/*
 * Binds the dialog_comment layout: a LinearLayout root and eight required descendants, the close
 * and header images, an advice container, a header RelativeLayout and four text views. inflate
 * always goes through bind. bind looks the views up in order and either returns a fully populated
 * binding or throws an exception naming the first ID it did not find.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;

public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final LinearLayout llyAdvice;

  @NonNull
  public final RelativeLayout rlyHead;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCommentReply;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance is created by bind with all eight children already checked for
   * null.
   */
  private DialogCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivHeadBg, @NonNull LinearLayout llyAdvice,
      @NonNull RelativeLayout rlyHead, @NonNull TextView tvAgree, @NonNull TextView tvCommentReply,
      @NonNull TextView tvDisagree, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHeadBg = ivHeadBg;
    this.llyAdvice = llyAdvice;
    this.rlyHead = rlyHead;
    this.tvAgree = tvAgree;
    this.tvCommentReply = tvCommentReply;
    this.tvDisagree = tvDisagree;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view. The caller can later add getRoot() to a dialog or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated layout root. Attachment, if requested,
    // happens in the next step with the params the parent provided.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's ID. The code
    // after the block turns that ID into the exception message.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_head_bg;
      ImageView ivHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.lly_advice;
      LinearLayout llyAdvice = ViewBindings.findChildViewById(rootView, id);
      if (llyAdvice == null) {
        break missingId;
      }

      id = R.id.rly_head;
      RelativeLayout rlyHead = ViewBindings.findChildViewById(rootView, id);
      if (rlyHead == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_comment_reply;
      TextView tvCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentReply == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only here, so a layout whose root is not a LinearLayout fails with
      // ClassCastException after all eight lookups succeed.
      return new DialogCommentBinding((LinearLayout) rootView, ivClose, ivHeadBg, llyAdvice,
          rlyHead, tvAgree, tvCommentReply, tvDisagree, tvTitle);
    }
    // getResourceName yields the full package:id/name form, for example the tv_disagree entry when
    // only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

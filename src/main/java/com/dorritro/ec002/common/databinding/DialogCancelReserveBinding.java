/*
 * Inflates or wraps the dialog_cancel_reserve layout and exposes its root LinearLayout plus six
 * required children as final fields: an IconTextView tip, a close ImageView and four TextViews
 * (cancel, confirm, message content, title). Creation flows one way: either inflate overload
 * builds the view and calls bind, and bind is also usable on a view inflated elsewhere. bind
 * checks the six ids in a fixed sequence and returns a binding only when all are found. Otherwise
 * it throws a NullPointerException carrying the first missing id's resource name.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;
import com.dorritro.ec002.lib_base.widget.IconTextView;

public final class DialogCancelReserveBinding implements ViewBinding {
  /**
   * getRoot returns this view; all public fields refer to views inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as IconTextView, so the view with id itv_tips must be that class or a subclass of it.
   */
  @NonNull
  public final IconTextView itvTips;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvTitle;

  private DialogCancelReserveBinding(@NonNull LinearLayout rootView,
      @NonNull IconTextView itvTips, @NonNull ImageView ivClose, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvMsgContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itvTips = itvTips;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMsgContent = tvMsgContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelReserveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, with the parent used only for layout params. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_cancel_reserve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelReserveBinding bind(@NonNull View rootView) {
    // Stops at the first required view not found; id then holds its resource id.
    int id;
    missingId: {
      // Checked first of the six; the order continues iv_close, tv_cancel, tv_confirm,
      // tv_msg_content, tv_title, and determines which id an error names.
      id = R.id.itv_tips;
      IconTextView itvTips = ViewBindings.findChildViewById(rootView, id);
      if (itvTips == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // tv_confirm and tv_cancel are separate ids, so both labels must be present for bind to
      // succeed.
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; this is checked only after
      // all six lookups succeed.
      return new DialogCancelReserveBinding((LinearLayout) rootView, itvTips, ivClose, tvCancel,
          tvConfirm, tvMsgContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with every view present except tv_title, all five earlier checks pass, id ends as
    // R.id.tv_title, and the message gives its package:id/tv_title name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

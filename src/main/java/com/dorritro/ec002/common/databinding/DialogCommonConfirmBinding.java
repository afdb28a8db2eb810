/*
 * Binds the dialog_common_confirm layout: a LinearLayout root with an IconTextView tip and four
 * text views, cancel, confirm, message and title. inflate passes the new tree to bind. bind either
 * returns the binding with all five children set or throws with the name of the first missing ID.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;
import com.dorritro.ec002.lib_base.widget.IconTextView;

public final class DialogCommonConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as IconTextView, so the layout's itv_tips view must be that class or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final IconTextView itvTips;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull IconTextView itvTips, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvMsgContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itvTips = itvTips;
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
  public static DialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.dialog_common_confirm, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in the order itv_tips, tv_cancel, tv_confirm, tv_msg_content, tv_title. A break
    // keeps the current one's ID in id.
    missingId: {
      id = R.id.itv_tips;
      IconTextView itvTips = ViewBindings.findChildViewById(rootView, id);
      if (itvTips == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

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

      // The root must be a LinearLayout, and this cast is checked only after all five children are
      // found.
      return new DialogCommonConfirmBinding((LinearLayout) rootView, itvTips, tvCancel, tvConfirm,
          tvMsgContent, tvTitle);
    }
    // For example, a layout missing tv_msg_content but holding the others ends here with id set to
    // R.id.tv_msg_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

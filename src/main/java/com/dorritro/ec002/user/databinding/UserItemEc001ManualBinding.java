/*
 * Gives typed access to a manual list row: an arrow image and a PDF name text inside a
 * RelativeLayout root. inflate builds the row and can attach it, then calls bind. bind checks that
 * both children exist before it builds the binding, and reports the first missing one by resource
 * name.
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

public final class UserItemEc001ManualBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * This is the same object as rootView, because bind casts the root rather than looking it up.
   */
  @NonNull
  public final RelativeLayout rlParentSceneManager;

  @NonNull
  public final TextView tvPdfName;

  private UserItemEc001ManualBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull RelativeLayout rlParentSceneManager, @NonNull TextView tvPdfName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rlParentSceneManager = rlParentSceneManager;
    this.tvPdfName = tvPdfName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemEc001ManualBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemEc001ManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Adding the row to the parent happens next,
    // and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_item_ec001_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemEc001ManualBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Lookups run in field order, so if both children are missing the message names iv_arrow.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a RelativeLayout throws
      // ClassCastException before tv_pdf_name is checked.
      RelativeLayout rlParentSceneManager = (RelativeLayout) rootView;

      id = R.id.tv_pdf_name;
      TextView tvPdfName = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfName == null) {
        break missingId;
      }

      return new UserItemEc001ManualBinding((RelativeLayout) rootView, ivArrow, rlParentSceneManager,
          tvPdfName);
    }
    // Resolves the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

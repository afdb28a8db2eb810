/*
 * Binds the error-state layout: an image, status and tips TextViews, a retry TextView, and the
 * root LinearLayout, exposed again as llyPageError. Inflation always ends in bind, which resolves
 * the children in field order. It throws with the resource name of the first missing id, so a
 * returned binding never has a null field.
 */
package com.dorritro.ec002.lib_base.databinding;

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

import com.dorritro.ec002.lib_base.R;

public final class LayoutErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivErrorImg;

  /**
   * This is the same object getRoot returns, so hiding it hides the whole error layout.
   */
  @NonNull
  public final LinearLayout llyPageError;

  @NonNull
  public final TextView tvErrorRetry;

  @NonNull
  public final TextView tvErrorStatus;

  @NonNull
  public final TextView tvErrorTips;

  private LayoutErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivErrorImg,
      @NonNull LinearLayout llyPageError, @NonNull TextView tvErrorRetry,
      @NonNull TextView tvErrorStatus, @NonNull TextView tvErrorTips) {
    this.rootView = rootView;
    this.ivErrorImg = ivErrorImg;
    this.llyPageError = llyPageError;
    this.tvErrorRetry = tvErrorRetry;
    this.tvErrorStatus = tvErrorStatus;
    this.tvErrorTips = tvErrorTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for LayoutParams only. The manual addView keeps the returned view as the
    // layout's own root, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_error_img;
      ImageView ivErrorImg = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorImg == null) {
        break missingId;
      }

      // Taken straight from the root because findChildViewById looks only below rootView. A root
      // that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout llyPageError = (LinearLayout) rootView;

      id = R.id.tv_error_retry;
      TextView tvErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorRetry == null) {
        break missingId;
      }

      id = R.id.tv_error_status;
      TextView tvErrorStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorStatus == null) {
        break missingId;
      }

      id = R.id.tv_error_tips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      return new LayoutErrorBinding((LinearLayout) rootView, ivErrorImg, llyPageError, tvErrorRetry,
          tvErrorStatus, tvErrorTips);
    }
    // Reached only through a break, with id naming the lookup that returned null. For example, a
    // layout lacking only tv_error_tips reports that id, since the three earlier lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

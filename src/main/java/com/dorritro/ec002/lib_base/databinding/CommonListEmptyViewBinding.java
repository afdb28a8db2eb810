/*
 * Binds the common_list_empty_view layout: a LinearLayout root holding an ImageView and three
 * TextViews. inflate creates the tree detached, adds it to the given parent only on request, then
 * calls bind. bind looks up each child by id in a fixed order and stops at the first one missing,
 * reporting its resource name in a NullPointerException. The root doubles as llyPageEmpty, so that
 * field and getRoot return the same view.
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

public final class CommonListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptyImg;

  @NonNull
  public final LinearLayout llyPageEmpty;

  @NonNull
  public final TextView tvEmptyJump;

  @NonNull
  public final TextView tvEmptyStatus;

  @NonNull
  public final TextView tvEmptyTips;

  private CommonListEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmptyImg,
      @NonNull LinearLayout llyPageEmpty, @NonNull TextView tvEmptyJump,
      @NonNull TextView tvEmptyStatus, @NonNull TextView tvEmptyTips) {
    this.rootView = rootView;
    this.ivEmptyImg = ivEmptyImg;
    this.llyPageEmpty = llyPageEmpty;
    this.tvEmptyJump = tvEmptyJump;
    this.tvEmptyStatus = tvEmptyStatus;
    this.tvEmptyTips = tvEmptyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_list_empty_view, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonListEmptyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found. For example, if iv_empty_img exists but tv_empty_jump does not, the message below
    // names tv_empty_jump.
    missingId: {
      id = R.id.iv_empty_img;
      ImageView ivEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImg == null) {
        break missingId;
      }

      LinearLayout llyPageEmpty = (LinearLayout) rootView;

      id = R.id.tv_empty_jump;
      TextView tvEmptyJump = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyJump == null) {
        break missingId;
      }

      id = R.id.tv_empty_status;
      TextView tvEmptyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyStatus == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      TextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      return new CommonListEmptyViewBinding((LinearLayout) rootView, ivEmptyImg, llyPageEmpty,
          tvEmptyJump, tvEmptyStatus, tvEmptyTips);
    }
    // getResourceName turns the numeric id into its package:type/name string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

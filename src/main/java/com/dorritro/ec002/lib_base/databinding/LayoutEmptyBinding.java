/*
 * Binds the empty-state layout: an image, three TextViews for status, tips and a jump action, and
 * the root LinearLayout, which is exposed a second time as llyPageEmpty. Both inflate overloads
 * hand the root to bind. bind fills the fields in order and throws with the resource name of the
 * first child it cannot find.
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

public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptyImg;

  /**
   * Refers to the root view itself, so a change such as visibility affects the whole layout, the
   * same as through getRoot.
   */
  @NonNull
  public final LinearLayout llyPageEmpty;

  @NonNull
  public final TextView tvEmptyJump;

  @NonNull
  public final TextView tvEmptyStatus;

  @NonNull
  public final TextView tvEmptyTips;

  private LayoutEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmptyImg,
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
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root, not parent, so bind searches the right view.
    // parent only supplies LayoutParams and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_empty_img;
      ImageView ivEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImg == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own id would not be found
      // there; the root is reused instead. The cast throws ClassCastException if the root is not a
      // LinearLayout.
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

      return new LayoutEmptyBinding((LinearLayout) rootView, ivEmptyImg, llyPageEmpty, tvEmptyJump,
          tvEmptyStatus, tvEmptyTips);
    }
    // Example: if tv_empty_status is missing but iv_empty_img and tv_empty_jump exist, id still
    // holds tv_empty_status here and the exception reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the image preview layout so callers reach them without
 * repeated lookups. inflate builds the layout and hands its root to bind, which searches for seven
 * required children in a fixed order and throws on the first one absent. The root RelativeLayout
 * is cast only after every child is found and is what getRoot returns.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;
import com.dorritro.ec002.common.widget.LocalViewPager;
import com.dorritro.ec002.lib_base.widget.IconTextView;

public final class CommonImagesPreviewActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconTextView itvBack;

  @NonNull
  public final LinearLayout llyMask;

  @NonNull
  public final TextView tvCurrentPosition;

  @NonNull
  public final TextView tvSaveLocal;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final LocalViewPager vpImageViewer;

  private CommonImagesPreviewActBinding(@NonNull RelativeLayout rootView,
      @NonNull IconTextView itvBack, @NonNull LinearLayout llyMask,
      @NonNull TextView tvCurrentPosition, @NonNull TextView tvSaveLocal, @NonNull TextView tvTips,
      @NonNull TextView tvUnlock, @NonNull LocalViewPager vpImageViewer) {
    this.rootView = rootView;
    this.itvBack = itvBack;
    this.llyMask = llyMask;
    this.tvCurrentPosition = tvCurrentPosition;
    this.tvSaveLocal = tvSaveLocal;
    this.tvTips = tvTips;
    this.tvUnlock = tvUnlock;
    this.vpImageViewer = vpImageViewer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonImagesPreviewActBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonImagesPreviewActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns this layout's root; the parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.common_images_preview_act, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this addView call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonImagesPreviewActBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still holding the id
    // it was searching for.
    missingId: {
      id = R.id.itv_back;
      IconTextView itvBack = ViewBindings.findChildViewById(rootView, id);
      if (itvBack == null) {
        break missingId;
      }

      id = R.id.lly_mask;
      LinearLayout llyMask = ViewBindings.findChildViewById(rootView, id);
      if (llyMask == null) {
        break missingId;
      }

      id = R.id.tv_current_position;
      TextView tvCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPosition == null) {
        break missingId;
      }

      id = R.id.tv_save_local;
      TextView tvSaveLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveLocal == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.vp_image_viewer;
      LocalViewPager vpImageViewer = ViewBindings.findChildViewById(rootView, id);
      if (vpImageViewer == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another type throws ClassCastException only after
      // all seven lookups pass.
      return new CommonImagesPreviewActBinding((RelativeLayout) rootView, itvBack, llyMask,
          tvCurrentPosition, tvSaveLocal, tvTips, tvUnlock, vpImageViewer);
    }
    // For example, if tv_tips is absent, the break leaves id as R.id.tv_tips, and the message ends
    // with its resource name, of the form package:id/tv_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the home_layout_guide_3 layout, exposing a settings image, top and bottom LinearLayout
 * containers, and next and skip texts. The inflate overloads inflate the layout resource and
 * delegate to bind. bind finds the five required children by id and throws a NullPointerException
 * naming the first missing one instead of returning a partial binding.
 */
package com.dorritro.ec002.home.databinding;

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

import com.dorritro.ec002.home.R;

public final class HomeLayoutGuide3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llyBottom;

  /**
   * Unlike the first two guide bindings, lly_top is typed LinearLayout here, so in this layout
   * that id must be on a LinearLayout.
   */
  @NonNull
  public final LinearLayout llyTop;

  @NonNull
  public final TextView tvNext3;

  @NonNull
  public final TextView tvSkip3;

  private HomeLayoutGuide3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSetting,
      @NonNull LinearLayout llyBottom, @NonNull LinearLayout llyTop, @NonNull TextView tvNext3,
      @NonNull TextView tvSkip3) {
    this.rootView = rootView;
    this.ivSetting = ivSetting;
    this.llyBottom = llyBottom;
    this.llyTop = llyTop;
    this.tvNext3 = tvNext3;
    this.tvSkip3 = tvSkip3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutGuide3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutGuide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only for the root's layout params; the root is attached
    // separately below.
    View root = inflater.inflate(R.layout.home_layout_guide_3, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutGuide3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.lly_bottom;
      LinearLayout llyBottom = ViewBindings.findChildViewById(rootView, id);
      if (llyBottom == null) {
        break missingId;
      }

      id = R.id.lly_top;
      // The result of findChildViewById is cast to LinearLayout on assignment, so a view of
      // another type under lly_top throws ClassCastException rather than breaking out.
      LinearLayout llyTop = ViewBindings.findChildViewById(rootView, id);
      if (llyTop == null) {
        break missingId;
      }

      id = R.id.tv_next_3;
      TextView tvNext3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNext3 == null) {
        break missingId;
      }

      id = R.id.tv_skip_3;
      TextView tvSkip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip3 == null) {
        break missingId;
      }

      return new HomeLayoutGuide3Binding((RelativeLayout) rootView, ivSetting, llyBottom, llyTop,
          tvNext3, tvSkip3);
    }
    // Reached only when a lookup breaks out; for a layout missing iv_setting, id is still that
    // first id and no other view is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

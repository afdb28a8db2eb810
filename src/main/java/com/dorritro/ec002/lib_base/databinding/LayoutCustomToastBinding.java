/*
 * Binds the custom toast layout, exposing an IconTextView and a TextView under a LinearLayout
 * root. bind looks up itv_tips, then tv_toast, and stops at the first one not found, throwing with
 * its resource name. Both inflate overloads end in bind, so every instance holds two non-null
 * children.
 */
package com.dorritro.ec002.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.lib_base.R;
import com.dorritro.ec002.lib_base.widget.IconTextView;

public final class LayoutCustomToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView itvTips;

  @NonNull
  public final TextView tvToast;

  private LayoutCustomToastBinding(@NonNull LinearLayout rootView, @NonNull IconTextView itvTips,
      @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.itvTips = itvTips;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root that need a parent's LayoutParams are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that bind always runs on the layout's own root rather
    // than on parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomToastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.itv_tips;
      IconTextView itvTips = ViewBindings.findChildViewById(rootView, id);
      if (itvTips == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      return new LayoutCustomToastBinding((LinearLayout) rootView, itvTips, tvToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

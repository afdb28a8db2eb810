/*
 * Wraps the common add fragment layout, whose only bound view is its root LinearLayout; inflate
 * builds the layout and bind casts the root, with no child lookups that could fail.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritro.ec002.common.R;

import java.util.Objects;

public final class CommonAddFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llParent;

  private CommonAddFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llParent) {
    this.rootView = rootView;
    this.llParent = llParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAddFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAddFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root, not the parent, is returned; attaching
    // is then done explicitly.
    View root = inflater.inflate(R.layout.common_add_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAddFragmentBinding bind(@NonNull View rootView) {
    // With no child lookups to reach a null check, a null root is rejected here with a
    // NullPointerException naming rootView.
    Objects.requireNonNull(rootView, "rootView");

    // llParent is the root itself, so it and getRoot return the same object.
    LinearLayout llParent = (LinearLayout) rootView;

    return new CommonAddFragmentBinding((LinearLayout) rootView, llParent);
  }
}

/*
 * Wraps the common_act layout, whose root must be a ConstraintLayout, and exposes only that root;
 * no child views are looked up.
 */
package com.dorritro.ec002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorritro.ec002.R;

public final class CommonActBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private CommonActBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CommonActBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonActBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params; the view is
    // added by hand afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.common_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null root throws at once, and a root of another type fails on the cast.
   */
  public static CommonActBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonActBinding((ConstraintLayout) rootView);
  }
}

/*
 * Wraps the vertical interval line layout as a bare View, since no child views are looked up. Both
 * inflate overloads end in bind, which rejects a null root and otherwise builds the binding around
 * it. No cast is made, so any root type is accepted.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritro.ec002.common.R;

/**
 * View binding for {@code include_vertical_interval_line.xml}.
 */
public final class IncludeVerticalIntervalLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeVerticalIntervalLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code include_vertical_interval_line.xml} and binds it.
   * @param inflater the inflater used to load the layout
   * @return the object of {@link IncludeVerticalIntervalLineBinding}
   */
  @NonNull
  public static IncludeVerticalIntervalLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVerticalIntervalLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the next step, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_vertical_interval_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVerticalIntervalLineBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at run time, so this throws a NullPointerException
    // with the message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeVerticalIntervalLineBinding(rootView);
  }
}

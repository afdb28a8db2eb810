/*
 * Binds a footer layout that consists of a single TextView, so the root and tvFootTips are the
 * same view object.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritro.ec002.common.R;

public final class LayoutFooterNormalBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvFootTips;

  private LayoutFooterNormalBinding(@NonNull TextView rootView, @NonNull TextView tvFootTips) {
    this.rootView = rootView;
    this.tvFootTips = tvFootTips;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays manual: parent only provides layout params to inflate, and it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_footer_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterNormalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No views are looked up by ID. The null check and this cast are the only checks, and a root
    // that is not a TextView throws ClassCastException.
    TextView tvFootTips = (TextView) rootView;
    return new LayoutFooterNormalBinding((TextView) rootView, tvFootTips);
  }
}

/*
 * Binds the home_layout_guide_4 layout, whose only required children are the next and skip text
 * views under a RelativeLayout root. inflate builds the view tree from the layout resource. bind
 * checks both ids and either returns the binding or throws a NullPointerException with the name of
 * the missing one.
 */
package com.dorritro.ec002.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.home.R;

public final class HomeLayoutGuide4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNext4;

  @NonNull
  public final TextView tvSkip4;

  private HomeLayoutGuide4Binding(@NonNull RelativeLayout rootView, @NonNull TextView tvNext4,
      @NonNull TextView tvSkip4) {
    this.rootView = rootView;
    this.tvNext4 = tvNext4;
    this.tvSkip4 = tvSkip4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutGuide4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutGuide4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the value returned is the layout's own root; a
    // non-null parent then only supplies layout params.
    View root = inflater.inflate(R.layout.home_layout_guide_4, parent, false);
    if (attachToParent) {
      // Dereferences parent, which must therefore be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutGuide4Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_next_4;
      TextView tvNext4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNext4 == null) {
        break missingId;
      }

      id = R.id.tv_skip_4;
      TextView tvSkip4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip4 == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root bound here is not a RelativeLayout.
      return new HomeLayoutGuide4Binding((RelativeLayout) rootView, tvNext4, tvSkip4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

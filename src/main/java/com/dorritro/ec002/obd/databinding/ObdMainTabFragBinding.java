/*
 * Holds the inflated obd_main_tab_frag layout, whose root is a RelativeLayout, and returns it
 * through getRoot. Both inflate overloads end in bind, which wraps a view that already exists.
 */
package com.dorritro.ec002.obd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritro.ec002.obd.R;

public final class ObdMainTabFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ObdMainTabFragBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdMainTabFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdMainTabFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view itself only when asked, so passing
    // attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.obd_main_tab_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdMainTabFragBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root view is not a RelativeLayout.
    return new ObdMainTabFragBinding((RelativeLayout) rootView);
  }
}

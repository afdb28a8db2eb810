/*
 * Wraps layout_rfid_device_empty, which exposes only its LinearLayout root and no child views.
 * Both inflate overloads lead to bind, which has nothing to look up and so only rejects a null
 * root before casting it.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritro.ec002.user.R;

public final class LayoutRfidDeviceEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutRfidDeviceEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRfidDeviceEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRfidDeviceEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_rfid_device_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRfidDeviceEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. A null root is the one reported error, as
    // a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutRfidDeviceEmptyBinding((LinearLayout) rootView);
  }
}

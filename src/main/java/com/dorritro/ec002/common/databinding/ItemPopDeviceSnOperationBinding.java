/*
 * Binds item_pop_device_sn_operation, a layout whose root is a TextView, so getRoot() and
 * tvSnOperation return the same object. Both inflate overloads end in bind, which throws on a null
 * root and otherwise casts it, with no lookup by ID.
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

public final class ItemPopDeviceSnOperationBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSnOperation;

  private ItemPopDeviceSnOperationBinding(@NonNull TextView rootView,
      @NonNull TextView tvSnOperation) {
    this.rootView = rootView;
    this.tvSnOperation = tvSnOperation;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopDeviceSnOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopDeviceSnOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated TextView is returned for bind; a non-null parent
    // only provides layout params, and attachToParent true needs one.
    View root = inflater.inflate(R.layout.item_pop_device_sn_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopDeviceSnOperationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the field; a root that is not a TextView throws ClassCastException.
    TextView tvSnOperation = (TextView) rootView;

    return new ItemPopDeviceSnOperationBinding((TextView) rootView, tvSnOperation);
  }
}

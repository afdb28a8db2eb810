/*
 * Inflates or wraps the dialog_bottom_unit_setting layout and exposes its root LinearLayout, the
 * PickerView and the cancel and save TextViews as final fields. The two inflate overloads both
 * delegate to bind, which resolves the three children in order: pickerView, then tv_cancel, then
 * tv_save. It either returns a fully populated binding or throws, naming the first id it could not
 * find.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;
import com.dorritro.ec002.common.widget.pickerview.PickerView;

public final class DialogBottomUnitSettingBinding implements ViewBinding {
  /**
   * Returned as is by getRoot; it is the view that inflate created or that the caller passed to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PickerView pickerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  private DialogBottomUnitSettingBinding(@NonNull LinearLayout rootView,
      @NonNull PickerView pickerView, @NonNull TextView tvCancel, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.pickerView = pickerView;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomUnitSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so the root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomUnitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; attaching happens only through addView below. That step
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_unit_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomUnitSettingBinding bind(@NonNull View rootView) {
    // Stops at the first required view not found; id then holds its resource id.
    int id;
    missingId: {
      // pickerView is checked first, so when several children are missing the error names
      // pickerView.
      id = R.id.pickerView;
      PickerView pickerView = ViewBindings.findChildViewById(rootView, id);
      if (pickerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogBottomUnitSettingBinding((LinearLayout) rootView, pickerView, tvCancel,
          tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:id/name form for the message, for
    // example one ending in id/tv_save when only the save label is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

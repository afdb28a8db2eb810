/*
 * Inflates or wraps the dialog_charger_fault_desc layout and exposes its root LinearLayout, a
 * close ImageView and three TextViews for fault code, fault description and handling steps as
 * final fields. Either inflate overload creates the view and passes it to bind. bind checks
 * iv_close, tv_fault_code, tv_fault_des and tv_handle_way in that order. It returns a binding with
 * all four fields non-null, or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;

public final class DialogChargerFaultDescBinding implements ViewBinding {
  /**
   * Root view handed back by getRoot; the four public fields are views inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvFaultCode;

  @NonNull
  public final TextView tvFaultDes;

  @NonNull
  public final TextView tvHandleWay;

  private DialogChargerFaultDescBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvFaultCode, @NonNull TextView tvFaultDes,
      @NonNull TextView tvHandleWay) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvFaultCode = tvFaultCode;
    this.tvFaultDes = tvFaultDes;
    this.tvHandleWay = tvHandleWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargerFaultDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root comes back unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargerFaultDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attach is false. When attachToParent is true
    // the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_charger_fault_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargerFaultDescBinding bind(@NonNull View rootView) {
    // Stops at the first required view not found; id then holds its resource id.
    int id;
    missingId: {
      // Checked first; the three text lookups follow, and their order decides which id an error
      // reports.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_fault_code;
      TextView tvFaultCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultCode == null) {
        break missingId;
      }

      id = R.id.tv_fault_des;
      TextView tvFaultDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultDes == null) {
        break missingId;
      }

      // Last lookup; reaching it means the close icon and both fault texts were found.
      id = R.id.tv_handle_way;
      TextView tvHandleWay = ViewBindings.findChildViewById(rootView, id);
      if (tvHandleWay == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogChargerFaultDescBinding((LinearLayout) rootView, ivClose, tvFaultCode,
          tvFaultDes, tvHandleWay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if tv_fault_des is absent, id holds R.id.tv_fault_des and the message gives its
    // package:id/tv_fault_des name, even when tv_handle_way is also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

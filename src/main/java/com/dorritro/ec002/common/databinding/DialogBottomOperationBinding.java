/*
 * Inflates or wraps the dialog_bottom_operation layout and exposes its root LinearLayout, the
 * operation RecyclerView and the cancel TextView as final fields. Both inflate overloads end in
 * bind, which looks up each required child by id in a fixed order and builds an instance only when
 * every lookup succeeds, so every instance holds non-null views.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;

public final class DialogBottomOperationBinding implements ViewBinding {
  /**
   * Same object that was passed to bind; getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyOperation;

  @NonNull
  public final TextView tvCancel;

  private DialogBottomOperationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcyOperation, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rcyOperation = rcyOperation;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout params and the
    // view is added by hand below. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bottom_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomOperationBinding bind(@NonNull View rootView) {
    // Stops at the first required view not found; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.rcy_operation;
      RecyclerView rcyOperation = ViewBindings.findChildViewById(rootView, id);
      if (rcyOperation == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogBottomOperationBinding((LinearLayout) rootView, rcyOperation, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if rcy_operation is found but tv_cancel is not, id holds R.id.tv_cancel and the
    // message ends with its full resource name in package:id/tv_cancel form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the dialog_center_operation layout and exposes its root LinearLayout, an
 * operation RecyclerView and a content TextView as final fields. Both inflate overloads finish in
 * bind, which resolves rcy_operation and then tv_content. It returns a binding only when both are
 * found, and otherwise throws naming the missing one.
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

public final class DialogCenterOperationBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the view inflated or the one given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyOperation;

  @NonNull
  public final TextView tvContent;

  private DialogCenterOperationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcyOperation, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.rcyOperation = rcyOperation;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCenterOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment give a root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCenterOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies layout params. If attachToParent is true, parent
    // must be non-null or the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_center_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCenterOperationBinding bind(@NonNull View rootView) {
    // Stops at the first required view not found; id then holds its resource id.
    int id;
    missingId: {
      // rcy_operation is looked up first, so if both children are missing the error names
      // rcy_operation.
      id = R.id.rcy_operation;
      RecyclerView rcyOperation = ViewBindings.findChildViewById(rootView, id);
      if (rcyOperation == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, or it throws ClassCastException.
      return new DialogCenterOperationBinding((LinearLayout) rootView, rcyOperation, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with the list found but no tv_content, id holds R.id.tv_content and the message
    // ends with its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the bottom device operation dialog layout. inflate builds
 * the layout and hands its root to bind, which looks up six children in a fixed order and throws
 * on the first missing one. The root LinearLayout is exposed twice, as llyDialogParent and through
 * getRoot.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;

public final class DialogBottomDeviceOperationBinding implements ViewBinding {
  /**
   * Same object as llyDialogParent; both come from the one root passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyClose;

  @NonNull
  public final LinearLayout llyDialogParent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcyOperation;

  @NonNull
  public final RelativeLayout rlyLoading;

  @NonNull
  public final TextView tvEmptyTips;

  @NonNull
  public final TextView tvLoading;

  private DialogBottomDeviceOperationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llyClose, @NonNull LinearLayout llyDialogParent,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rcyOperation,
      @NonNull RelativeLayout rlyLoading, @NonNull TextView tvEmptyTips,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.llyClose = llyClose;
    this.llyDialogParent = llyDialogParent;
    this.progressBar = progressBar;
    this.rcyOperation = rcyOperation;
    this.rlyLoading = rlyLoading;
    this.tvEmptyTips = tvEmptyTips;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomDeviceOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached binding, as with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomDeviceOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind expects; the
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.dialog_bottom_device_operation, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomDeviceOperationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup first stores its id, so breaking out leaves id on the first view not found.
    missingId: {
      id = R.id.lly_close;
      LinearLayout llyClose = ViewBindings.findChildViewById(rootView, id);
      if (llyClose == null) {
        break missingId;
      }

      // The dialog parent is the root itself, taken by cast between lookups: if lly_close is
      // missing the method throws before reaching here, and a root that is not a LinearLayout
      // throws ClassCastException before progress_bar is searched.
      LinearLayout llyDialogParent = (LinearLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcy_operation;
      RecyclerView rcyOperation = ViewBindings.findChildViewById(rootView, id);
      if (rcyOperation == null) {
        break missingId;
      }

      id = R.id.rly_loading;
      RelativeLayout rlyLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlyLoading == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      TextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      return new DialogBottomDeviceOperationBinding((LinearLayout) rootView, llyClose,
          llyDialogParent, progressBar, rcyOperation, rlyLoading, tvEmptyTips, tvLoading);
    }
    // For example, with rly_loading absent, id is R.id.rly_loading and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

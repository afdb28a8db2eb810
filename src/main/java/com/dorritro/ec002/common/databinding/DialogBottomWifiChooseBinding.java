/*
 * Inflates or wraps the dialog_bottom_wifi_choose layout and exposes its root LinearLayout, two
 * ImageViews (cancel and refresh), a RecyclerView and a title TextView as final fields. Callers go
 * through either inflate overload or call bind directly on an existing view. Each path ends in
 * bind's ordered lookups, which either return a binding whose fields are all non-null or throw a
 * NullPointerException naming the missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;

public final class DialogBottomWifiChooseBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are all views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final RecyclerView rcyOperation;

  @NonNull
  public final TextView tvTitle;

  private DialogBottomWifiChooseBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivRefresh, @NonNull RecyclerView rcyOperation, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivRefresh = ivRefresh;
    this.rcyOperation = rcyOperation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomWifiChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomWifiChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, because attach is false. If attachToParent
    // is true and parent is null, the addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bottom_wifi_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomWifiChooseBinding bind(@NonNull View rootView) {
    // Stops at the first required view not found; id then holds its resource id.
    int id;
    missingId: {
      // Lookups run in the order iv_cancel, iv_refresh, rcy_operation, tv_title. That order
      // decides which id is reported when more than one is absent.
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      // Reuses the rcy_operation id, so this id must exist inside this layout as well.
      id = R.id.rcy_operation;
      RecyclerView rcyOperation = ViewBindings.findChildViewById(rootView, id);
      if (rcyOperation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogBottomWifiChooseBinding((LinearLayout) rootView, ivCancel, ivRefresh,
          rcyOperation, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with both icons found but no list, id is R.id.rcy_operation and the message names
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

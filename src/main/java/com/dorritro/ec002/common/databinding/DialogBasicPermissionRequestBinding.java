/*
 * Holds typed references to the close icon and authorize text of the basic permission request
 * dialog layout. inflate builds the layout and passes its root to bind, which finds the two views
 * in order and throws on the first one absent; getRoot returns the root LinearLayout.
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
import com.dorritro.ec002.lib_base.widget.IconTextView;

public final class DialogBasicPermissionRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView itvClose;

  @NonNull
  public final TextView tvAuthorize;

  private DialogBasicPermissionRequestBinding(@NonNull LinearLayout rootView,
      @NonNull IconTextView itvClose, @NonNull TextView tvAuthorize) {
    this.rootView = rootView;
    this.itvClose = itvClose;
    this.tvAuthorize = tvAuthorize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBasicPermissionRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBasicPermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this layout's root, not the parent, is returned to bind.
    View root = inflater.inflate(R.layout.dialog_basic_permission_request, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBasicPermissionRequestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // itv_close is searched first; if it and tv_authorize are both absent, only itv_close is
      // reported.
      id = R.id.itv_close;
      IconTextView itvClose = ViewBindings.findChildViewById(rootView, id);
      if (itvClose == null) {
        break missingId;
      }

      id = R.id.tv_authorize;
      TextView tvAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorize == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new DialogBasicPermissionRequestBinding((LinearLayout) rootView, itvClose, tvAuthorize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

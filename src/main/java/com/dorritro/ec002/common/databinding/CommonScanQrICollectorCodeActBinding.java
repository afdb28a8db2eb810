/*
 * Holds typed references to the views of another QR scanning layout with a FrameLayout root.
 * inflate builds it and passes the root to bind, which resolves four required children in a fixed
 * order, throwing on the first one absent, and only then builds the binding.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heiko.scan.ViewfinderView;
import com.dorritro.ec002.common.R;

public final class CommonScanQrICollectorCodeActBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlyBack;

  @NonNull
  public final ViewfinderView viewfinderView;

  private CommonScanQrICollectorCodeActBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frame, @NonNull ImageView ivBack, @NonNull RelativeLayout rlyBack,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.frame = frame;
    this.ivBack = ivBack;
    this.rlyBack = rlyBack;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonScanQrICollectorCodeActBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonScanQrICollectorCodeActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.common_scan_qr_i_collector_code_act, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonScanQrICollectorCodeActBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is overwritten before each lookup; on break it holds the id of the view that was not
    // found.
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rly_back;
      RelativeLayout rlyBack = ViewBindings.findChildViewById(rootView, id);
      if (rlyBack == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Casting the root last means a root that is not a FrameLayout fails with ClassCastException
      // only after the four lookups pass.
      return new CommonScanQrICollectorCodeActBinding((FrameLayout) rootView, frame, ivBack,
          rlyBack, viewfinderView);
    }
    // If rly_back is missing, id is R.id.rly_back and the message carries its resource name;
    // viewfinderView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

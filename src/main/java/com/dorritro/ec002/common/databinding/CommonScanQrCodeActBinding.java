/*
 * Holds typed references to the QR scanning layout, whose root is a FrameLayout and whose children
 * include a ViewfinderView from the scan library. inflate builds the layout and passes its root to
 * bind, which looks up five children in a fixed order and throws on the first one missing; getRoot
 * returns the root.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heiko.scan.ViewfinderView;
import com.dorritro.ec002.common.R;

public final class CommonScanQrCodeActBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView ivTipsImg;

  @NonNull
  public final RelativeLayout rlyBack;

  @NonNull
  public final ViewfinderView viewfinderView;

  @NonNull
  public final TextView zxingStatusView;

  private CommonScanQrCodeActBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull ImageView ivTipsImg, @NonNull RelativeLayout rlyBack,
      @NonNull ViewfinderView viewfinderView, @NonNull TextView zxingStatusView) {
    this.rootView = rootView;
    this.frame = frame;
    this.ivTipsImg = ivTipsImg;
    this.rlyBack = rlyBack;
    this.viewfinderView = viewfinderView;
    this.zxingStatusView = zxingStatusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonScanQrCodeActBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached binding, the same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonScanQrCodeActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root, which bind needs; the parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.common_scan_qr_code_act, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonScanQrCodeActBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // frame is a child with its own id, distinct from the root FrameLayout that getRoot returns.
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_tips_img;
      ImageView ivTipsImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsImg == null) {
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

      id = R.id.zxing_status_view;
      TextView zxingStatusView = ViewBindings.findChildViewById(rootView, id);
      if (zxingStatusView == null) {
        break missingId;
      }

      // All five lookups succeeded; a root that is not a FrameLayout throws ClassCastException at
      // this cast.
      return new CommonScanQrCodeActBinding((FrameLayout) rootView, frame, ivTipsImg, rlyBack,
          viewfinderView, zxingStatusView);
    }
    // Reports only the first missing id: with frame present but iv_tips_img absent, the message
    // names iv_tips_img and later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

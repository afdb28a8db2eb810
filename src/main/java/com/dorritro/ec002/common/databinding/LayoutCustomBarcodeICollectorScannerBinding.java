/*
 * Holds typed references to the four views of the scanner layout that uses
 * CustomICollectorViewfinderView: the tips image, the barcode surface, the status text and the
 * viewfinder. Both inflate overloads end in bind, and bind can also be called on a root that was
 * inflated elsewhere. bind finds each view by ID in a fixed order and builds the binding only when
 * all four exist, so every field of an instance is non-null.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.BarcodeView;
import com.dorritro.ec002.common.R;
import com.dorritro.ec002.common.widget.zxing.CustomICollectorViewfinderView;

public final class LayoutCustomBarcodeICollectorScannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTipsImg;

  @NonNull
  public final BarcodeView zxingBarcodeSurface;

  @NonNull
  public final TextView zxingStatusView;

  @NonNull
  public final CustomICollectorViewfinderView zxingViewfinderView;

  private LayoutCustomBarcodeICollectorScannerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivTipsImg, @NonNull BarcodeView zxingBarcodeSurface,
      @NonNull TextView zxingStatusView,
      @NonNull CustomICollectorViewfinderView zxingViewfinderView) {
    this.rootView = rootView;
    this.ivTipsImg = ivTipsImg;
    this.zxingBarcodeSurface = zxingBarcodeSurface;
    this.zxingStatusView = zxingStatusView;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomBarcodeICollectorScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomBarcodeICollectorScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params sized for it, while false keeps the root
    // detached. Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_barcode_i_collector_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomBarcodeICollectorScannerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // The first lookup that returns null jumps past this block and leaves id on that view's ID, so
    // only the earliest missing view is reported. For example, if both the status view and the
    // viewfinder are absent, the message names zxing_status_view.
    missingId: {
      id = R.id.iv_tips_img;
      ImageView ivTipsImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsImg == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_surface;
      BarcodeView zxingBarcodeSurface = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeSurface == null) {
        break missingId;
      }

      id = R.id.zxing_status_view;
      TextView zxingStatusView = ViewBindings.findChildViewById(rootView, id);
      if (zxingStatusView == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinder_view;
      CustomICollectorViewfinderView zxingViewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout means a root of another type fails with ClassCastException
      // instead of the missing-view message.
      return new LayoutCustomBarcodeICollectorScannerBinding((FrameLayout) rootView, ivTipsImg,
          zxingBarcodeSurface, zxingStatusView, zxingViewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

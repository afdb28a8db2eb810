/*
 * Binds the scanner layout built around CustomViewfinderView and exposes its tips image,
 * BarcodeView surface, status TextView and viewfinder as final fields. Callers get an instance
 * from inflate, which inflates the layout and hands the root to bind, or from bind on an existing
 * root. bind fails fast with a NullPointerException naming the first absent view, so a returned
 * binding never holds a null field.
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
import com.dorritro.ec002.common.widget.zxing.CustomViewfinderView;

public final class LayoutCustomBarcodeScannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTipsImg;

  @NonNull
  public final BarcodeView zxingBarcodeSurface;

  @NonNull
  public final TextView zxingStatusView;

  @NonNull
  public final CustomViewfinderView zxingViewfinderView;

  private LayoutCustomBarcodeScannerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivTipsImg, @NonNull BarcodeView zxingBarcodeSurface,
      @NonNull TextView zxingStatusView, @NonNull CustomViewfinderView zxingViewfinderView) {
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
  public static LayoutCustomBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_barcode_scanner, parent, false);
    if (attachToParent) {
      // The root is added by hand because inflate was told not to attach it. A true flag with a
      // null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomBarcodeScannerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Views are looked up in the order tips image, barcode surface, status view, viewfinder. The
    // break on the first miss leaves id naming that view for the error below.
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
      CustomViewfinderView zxingViewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      return new LayoutCustomBarcodeScannerBinding((FrameLayout) rootView, ivTipsImg,
          zxingBarcodeSurface, zxingStatusView, zxingViewfinderView);
    }
    // getResourceName turns the numeric ID into the package:type/entry form; for example, a
    // missing tips image yields a message ending in :id/iv_tips_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the home_layout_guide_5 layout, exposing ten required children: a status bar view, top and
 * bottom containers, the charge-now and reserve-charging rows with one image each, and three
 * CustomTextView texts. Both inflate overloads inflate the layout resource and pass its root to
 * bind, which can also be used on an existing tree. bind walks the ten ids in declaration order
 * and returns a binding only when every lookup succeeds. The first absent view stops the walk and
 * is reported by resource name in a NullPointerException.
 */
package com.dorritro.ec002.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.home.R;
import com.dorritro.ec002.lib_base.widget.CustomTextView;

public final class HomeLayoutGuide5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View homeStatusBar;

  @NonNull
  public final ImageView ivChargeNow;

  @NonNull
  public final ImageView ivReserveCharging;

  @NonNull
  public final LinearLayout llyBottom;

  @NonNull
  public final RelativeLayout llyTop;

  @NonNull
  public final RelativeLayout rlyChargeNow;

  @NonNull
  public final RelativeLayout rlyReserveCharging;

  @NonNull
  public final CustomTextView tvCharge;

  /**
   * Unlike the earlier guide bindings, the next control here is a CustomTextView with id tv_next,
   * not a TextView with a numbered id.
   */
  @NonNull
  public final CustomTextView tvNext;

  @NonNull
  public final CustomTextView tvReserve;

  private HomeLayoutGuide5Binding(@NonNull RelativeLayout rootView, @NonNull View homeStatusBar,
      @NonNull ImageView ivChargeNow, @NonNull ImageView ivReserveCharging,
      @NonNull LinearLayout llyBottom, @NonNull RelativeLayout llyTop,
      @NonNull RelativeLayout rlyChargeNow, @NonNull RelativeLayout rlyReserveCharging,
      @NonNull CustomTextView tvCharge, @NonNull CustomTextView tvNext,
      @NonNull CustomTextView tvReserve) {
    this.rootView = rootView;
    this.homeStatusBar = homeStatusBar;
    this.ivChargeNow = ivChargeNow;
    this.ivReserveCharging = ivReserveCharging;
    this.llyBottom = llyBottom;
    this.llyTop = llyTop;
    this.rlyChargeNow = rlyChargeNow;
    this.rlyReserveCharging = rlyReserveCharging;
    this.tvCharge = tvCharge;
    this.tvNext = tvNext;
    this.tvReserve = tvReserve;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutGuide5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutGuide5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root itself; parent,
    // when non-null, only contributes layout params.
    View root = inflater.inflate(R.layout.home_layout_guide_5, parent, false);
    // A caller asking to attach must pass a non-null parent, because addView is invoked on it
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutGuide5Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child view can be reported by name.
    int id;
    missingId: {
      id = R.id.home_status_bar;
      View homeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (homeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_charge_now;
      ImageView ivChargeNow = ViewBindings.findChildViewById(rootView, id);
      if (ivChargeNow == null) {
        break missingId;
      }

      id = R.id.iv_reserve_charging;
      ImageView ivReserveCharging = ViewBindings.findChildViewById(rootView, id);
      if (ivReserveCharging == null) {
        break missingId;
      }

      id = R.id.lly_bottom;
      LinearLayout llyBottom = ViewBindings.findChildViewById(rootView, id);
      if (llyBottom == null) {
        break missingId;
      }

      id = R.id.lly_top;
      RelativeLayout llyTop = ViewBindings.findChildViewById(rootView, id);
      if (llyTop == null) {
        break missingId;
      }

      id = R.id.rly_charge_now;
      RelativeLayout rlyChargeNow = ViewBindings.findChildViewById(rootView, id);
      if (rlyChargeNow == null) {
        break missingId;
      }

      id = R.id.rly_reserve_charging;
      RelativeLayout rlyReserveCharging = ViewBindings.findChildViewById(rootView, id);
      if (rlyReserveCharging == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      CustomTextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_next;
      CustomTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // tv_reserve is looked up last, so its absence is only reported after all nine earlier views
      // were found.
      id = R.id.tv_reserve;
      CustomTextView tvReserve = ViewBindings.findChildViewById(rootView, id);
      if (tvReserve == null) {
        break missingId;
      }

      // With all ten children found, the root is cast to RelativeLayout, which throws
      // ClassCastException if the layout root is another type.
      return new HomeLayoutGuide5Binding((RelativeLayout) rootView, homeStatusBar, ivChargeNow,
          ivReserveCharging, llyBottom, llyTop, rlyChargeNow, rlyReserveCharging, tvCharge, tvNext,
          tvReserve);
    }
    // id still holds the lookup that failed; if rly_charge_now were absent, the five earlier
    // lookups would have passed and the message would name rly_charge_now.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

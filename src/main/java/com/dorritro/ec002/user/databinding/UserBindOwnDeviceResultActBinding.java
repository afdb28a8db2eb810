/*
 * Binds the user_bind_own_device_result_act layout to eleven child views under a LinearLayout
 * root. The inflate overloads build the tree and pass its root to bind. bind looks up each id in
 * field order and gives the views to the private constructor. Callers may also call bind directly
 * on a tree already inflated from this layout. Each public field is final, and the first missing
 * id stops binding with an exception that names it.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.ec002.user.R;

public final class UserBindOwnDeviceResultActBinding implements ViewBinding {
  /**
   * Holds the view given to bind after its cast to LinearLayout. A root of another type fails with
   * ClassCastException before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final ImageView ivResultImg;

  @NonNull
  public final LottieAnimationView lavLoading;

  /**
   * Typed as a RelativeLayout. If the view under lly_bind_result is a different type, bind fails
   * with ClassCastException on assignment.
   */
  @NonNull
  public final RelativeLayout llyBindResult;

  /**
   * Typed as a LinearLayout, unlike llyBindResult. The declared type here must match the layout,
   * or the assignment in bind throws.
   */
  @NonNull
  public final LinearLayout llyLoading;

  @NonNull
  public final RelativeLayout rlyBindConfigNet;

  @NonNull
  public final TextView tvAgainConfigNet;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Only stores references; each one has already passed the null check in bind.
   */
  private UserBindOwnDeviceResultActBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull ImageView ivResultImg,
      @NonNull LottieAnimationView lavLoading, @NonNull RelativeLayout llyBindResult,
      @NonNull LinearLayout llyLoading, @NonNull RelativeLayout rlyBindConfigNet,
      @NonNull TextView tvAgainConfigNet, @NonNull TextView tvContinue, @NonNull TextView tvTips,
      @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ivResultImg = ivResultImg;
    this.lavLoading = lavLoading;
    this.llyBindResult = llyBindResult;
    this.llyLoading = llyLoading;
    this.rlyBindConfigNet = rlyBindConfigNet;
    this.tvAgainConfigNet = tvAgainConfigNet;
    this.tvContinue = tvContinue;
    this.tvTips = tvTips;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBindOwnDeviceResultActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBindOwnDeviceResultActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns this layout's own root instead of parent. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.user_bind_own_device_result_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBindOwnDeviceResultActBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // id is reassigned before every lookup, so after a break it names the first view that was not
    // found. Lookups after that point are never made.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.iv_result_img;
      ImageView ivResultImg = ViewBindings.findChildViewById(rootView, id);
      if (ivResultImg == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.lly_bind_result;
      RelativeLayout llyBindResult = ViewBindings.findChildViewById(rootView, id);
      if (llyBindResult == null) {
        break missingId;
      }

      // Example: if lly_loading is missing, the five lookups above succeed and the break leaves id
      // at R.id.lly_loading. The later ids such as tv_wifi_name are then not checked at all.
      id = R.id.lly_loading;
      LinearLayout llyLoading = ViewBindings.findChildViewById(rootView, id);
      if (llyLoading == null) {
        break missingId;
      }

      id = R.id.rly_bind_config_net;
      RelativeLayout rlyBindConfigNet = ViewBindings.findChildViewById(rootView, id);
      if (rlyBindConfigNet == null) {
        break missingId;
      }

      id = R.id.tv_again_config_net;
      TextView tvAgainConfigNet = ViewBindings.findChildViewById(rootView, id);
      if (tvAgainConfigNet == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new UserBindOwnDeviceResultActBinding((LinearLayout) rootView, btnLeft, btnRight,
          ivResultImg, lavLoading, llyBindResult, llyLoading, rlyBindConfigNet, tvAgainConfigNet,
          tvContinue, tvTips, tvWifiName);
    }
    // Reached only through a break. The resource name of id, in package:type/entry form, makes the
    // failing view readable in the message, and nothing is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

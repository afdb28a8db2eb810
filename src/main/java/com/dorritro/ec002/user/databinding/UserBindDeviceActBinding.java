/*
 * Binds the user_bind_device_act layout to typed view references. The inflate overloads build the
 * view tree from the layout and pass its root to bind. bind looks up eighteen child views by id
 * and gives them, with the root, to the private constructor. Callers either use inflate for a new
 * tree or call bind on a tree already inflated from this layout. Each public field is final and
 * set once. A missing id stops binding with an exception that names that id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.ec002.user.R;

/**
 * The constructor is private, so instances come only from bind, and each field holds a view that
 * was actually found.
 */
public final class UserBindDeviceActBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout there, so a root of another type fails with
   * ClassCastException before any instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBindFailImg;

  @NonNull
  public final ImageView ivPanelImg;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RelativeLayout rlyBindConfigNet;

  @NonNull
  public final RelativeLayout rlyConnectFail;

  @NonNull
  public final RelativeLayout rlyLoading;

  @NonNull
  public final TextView tvAgainConfigNet;

  @NonNull
  public final TextView tvBindDevice;

  @NonNull
  public final TextView tvBindFailTips;

  @NonNull
  public final TextView tvBindFailTitle;

  @NonNull
  public final TextView tvBtnBottom;

  @NonNull
  public final TextView tvBtnTop;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvDeviceSn;

  @NonNull
  public final TextView tvLoadingTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Only stores references; every lookup and null check has already happened in bind.
   */
  private UserBindDeviceActBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBindFailImg,
      @NonNull ImageView ivPanelImg, @NonNull LottieAnimationView lavLoading,
      @NonNull NestedScrollView nsv, @NonNull RelativeLayout rlyBindConfigNet,
      @NonNull RelativeLayout rlyConnectFail, @NonNull RelativeLayout rlyLoading,
      @NonNull TextView tvAgainConfigNet, @NonNull TextView tvBindDevice,
      @NonNull TextView tvBindFailTips, @NonNull TextView tvBindFailTitle,
      @NonNull TextView tvBtnBottom, @NonNull TextView tvBtnTop, @NonNull TextView tvContinue,
      @NonNull TextView tvDeviceSn, @NonNull TextView tvLoadingTitle, @NonNull TextView tvTips,
      @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.ivBindFailImg = ivBindFailImg;
    this.ivPanelImg = ivPanelImg;
    this.lavLoading = lavLoading;
    this.nsv = nsv;
    this.rlyBindConfigNet = rlyBindConfigNet;
    this.rlyConnectFail = rlyConnectFail;
    this.rlyLoading = rlyLoading;
    this.tvAgainConfigNet = tvAgainConfigNet;
    this.tvBindDevice = tvBindDevice;
    this.tvBindFailTips = tvBindFailTips;
    this.tvBindFailTitle = tvBindFailTitle;
    this.tvBtnBottom = tvBtnBottom;
    this.tvBtnTop = tvBtnTop;
    this.tvContinue = tvContinue;
    this.tvDeviceSn = tvDeviceSn;
    this.tvLoadingTitle = tvLoadingTitle;
    this.tvTips = tvTips;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static UserBindDeviceActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is then called on it.
   */
  @NonNull
  public static UserBindDeviceActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attaching, so the call returns this layout's
    // own root rather than parent. Passing parent still lets layout params be made from it.
    // Attaching is then done separately through addView.
    View root = inflater.inflate(R.layout.user_bind_device_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only one made by inflate. Lookups run in
   * field order and stop at the first id that is not found.
   */
  @NonNull
  public static UserBindDeviceActBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed.
      id = R.id.iv_bind_fail_img;
      // findChildViewById is generic, so a view of the wrong type under this id fails the
      // assignment with ClassCastException, not the null check.
      ImageView ivBindFailImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBindFailImg == null) {
        break missingId;
      }

      id = R.id.iv_panel_img;
      ImageView ivPanelImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPanelImg == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rly_bind_config_net;
      RelativeLayout rlyBindConfigNet = ViewBindings.findChildViewById(rootView, id);
      if (rlyBindConfigNet == null) {
        break missingId;
      }

      id = R.id.rly_connect_fail;
      RelativeLayout rlyConnectFail = ViewBindings.findChildViewById(rootView, id);
      if (rlyConnectFail == null) {
        break missingId;
      }

      id = R.id.rly_loading;
      RelativeLayout rlyLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlyLoading == null) {
        break missingId;
      }

      id = R.id.tv_again_config_net;
      TextView tvAgainConfigNet = ViewBindings.findChildViewById(rootView, id);
      if (tvAgainConfigNet == null) {
        break missingId;
      }

      id = R.id.tv_bind_device;
      TextView tvBindDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvBindDevice == null) {
        break missingId;
      }

      id = R.id.tv_bind_fail_tips;
      TextView tvBindFailTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBindFailTips == null) {
        break missingId;
      }

      id = R.id.tv_bind_fail_title;
      TextView tvBindFailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindFailTitle == null) {
        break missingId;
      }

      id = R.id.tv_btn_bottom;
      TextView tvBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBottom == null) {
        break missingId;
      }

      id = R.id.tv_btn_top;
      TextView tvBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnTop == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // Example: if the tree has no tv_device_sn, the fourteen lookups above succeed. id is left
      // at R.id.tv_device_sn, and the break skips the constructor, so the exception names
      // tv_device_sn.
      id = R.id.tv_device_sn;
      TextView tvDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSn == null) {
        break missingId;
      }

      id = R.id.tv_loading_title;
      TextView tvLoadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTitle == null) {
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

      // Reached only when all eighteen lookups returned non-null. The cast of rootView is the one
      // check not covered by them.
      return new UserBindDeviceActBinding((LinearLayout) rootView, ivBindFailImg, ivPanelImg,
          lavLoading, nsv, rlyBindConfigNet, rlyConnectFail, rlyLoading, tvAgainConfigNet,
          tvBindDevice, tvBindFailTips, tvBindFailTitle, tvBtnBottom, tvBtnTop, tvContinue,
          tvDeviceSn, tvLoadingTitle, tvTips, tvWifiName);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case, and the exception passes up to whoever called bind or
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

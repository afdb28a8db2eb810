/*
 * Connects the views of the user_config_net_three_act layout to typed final fields, so callers
 * reach each widget without their own lookups. Either inflate overload builds the view tree and
 * hands its root to bind, which finds every required id in a fixed order, wraps the three included
 * step layouts in UserLayoutAutoStepBinding objects, and passes all results to the private
 * constructor. If any id is missing, bind throws instead of returning a partial binding, so every
 * field of a returned instance is set. The instance keeps no other state; getRoot returns the top
 * RelativeLayout for the caller to display.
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

public final class UserConfigNetThreeActBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the cast at the end of bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBottom;

  @NonNull
  public final TextView btnTop;

  @NonNull
  public final ImageView ivEditName;

  @NonNull
  public final ImageView ivErrorImg;

  @NonNull
  public final ImageView ivOwnChargerImg;

  @NonNull
  public final ImageView ivResultImg;

  @NonNull
  public final LottieAnimationView lavLoading;

  /**
   * Holds a nested binding rather than a View: bind wraps the included layout found at
   * R.id.layout_step1, so its children are reached through this object; layoutStep2 and
   * layoutStep3 work the same way.
   */
  @NonNull
  public final UserLayoutAutoStepBinding layoutStep1;

  @NonNull
  public final UserLayoutAutoStepBinding layoutStep2;

  @NonNull
  public final UserLayoutAutoStepBinding layoutStep3;

  @NonNull
  public final LinearLayout llyClick;

  @NonNull
  public final LinearLayout llyReason;

  @NonNull
  public final LinearLayout llySearchApLoading;

  @NonNull
  public final LinearLayout llyStep;

  @NonNull
  public final LinearLayout llySuccess;

  @NonNull
  public final LinearLayout llyWifiError;

  @NonNull
  public final RelativeLayout rlyConfigNet;

  @NonNull
  public final RelativeLayout rlyLoading;

  @NonNull
  public final TextView tvChargerName;

  @NonNull
  public final TextView tvErrorReason;

  @NonNull
  public final TextView tvStateTips;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final TextView tvWifiPwd;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; each argument
   * is stored unchanged in the field of the same name.
   */
  private UserConfigNetThreeActBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnBottom,
      @NonNull TextView btnTop, @NonNull ImageView ivEditName, @NonNull ImageView ivErrorImg,
      @NonNull ImageView ivOwnChargerImg, @NonNull ImageView ivResultImg,
      @NonNull LottieAnimationView lavLoading, @NonNull UserLayoutAutoStepBinding layoutStep1,
      @NonNull UserLayoutAutoStepBinding layoutStep2, @NonNull UserLayoutAutoStepBinding layoutStep3,
      @NonNull LinearLayout llyClick, @NonNull LinearLayout llyReason,
      @NonNull LinearLayout llySearchApLoading, @NonNull LinearLayout llyStep,
      @NonNull LinearLayout llySuccess, @NonNull LinearLayout llyWifiError,
      @NonNull RelativeLayout rlyConfigNet, @NonNull RelativeLayout rlyLoading,
      @NonNull TextView tvChargerName, @NonNull TextView tvErrorReason,
      @NonNull TextView tvStateTips, @NonNull TextView tvWifiName, @NonNull TextView tvWifiPwd) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnTop = btnTop;
    this.ivEditName = ivEditName;
    this.ivErrorImg = ivErrorImg;
    this.ivOwnChargerImg = ivOwnChargerImg;
    this.ivResultImg = ivResultImg;
    this.lavLoading = lavLoading;
    this.layoutStep1 = layoutStep1;
    this.layoutStep2 = layoutStep2;
    this.layoutStep3 = layoutStep3;
    this.llyClick = llyClick;
    this.llyReason = llyReason;
    this.llySearchApLoading = llySearchApLoading;
    this.llyStep = llyStep;
    this.llySuccess = llySuccess;
    this.llyWifiError = llyWifiError;
    this.rlyConfigNet = rlyConfigNet;
    this.rlyLoading = rlyLoading;
    this.tvChargerName = tvChargerName;
    this.tvErrorReason = tvErrorReason;
    this.tvStateTips = tvStateTips;
    this.tvWifiName = tvWifiName;
    this.tvWifiPwd = tvWifiPwd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserConfigNetThreeActBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserConfigNetThreeActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only supplies layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.user_config_net_three_act, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent is dereferenced, so a caller passing
      // true must also pass a non-null parent.
      parent.addView(root);
    }
    // Binding happens after the attach, so if a view is missing the exception is thrown while the
    // root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static UserConfigNetThreeActBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_bottom;
      // ViewBindings.findChildViewById searches the descendants of rootView and yields null when
      // none has the id; the result is cast to the local's declared type, so a view of another
      // class fails with ClassCastException.
      TextView btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        // Leaves the block with id still set to R.id.btn_bottom; if btn_bottom exists but btn_top
        // does not, the next check breaks with R.id.btn_top instead, so only the first missing id
        // in this order is reported.
        break missingId;
      }

      id = R.id.btn_top;
      TextView btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.iv_edit_name;
      ImageView ivEditName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditName == null) {
        break missingId;
      }

      id = R.id.iv_error_img;
      ImageView ivErrorImg = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorImg == null) {
        break missingId;
      }

      id = R.id.iv_own_charger_img;
      ImageView ivOwnChargerImg = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnChargerImg == null) {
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

      id = R.id.layout_step1;
      View layoutStep1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep1 == null) {
        break missingId;
      }
      // The included layout's root is bound by its own binding class at once, so any exception
      // from that bind leaves this method before layout_step2 is looked up.
      UserLayoutAutoStepBinding binding_layoutStep1 = UserLayoutAutoStepBinding.bind(layoutStep1);

      id = R.id.layout_step2;
      View layoutStep2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep2 == null) {
        break missingId;
      }
      UserLayoutAutoStepBinding binding_layoutStep2 = UserLayoutAutoStepBinding.bind(layoutStep2);

      id = R.id.layout_step3;
      View layoutStep3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep3 == null) {
        break missingId;
      }
      UserLayoutAutoStepBinding binding_layoutStep3 = UserLayoutAutoStepBinding.bind(layoutStep3);

      id = R.id.lly_click;
      LinearLayout llyClick = ViewBindings.findChildViewById(rootView, id);
      if (llyClick == null) {
        break missingId;
      }

      id = R.id.lly_reason;
      LinearLayout llyReason = ViewBindings.findChildViewById(rootView, id);
      if (llyReason == null) {
        break missingId;
      }

      id = R.id.lly_search_ap_loading;
      LinearLayout llySearchApLoading = ViewBindings.findChildViewById(rootView, id);
      if (llySearchApLoading == null) {
        break missingId;
      }

      id = R.id.lly_step;
      LinearLayout llyStep = ViewBindings.findChildViewById(rootView, id);
      if (llyStep == null) {
        break missingId;
      }

      id = R.id.lly_success;
      LinearLayout llySuccess = ViewBindings.findChildViewById(rootView, id);
      if (llySuccess == null) {
        break missingId;
      }

      id = R.id.lly_wifi_error;
      LinearLayout llyWifiError = ViewBindings.findChildViewById(rootView, id);
      if (llyWifiError == null) {
        break missingId;
      }

      id = R.id.rly_config_net;
      RelativeLayout rlyConfigNet = ViewBindings.findChildViewById(rootView, id);
      if (rlyConfigNet == null) {
        break missingId;
      }

      id = R.id.rly_loading;
      RelativeLayout rlyLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlyLoading == null) {
        break missingId;
      }

      id = R.id.tv_charger_name;
      TextView tvChargerName = ViewBindings.findChildViewById(rootView, id);
      if (tvChargerName == null) {
        break missingId;
      }

      id = R.id.tv_error_reason;
      TextView tvErrorReason = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorReason == null) {
        break missingId;
      }

      id = R.id.tv_state_tips;
      TextView tvStateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTips == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.tv_wifi_pwd;
      TextView tvWifiPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiPwd == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new UserConfigNetThreeActBinding((RelativeLayout) rootView, btnBottom, btnTop,
          ivEditName, ivErrorImg, ivOwnChargerImg, ivResultImg, lavLoading, binding_layoutStep1,
          binding_layoutStep2, binding_layoutStep3, llyClick, llyReason, llySearchApLoading, llyStep,
          llySuccess, llyWifiError, rlyConfigNet, rlyLoading, tvChargerName, tvErrorReason,
          tvStateTips, tvWifiName, tvWifiPwd);
    }
    // Converts the numeric id into its resource name, of the form package:id/entry, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals failure by throwing rather than returning null, so callers never receive a binding
    // with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the R.layout.user_i_collector_config_net_two_act view tree and exposes its
 * views as typed, non-null public fields under a RelativeLayout root. Both inflate overloads end
 * in bind, and bind is the only caller of the private constructor, so every instance holds views
 * that bind found. Three fields are themselves UserLayoutAutoStepBinding objects, built by passing
 * the matching subtree to that class's own bind. Instances hold nothing but these view references,
 * which stay tied to the tree they were found in.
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

public final class UserICollectorConfigNetTwoActBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private and reached only through getRoot, as the ViewBinding
   * interface requires.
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
   * Holds a binding over the included subtree with id layout_step1, and layoutStep2 and
   * layoutStep3 below do the same for their ids. The views inside that subtree are reached through
   * this object, not as fields of this class.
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
  public final LinearLayout llyStep;

  @NonNull
  public final LinearLayout llySuccess;

  @NonNull
  public final LinearLayout llyWifiError;

  @NonNull
  public final RelativeLayout rlyLoading;

  @NonNull
  public final TextView tvConnectingTips;

  @NonNull
  public final TextView tvCurrents;

  @NonNull
  public final TextView tvErrorReason;

  @NonNull
  public final TextView tvStateTips;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final TextView tvWifiPwd;

  private UserICollectorConfigNetTwoActBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnBottom, @NonNull TextView btnTop, @NonNull ImageView ivEditName,
      @NonNull ImageView ivErrorImg, @NonNull ImageView ivOwnChargerImg,
      @NonNull ImageView ivResultImg, @NonNull LottieAnimationView lavLoading,
      @NonNull UserLayoutAutoStepBinding layoutStep1, @NonNull UserLayoutAutoStepBinding layoutStep2,
      @NonNull UserLayoutAutoStepBinding layoutStep3, @NonNull LinearLayout llyClick,
      @NonNull LinearLayout llyReason, @NonNull LinearLayout llyStep,
      @NonNull LinearLayout llySuccess, @NonNull LinearLayout llyWifiError,
      @NonNull RelativeLayout rlyLoading, @NonNull TextView tvConnectingTips,
      @NonNull TextView tvCurrents, @NonNull TextView tvErrorReason, @NonNull TextView tvStateTips,
      @NonNull TextView tvWifiName, @NonNull TextView tvWifiPwd) {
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
    this.llyStep = llyStep;
    this.llySuccess = llySuccess;
    this.llyWifiError = llyWifiError;
    this.rlyLoading = rlyLoading;
    this.tvConnectingTips = tvConnectingTips;
    this.tvCurrents = tvCurrents;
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

  /**
   * With a null parent the root's layout_* attributes are not resolved against any container, and
   * the view is left detached for the caller to add.
   */
  @NonNull
  public static UserICollectorConfigNetTwoActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attachToRoot false, so the root gets layout params built from
   * parent, then attaches it by hand. The result wraps the inflated root; LayoutInflater would
   * return the parent if it attached. Passing attachToParent true with a null parent fails at
   * addView with a NullPointerException.
   */
  @NonNull
  public static UserICollectorConfigNetTwoActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_i_collector_config_net_two_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding only if every required id is found under rootView. Lookups run in the order
   * below, so only the first gap is reported: with both btn_bottom and tv_wifi_pwd absent, the
   * message names btn_bottom. rootView must be a RelativeLayout, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static UserICollectorConfigNetTwoActBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.btn_bottom;
      TextView btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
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

      // The step layout is found as a plain View and then handed to
      // UserLayoutAutoStepBinding.bind. Any failure inside that call surfaces here, before the
      // lookups that follow it run.
      id = R.id.layout_step1;
      View layoutStep1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep1 == null) {
        break missingId;
      }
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

      id = R.id.rly_loading;
      RelativeLayout rlyLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlyLoading == null) {
        break missingId;
      }

      id = R.id.tv_connecting_tips;
      TextView tvConnectingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectingTips == null) {
        break missingId;
      }

      id = R.id.tv_currents;
      TextView tvCurrents = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrents == null) {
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

      // Each argument has passed its null check by this point. The root is cast to RelativeLayout,
      // the type getRoot declares.
      return new UserICollectorConfigNetTwoActBinding((RelativeLayout) rootView, btnBottom, btnTop,
          ivEditName, ivErrorImg, ivOwnChargerImg, ivResultImg, lavLoading, binding_layoutStep1,
          binding_layoutStep2, binding_layoutStep3, llyClick, llyReason, llyStep, llySuccess,
          llyWifiError, rlyLoading, tvConnectingTips, tvCurrents, tvErrorReason, tvStateTips,
          tvWifiName, tvWifiPwd);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message says which
    // view the layout lacks. Throwing instead of returning null means callers never receive a
    // partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

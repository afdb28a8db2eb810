/*
 * Connects the views of the user_connect_bluetooth_act layout to typed final fields whose root is
 * a LinearLayout. The inflate overloads create the tree from the layout resource, optionally add
 * it to a parent, and then call bind. bind checks 15 required ids one after another and builds the
 * binding only if all are found; otherwise it throws, naming the first missing id. Once built, the
 * instance only exposes these views and its root, and holds no other state.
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

public final class UserConnectBluetoothActBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind's final cast requires the layout's top view to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView ivCharger;

  @NonNull
  public final ImageView ivConnectState;

  @NonNull
  public final ImageView ivSearchErrorImg;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final LinearLayout llyLeftBack;

  @NonNull
  public final LinearLayout llyNoPermission;

  /**
   * Declared as RelativeLayout, so the view with id lly_search_error must be a RelativeLayout or
   * bind fails on the assignment with ClassCastException.
   */
  @NonNull
  public final RelativeLayout llySearchError;

  @NonNull
  public final LinearLayout llySearchLoading;

  @NonNull
  public final LinearLayout llyTitleLeft;

  @NonNull
  public final RelativeLayout rlyCharger;

  @NonNull
  public final RelativeLayout rlySearchBle;

  @NonNull
  public final TextView tvSearchErrorTips;

  /**
   * Reachable only through bind, so a constructed instance always has every view present.
   */
  private UserConnectBluetoothActBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNext, @NonNull TextView btnOpen, @NonNull TextView btnRetry,
      @NonNull ImageView ivCharger, @NonNull ImageView ivConnectState,
      @NonNull ImageView ivSearchErrorImg, @NonNull LottieAnimationView lavLoading,
      @NonNull LinearLayout llyLeftBack, @NonNull LinearLayout llyNoPermission,
      @NonNull RelativeLayout llySearchError, @NonNull LinearLayout llySearchLoading,
      @NonNull LinearLayout llyTitleLeft, @NonNull RelativeLayout rlyCharger,
      @NonNull RelativeLayout rlySearchBle, @NonNull TextView tvSearchErrorTips) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnOpen = btnOpen;
    this.btnRetry = btnRetry;
    this.ivCharger = ivCharger;
    this.ivConnectState = ivConnectState;
    this.ivSearchErrorImg = ivSearchErrorImg;
    this.lavLoading = lavLoading;
    this.llyLeftBack = llyLeftBack;
    this.llyNoPermission = llyNoPermission;
    this.llySearchError = llySearchError;
    this.llySearchLoading = llySearchLoading;
    this.llyTitleLeft = llyTitleLeft;
    this.rlyCharger = rlyCharger;
    this.rlySearchBle = rlySearchBle;
    this.tvSearchErrorTips = tvSearchErrorTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserConnectBluetoothActBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment; the returned root has
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserConnectBluetoothActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, when given, only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.user_connect_bluetooth_act, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since parent is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserConnectBluetoothActBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_next;
      // The lookup starts below rootView and returns null if no descendant has the id, which the
      // check below turns into a break.
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_open;
      TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_charger;
      ImageView ivCharger = ViewBindings.findChildViewById(rootView, id);
      if (ivCharger == null) {
        break missingId;
      }

      id = R.id.iv_connect_state;
      ImageView ivConnectState = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectState == null) {
        break missingId;
      }

      id = R.id.iv_search_error_img;
      ImageView ivSearchErrorImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchErrorImg == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.lly_left_back;
      LinearLayout llyLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (llyLeftBack == null) {
        break missingId;
      }

      id = R.id.lly_no_permission;
      LinearLayout llyNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (llyNoPermission == null) {
        break missingId;
      }

      id = R.id.lly_search_error;
      // The generic lookup is typed by this local, so the cast to RelativeLayout happens on
      // assignment.
      RelativeLayout llySearchError = ViewBindings.findChildViewById(rootView, id);
      if (llySearchError == null) {
        break missingId;
      }

      id = R.id.lly_search_loading;
      LinearLayout llySearchLoading = ViewBindings.findChildViewById(rootView, id);
      if (llySearchLoading == null) {
        break missingId;
      }

      id = R.id.lly_title_left;
      LinearLayout llyTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (llyTitleLeft == null) {
        break missingId;
      }

      id = R.id.rly_charger;
      RelativeLayout rlyCharger = ViewBindings.findChildViewById(rootView, id);
      if (rlyCharger == null) {
        break missingId;
      }

      id = R.id.rly_search_ble;
      RelativeLayout rlySearchBle = ViewBindings.findChildViewById(rootView, id);
      if (rlySearchBle == null) {
        break missingId;
      }

      id = R.id.tv_search_error_tips;
      TextView tvSearchErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchErrorTips == null) {
        break missingId;
      }

      // All 15 views were found; the cast of rootView throws ClassCastException if the layout's
      // root is not a LinearLayout.
      return new UserConnectBluetoothActBinding((LinearLayout) rootView, btnNext, btnOpen, btnRetry,
          ivCharger, ivConnectState, ivSearchErrorImg, lavLoading, llyLeftBack, llyNoPermission,
          llySearchError, llySearchLoading, llyTitleLeft, rlyCharger, rlySearchBle,
          tvSearchErrorTips);
    }
    // id still holds the value set just before the failing lookup, e.g. R.id.btn_open if btn_next
    // was found but btn_open was not.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix and the resource name, such as a name ending in
    // id/btn_open for the case above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the user_bluetooth_search_act layout, whose root is a
 * LinearLayout, so callers reach each child through a field instead of repeated id lookups. Either
 * inflate overload builds the view tree and hands it to bind. bind can also be called directly on
 * a tree inflated elsewhere. It looks up all sixteen child ids in a fixed order and passes them to
 * the private constructor. A binding is built only when every id is found, so its fields are never
 * null; the first absent id ends the lookup with an exception naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.ec002.user.R;

public final class UserBluetoothSearchActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView ivSearchErrorImg;

  @NonNull
  public final ImageView ivSearchLoading;

  /**
   * LottieAnimationView comes from the Lottie library, so that library must be present for this
   * class to load and for the layout to inflate.
   */
  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final LinearLayout llyLeftBack;

  @NonNull
  public final LinearLayout llyNoPermission;

  /**
   * Declared as a RelativeLayout, so the view with id lly_search_error must be one; any other type
   * makes the typed assignment in bind throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final RelativeLayout llySearchError;

  @NonNull
  public final LinearLayout llySearchLoading;

  @NonNull
  public final LinearLayout llySearching;

  @NonNull
  public final LinearLayout llyTitleLeft;

  /**
   * Handed over as a bare RecyclerView; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rcyBleDevice;

  @NonNull
  public final RelativeLayout rlySearchBle;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvSearchErrorTips;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself stores the references unchecked.
   */
  private UserBluetoothSearchActBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView btnOpen, @NonNull TextView btnRetry, @NonNull ImageView ivSearchErrorImg,
      @NonNull ImageView ivSearchLoading, @NonNull LottieAnimationView lavLoading,
      @NonNull LinearLayout llyLeftBack, @NonNull LinearLayout llyNoPermission,
      @NonNull RelativeLayout llySearchError, @NonNull LinearLayout llySearchLoading,
      @NonNull LinearLayout llySearching, @NonNull LinearLayout llyTitleLeft,
      @NonNull RecyclerView rcyBleDevice, @NonNull RelativeLayout rlySearchBle,
      @NonNull TextView tvPageTitle, @NonNull TextView tvSearchErrorTips) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnOpen = btnOpen;
    this.btnRetry = btnRetry;
    this.ivSearchErrorImg = ivSearchErrorImg;
    this.ivSearchLoading = ivSearchLoading;
    this.lavLoading = lavLoading;
    this.llyLeftBack = llyLeftBack;
    this.llyNoPermission = llyNoPermission;
    this.llySearchError = llySearchError;
    this.llySearchLoading = llySearchLoading;
    this.llySearching = llySearching;
    this.llyTitleLeft = llyTitleLeft;
    this.rcyBleDevice = rcyBleDevice;
    this.rlySearchBle = rlySearchBle;
    this.tvPageTitle = tvPageTitle;
    this.tvSearchErrorTips = tvSearchErrorTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBluetoothSearchActBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBluetoothSearchActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for the
    // root from parent without adding it, so the add below happens only on request.
    View root = inflater.inflate(R.layout.user_bluetooth_search_act, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBluetoothSearchActBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a full run returns from inside it, and every break skips that return and
    // falls to the error path with id still holding the lookup that failed. For example, if
    // btn_next and btn_open are found but btn_retry is not, id equals R.id.btn_retry at the break,
    // and that name is reported.
    missingId: {
      id = R.id.btn_next;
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

      id = R.id.iv_search_error_img;
      ImageView ivSearchErrorImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchErrorImg == null) {
        break missingId;
      }

      id = R.id.iv_search_loading;
      ImageView ivSearchLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchLoading == null) {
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
      RelativeLayout llySearchError = ViewBindings.findChildViewById(rootView, id);
      if (llySearchError == null) {
        break missingId;
      }

      id = R.id.lly_search_loading;
      LinearLayout llySearchLoading = ViewBindings.findChildViewById(rootView, id);
      if (llySearchLoading == null) {
        break missingId;
      }

      id = R.id.lly_searching;
      LinearLayout llySearching = ViewBindings.findChildViewById(rootView, id);
      if (llySearching == null) {
        break missingId;
      }

      id = R.id.lly_title_left;
      LinearLayout llyTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (llyTitleLeft == null) {
        break missingId;
      }

      id = R.id.rcy_ble_device;
      RecyclerView rcyBleDevice = ViewBindings.findChildViewById(rootView, id);
      if (rcyBleDevice == null) {
        break missingId;
      }

      id = R.id.rly_search_ble;
      RelativeLayout rlySearchBle = ViewBindings.findChildViewById(rootView, id);
      if (rlySearchBle == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_search_error_tips;
      TextView tvSearchErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchErrorTips == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's LinearLayout root; a root of another type throws
      // ClassCastException here even though all children were found.
      return new UserBluetoothSearchActBinding((LinearLayout) rootView, btnNext, btnOpen, btnRetry,
          ivSearchErrorImg, ivSearchLoading, lavLoading, llyLeftBack, llyNoPermission,
          llySearchError, llySearchLoading, llySearching, llyTitleLeft, rcyBleDevice, rlySearchBle,
          tvPageTitle, tvSearchErrorTips);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // identifies the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

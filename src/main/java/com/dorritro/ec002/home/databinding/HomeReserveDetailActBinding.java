/*
 * Holds typed references to the twenty-three child views of the home_reserve_detail_act layout,
 * including a Lottie animation view and a CircleImageView. inflate creates the tree, optionally
 * adds it to a parent, and passes the root to bind. bind looks up each child by id in field order
 * and builds the instance only when all of them are found. Fields are public and final and set
 * once through the private constructor, so the binding keeps pointing at the tree given to bind. A
 * missing child ends in a NullPointerException naming its id, and a root that is not a
 * RelativeLayout fails at the final cast.
 */
package com.dorritro.ec002.home.databinding;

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
import com.dorritro.ec002.common.widget.CircleImageView;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.lib_base.widget.CustomTextView;

/**
 * Instances come only from bind, because the constructor is private, so every public field below
 * is non-null once bind returns.
 */
public final class HomeReserveDetailActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCurrentImg;

  @NonNull
  public final CircleImageView ivCustomerHead;

  @NonNull
  public final ImageView ivOfflineTips;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final LinearLayout llyCurrent;

  @NonNull
  public final LinearLayout llyLeftBack;

  @NonNull
  public final LinearLayout llyReserveCustomer;

  @NonNull
  public final LinearLayout llyState;

  @NonNull
  public final LinearLayout llyTitleLeft;

  @NonNull
  public final RelativeLayout rlyReserve;

  @NonNull
  public final TextView tvAm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final CustomTextView tvCar;

  /**
   * Typed as a plain TextView, unlike tvCar and tvCurrent. The declared type must match the class
   * used in the layout, or bind fails with ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final CustomTextView tvCurrent;

  @NonNull
  public final CustomTextView tvEndTime;

  @NonNull
  public final TextView tvLeftText;

  @NonNull
  public final TextView tvPm;

  @NonNull
  public final CustomTextView tvStartTime;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final TextView tvWeekday;

  /**
   * Stores what bind found without checking anything, so adding a field means adding its lookup in
   * bind and its argument here in the same position.
   */
  private HomeReserveDetailActBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCurrentImg, @NonNull CircleImageView ivCustomerHead,
      @NonNull ImageView ivOfflineTips, @NonNull ImageView ivState,
      @NonNull LottieAnimationView lavLoading, @NonNull LinearLayout llyCurrent,
      @NonNull LinearLayout llyLeftBack, @NonNull LinearLayout llyReserveCustomer,
      @NonNull LinearLayout llyState, @NonNull LinearLayout llyTitleLeft,
      @NonNull RelativeLayout rlyReserve, @NonNull TextView tvAm, @NonNull TextView tvCancel,
      @NonNull CustomTextView tvCar, @NonNull TextView tvCharge, @NonNull CustomTextView tvCurrent,
      @NonNull CustomTextView tvEndTime, @NonNull TextView tvLeftText, @NonNull TextView tvPm,
      @NonNull CustomTextView tvStartTime, @NonNull TextView tvState, @NonNull CustomTextView tvTime,
      @NonNull TextView tvWeekday) {
    this.rootView = rootView;
    this.ivCurrentImg = ivCurrentImg;
    this.ivCustomerHead = ivCustomerHead;
    this.ivOfflineTips = ivOfflineTips;
    this.ivState = ivState;
    this.lavLoading = lavLoading;
    this.llyCurrent = llyCurrent;
    this.llyLeftBack = llyLeftBack;
    this.llyReserveCustomer = llyReserveCustomer;
    this.llyState = llyState;
    this.llyTitleLeft = llyTitleLeft;
    this.rlyReserve = rlyReserve;
    this.tvAm = tvAm;
    this.tvCancel = tvCancel;
    this.tvCar = tvCar;
    this.tvCharge = tvCharge;
    this.tvCurrent = tvCurrent;
    this.tvEndTime = tvEndTime;
    this.tvLeftText = tvLeftText;
    this.tvPm = tvPm;
    this.tvStartTime = tvStartTime;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.tvWeekday = tvWeekday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeReserveDetailActBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeReserveDetailActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done by the explicit addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_reserve_detail_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static HomeReserveDetailActBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // Each step sets id before searching, so a break leaves id holding the resource id of the view
    // that was not found. Only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.iv_current_img;
      ImageView ivCurrentImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentImg == null) {
        break missingId;
      }

      id = R.id.iv_customer_head;
      // The generic lookup result takes this variable's type, so a view with this id that is not a
      // CircleImageView throws ClassCastException here instead of breaking.
      CircleImageView ivCustomerHead = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerHead == null) {
        break missingId;
      }

      id = R.id.iv_offline_tips;
      ImageView ivOfflineTips = ViewBindings.findChildViewById(rootView, id);
      if (ivOfflineTips == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      // The lookup only finds the view and does not start or configure its animation.
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.lly_current;
      LinearLayout llyCurrent = ViewBindings.findChildViewById(rootView, id);
      if (llyCurrent == null) {
        break missingId;
      }

      id = R.id.lly_left_back;
      LinearLayout llyLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (llyLeftBack == null) {
        break missingId;
      }

      id = R.id.lly_reserve_customer;
      LinearLayout llyReserveCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llyReserveCustomer == null) {
        break missingId;
      }

      id = R.id.lly_state;
      LinearLayout llyState = ViewBindings.findChildViewById(rootView, id);
      if (llyState == null) {
        break missingId;
      }

      id = R.id.lly_title_left;
      LinearLayout llyTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (llyTitleLeft == null) {
        break missingId;
      }

      id = R.id.rly_reserve;
      RelativeLayout rlyReserve = ViewBindings.findChildViewById(rootView, id);
      if (rlyReserve == null) {
        break missingId;
      }

      // If both tv_am and tv_pm are absent, the break happens here with id set to tv_am, so the
      // message names tv_am and tv_pm is never searched.
      id = R.id.tv_am;
      TextView tvAm = ViewBindings.findChildViewById(rootView, id);
      if (tvAm == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_car;
      CustomTextView tvCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_current;
      CustomTextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      CustomTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_left_text;
      TextView tvLeftText = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftText == null) {
        break missingId;
      }

      id = R.id.tv_pm;
      TextView tvPm = ViewBindings.findChildViewById(rootView, id);
      if (tvPm == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      CustomTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_weekday;
      TextView tvWeekday = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed. The root cast comes last, so a root
      // of another class throws ClassCastException, not the missing-view error.
      return new HomeReserveDetailActBinding((RelativeLayout) rootView, ivCurrentImg,
          ivCustomerHead, ivOfflineTips, ivState, lavLoading, llyCurrent, llyLeftBack,
          llyReserveCustomer, llyState, llyTitleLeft, rlyReserve, tvAm, tvCancel, tvCar, tvCharge,
          tvCurrent, tvEndTime, tvLeftText, tvPm, tvStartTime, tvState, tvTime, tvWeekday);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned. A caller either gets every field filled or gets this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

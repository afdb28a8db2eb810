/*
 * Holds typed references to the views of the home_item_charge layout so callers reach them without
 * repeated lookups. A caller either calls inflate, which builds the layout and hands its root to
 * bind, or calls bind on a view it already inflated. bind looks up each required child by id in a
 * fixed order and builds the binding only when every one is found; the first missing view ends the
 * lookups and raises an exception naming that id. Every field is final and set once in the private
 * constructor, so a binding always describes one complete view tree.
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

import com.dorritro.ec002.common.widget.CircleImageView;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.lib_base.widget.CustomTextView;

public final class HomeItemChargeBinding implements ViewBinding {
  /**
   * Value returned by getRoot; it is the same object rlyParentContent holds, because bind passes
   * the root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivFriendImg;

  @NonNull
  public final ImageView ivHomeWorkloadStatus;

  @NonNull
  public final ImageView ivOfflineTips;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llyChargerInfo;

  @NonNull
  public final LinearLayout llyFailedReason;

  @NonNull
  public final LinearLayout llyFriend;

  @NonNull
  public final LinearLayout llyHomeWorkload;

  @NonNull
  public final LinearLayout llyPreppingCharging;

  @NonNull
  public final LinearLayout llyReserveTime;

  @NonNull
  public final LinearLayout llyState;

  /**
   * Not found by an id lookup: bind casts the root view itself to RelativeLayout and stores it
   * here.
   */
  @NonNull
  public final RelativeLayout rlyParentContent;

  @NonNull
  public final CustomTextView tvCharging;

  @NonNull
  public final CustomTextView tvChargingComplete;

  @NonNull
  public final TextView tvFailedReason;

  @NonNull
  public final CustomTextView tvFriendName;

  @NonNull
  public final CustomTextView tvFriendState;

  @NonNull
  public final CustomTextView tvHomeWorkloadCurrent;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvOrder;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final CustomTextView tvTime;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor just stores them.
   */
  private HomeItemChargeBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView ivFriendImg,
      @NonNull ImageView ivHomeWorkloadStatus, @NonNull ImageView ivOfflineTips,
      @NonNull ImageView ivState, @NonNull LinearLayout llyChargerInfo,
      @NonNull LinearLayout llyFailedReason, @NonNull LinearLayout llyFriend,
      @NonNull LinearLayout llyHomeWorkload, @NonNull LinearLayout llyPreppingCharging,
      @NonNull LinearLayout llyReserveTime, @NonNull LinearLayout llyState,
      @NonNull RelativeLayout rlyParentContent, @NonNull CustomTextView tvCharging,
      @NonNull CustomTextView tvChargingComplete, @NonNull TextView tvFailedReason,
      @NonNull CustomTextView tvFriendName, @NonNull CustomTextView tvFriendState,
      @NonNull CustomTextView tvHomeWorkloadCurrent, @NonNull CustomTextView tvName,
      @NonNull CustomTextView tvOrder, @NonNull TextView tvShare, @NonNull TextView tvState,
      @NonNull CustomTextView tvTime) {
    this.rootView = rootView;
    this.ivFriendImg = ivFriendImg;
    this.ivHomeWorkloadStatus = ivHomeWorkloadStatus;
    this.ivOfflineTips = ivOfflineTips;
    this.ivState = ivState;
    this.llyChargerInfo = llyChargerInfo;
    this.llyFailedReason = llyFailedReason;
    this.llyFriend = llyFriend;
    this.llyHomeWorkload = llyHomeWorkload;
    this.llyPreppingCharging = llyPreppingCharging;
    this.llyReserveTime = llyReserveTime;
    this.llyState = llyState;
    this.rlyParentContent = rlyParentContent;
    this.tvCharging = tvCharging;
    this.tvChargingComplete = tvChargingComplete;
    this.tvFailedReason = tvFailedReason;
    this.tvFriendName = tvFriendName;
    this.tvFriendState = tvFriendState;
    this.tvHomeWorkloadCurrent = tvHomeWorkloadCurrent;
    this.tvName = tvName;
    this.tvOrder = tvOrder;
    this.tvShare = tvShare;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when the view will go into a known parent.
   */
  @NonNull
  public static HomeItemChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives false for attaching; passing parent still lets it build layout
   * params for the root. When attachToParent is true the root is added afterwards with addView,
   * and parent must then be non-null or that call fails.
   */
  @NonNull
  public static HomeItemChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree, so a layout lacking any required id fails here with the same
    // exception as a direct bind.
    return bind(root);
  }

  @NonNull
  public static HomeItemChargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block used as a single exit: each lookup sets id before searching, so a break leaves
    // id holding the view that was not found and control falls to the message below, while success
    // returns from inside. For example, if tv_share were absent, every earlier check would pass,
    // the break would happen at tv_share, and that resource name would be reported.
    missingId: {
      id = R.id.iv_friend_img;
      // The generic result is assigned to the declared type, so a view with the right id but
      // another class throws ClassCastException instead of the missing-id error.
      CircleImageView ivFriendImg = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendImg == null) {
        break missingId;
      }

      id = R.id.iv_home_workload_status;
      ImageView ivHomeWorkloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeWorkloadStatus == null) {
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

      id = R.id.lly_charger_info;
      LinearLayout llyChargerInfo = ViewBindings.findChildViewById(rootView, id);
      if (llyChargerInfo == null) {
        break missingId;
      }

      id = R.id.lly_failed_reason;
      LinearLayout llyFailedReason = ViewBindings.findChildViewById(rootView, id);
      if (llyFailedReason == null) {
        break missingId;
      }

      id = R.id.lly_friend;
      LinearLayout llyFriend = ViewBindings.findChildViewById(rootView, id);
      if (llyFriend == null) {
        break missingId;
      }

      id = R.id.lly_home_workload;
      LinearLayout llyHomeWorkload = ViewBindings.findChildViewById(rootView, id);
      if (llyHomeWorkload == null) {
        break missingId;
      }

      id = R.id.lly_prepping_charging;
      LinearLayout llyPreppingCharging = ViewBindings.findChildViewById(rootView, id);
      if (llyPreppingCharging == null) {
        break missingId;
      }

      id = R.id.lly_reserve_time;
      LinearLayout llyReserveTime = ViewBindings.findChildViewById(rootView, id);
      if (llyReserveTime == null) {
        break missingId;
      }

      id = R.id.lly_state;
      LinearLayout llyState = ViewBindings.findChildViewById(rootView, id);
      if (llyState == null) {
        break missingId;
      }

      // The root gets no lookup and no null check; a root that is not a RelativeLayout throws
      // ClassCastException here, after the first eleven lookups have succeeded.
      RelativeLayout rlyParentContent = (RelativeLayout) rootView;

      id = R.id.tv_charging;
      CustomTextView tvCharging = ViewBindings.findChildViewById(rootView, id);
      if (tvCharging == null) {
        break missingId;
      }

      id = R.id.tv_charging_complete;
      CustomTextView tvChargingComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvChargingComplete == null) {
        break missingId;
      }

      id = R.id.tv_failed_reason;
      TextView tvFailedReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedReason == null) {
        break missingId;
      }

      id = R.id.tv_friend_name;
      CustomTextView tvFriendName = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendName == null) {
        break missingId;
      }

      id = R.id.tv_friend_state;
      CustomTextView tvFriendState = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendState == null) {
        break missingId;
      }

      id = R.id.tv_home_workload_current;
      CustomTextView tvHomeWorkloadCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkloadCurrent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order;
      CustomTextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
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

      // Reached only when all twenty-two lookups succeeded; the root is passed twice, once as the
      // binding root and once as rlyParentContent.
      return new HomeItemChargeBinding((RelativeLayout) rootView, ivFriendImg, ivHomeWorkloadStatus,
          ivOfflineTips, ivState, llyChargerInfo, llyFailedReason, llyFriend, llyHomeWorkload,
          llyPreppingCharging, llyReserveTime, llyState, rlyParentContent, tvCharging,
          tvChargingComplete, tvFailedReason, tvFriendName, tvFriendState, tvHomeWorkloadCurrent,
          tvName, tvOrder, tvShare, tvState, tvTime);
    }
    // Turns the id saved before the break into its full resource name for the message; this
    // NullPointerException is the only failure path for a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

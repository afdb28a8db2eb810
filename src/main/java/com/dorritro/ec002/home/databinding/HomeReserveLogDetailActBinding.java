/*
 * Wraps the home_reserve_log_detail_act layout in typed references to fifteen child views,
 * including three of the CustomTextView class from lib_base. inflate loads the layout and passes
 * its root to bind. bind looks each view up by id in a fixed order and either builds the binding
 * or throws a NullPointerException naming the first id that is absent. The binding is immutable
 * after construction, and callers reach the views through its public final fields and the
 * LinearLayout returned by getRoot.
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

import com.dorritro.ec002.home.R;
import com.dorritro.ec002.lib_base.widget.CustomTextView;

public final class HomeReserveLogDetailActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStateImg;

  @NonNull
  public final ImageView ivTipsStateImg;

  @NonNull
  public final LinearLayout llyLeftBack;

  @NonNull
  public final LinearLayout llyTimePeriod;

  @NonNull
  public final LinearLayout llyTitleLeft;

  @NonNull
  public final RelativeLayout rlyBack;

  /**
   * Declared as plain View, so whatever view class carries the id status_bar satisfies the lookup.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvAm;

  /**
   * The lookup result is assigned to CustomTextView, so the layout's view with this id must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomTextView tvEndTime;

  @NonNull
  public final TextView tvPageLabel;

  @NonNull
  public final TextView tvPm;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final CustomTextView tvStartTime;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final CustomTextView tvTipsState;

  /**
   * Private constructor; only bind calls it, after a null check on every argument, so no field of
   * a built binding is null.
   */
  private HomeReserveLogDetailActBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStateImg, @NonNull ImageView ivTipsStateImg,
      @NonNull LinearLayout llyLeftBack, @NonNull LinearLayout llyTimePeriod,
      @NonNull LinearLayout llyTitleLeft, @NonNull RelativeLayout rlyBack, @NonNull View statusBar,
      @NonNull TextView tvAm, @NonNull CustomTextView tvEndTime, @NonNull TextView tvPageLabel,
      @NonNull TextView tvPm, @NonNull TextView tvReason, @NonNull CustomTextView tvStartTime,
      @NonNull TextView tvState, @NonNull CustomTextView tvTipsState) {
    this.rootView = rootView;
    this.ivStateImg = ivStateImg;
    this.ivTipsStateImg = ivTipsStateImg;
    this.llyLeftBack = llyLeftBack;
    this.llyTimePeriod = llyTimePeriod;
    this.llyTitleLeft = llyTitleLeft;
    this.rlyBack = rlyBack;
    this.statusBar = statusBar;
    this.tvAm = tvAm;
    this.tvEndTime = tvEndTime;
    this.tvPageLabel = tvPageLabel;
    this.tvPm = tvPm;
    this.tvReason = tvReason;
    this.tvStartTime = tvStartTime;
    this.tvState = tvState;
    this.tvTipsState = tvTipsState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeReserveLogDetailActBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeReserveLogDetailActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent. The
    // parent, if any, only supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.home_reserve_log_detail_act, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeReserveLogDetailActBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first of fifteen lookups. id always holds the id currently being sought, so a break
      // leaves it naming the first missing view. For example, if iv_state_img and
      // iv_tips_state_img are found but lly_left_back is not, id ends as R.id.lly_left_back and no
      // later view is searched.
      id = R.id.iv_state_img;
      ImageView ivStateImg = ViewBindings.findChildViewById(rootView, id);
      if (ivStateImg == null) {
        break missingId;
      }

      id = R.id.iv_tips_state_img;
      ImageView ivTipsStateImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsStateImg == null) {
        break missingId;
      }

      id = R.id.lly_left_back;
      LinearLayout llyLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (llyLeftBack == null) {
        break missingId;
      }

      id = R.id.lly_time_period;
      LinearLayout llyTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (llyTimePeriod == null) {
        break missingId;
      }

      id = R.id.lly_title_left;
      LinearLayout llyTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (llyTitleLeft == null) {
        break missingId;
      }

      id = R.id.rly_back;
      RelativeLayout rlyBack = ViewBindings.findChildViewById(rootView, id);
      if (rlyBack == null) {
        break missingId;
      }

      id = R.id.status_bar;
      // Found as a generic View, so this check fails only when no view with the id exists, not
      // because of its class.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_am;
      TextView tvAm = ViewBindings.findChildViewById(rootView, id);
      if (tvAm == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      // Unlike the plain TextView lookups, a view with this id that is not a CustomTextView throws
      // ClassCastException here instead of reaching the missing-id path.
      CustomTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_page_label;
      TextView tvPageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPageLabel == null) {
        break missingId;
      }

      id = R.id.tv_pm;
      TextView tvPm = ViewBindings.findChildViewById(rootView, id);
      if (tvPm == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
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

      id = R.id.tv_tips_state;
      CustomTextView tvTipsState = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsState == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The root itself must be a LinearLayout
      // for this cast to succeed.
      return new HomeReserveLogDetailActBinding((LinearLayout) rootView, ivStateImg, ivTipsStateImg,
          llyLeftBack, llyTimePeriod, llyTitleLeft, rlyBack, statusBar, tvAm, tvEndTime, tvPageLabel,
          tvPm, tvReason, tvStartTime, tvState, tvTipsState);
    }
    // Converts the id left by the break into a readable package:id/entry name for the exception
    // message, e.g. one ending in id/lly_left_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

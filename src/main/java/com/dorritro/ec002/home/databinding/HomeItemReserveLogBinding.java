/*
 * Gives typed access to the views of the home_item_reserve_log layout, created through inflate or
 * by passing an existing view to bind. bind checks fourteen children in a fixed order and, like
 * the other bindings here, throws at the first id that is not found, naming it. The root
 * RelativeLayout is stored twice, as the getRoot value and as rlyParent. viewDivider and
 * viewItemDivider are typed as plain View, so any view class under those ids is accepted.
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

public final class HomeItemReserveLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llyTimePeriod;

  @NonNull
  public final LinearLayout llyWeek;

  @NonNull
  public final RelativeLayout rlyParams;

  /**
   * Same object as rootView; bind fills it by casting the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout rlyParent;

  @NonNull
  public final TextView tvAm;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final CustomTextView tvEndTime;

  @NonNull
  public final TextView tvPm;

  @NonNull
  public final TextView tvReserveType;

  @NonNull
  public final CustomTextView tvStartTime;

  @NonNull
  public final TextView tvWeek;

  /**
   * Typed as View, so no cast can fail for it; only a missing id stops bind.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewItemDivider;

  private HomeItemReserveLogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSelect,
      @NonNull ImageView ivState, @NonNull LinearLayout llyTimePeriod,
      @NonNull LinearLayout llyWeek, @NonNull RelativeLayout rlyParams,
      @NonNull RelativeLayout rlyParent, @NonNull TextView tvAm, @NonNull TextView tvDate,
      @NonNull CustomTextView tvEndTime, @NonNull TextView tvPm, @NonNull TextView tvReserveType,
      @NonNull CustomTextView tvStartTime, @NonNull TextView tvWeek, @NonNull View viewDivider,
      @NonNull View viewItemDivider) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.ivState = ivState;
    this.llyTimePeriod = llyTimePeriod;
    this.llyWeek = llyWeek;
    this.rlyParams = rlyParams;
    this.rlyParent = rlyParent;
    this.tvAm = tvAm;
    this.tvDate = tvDate;
    this.tvEndTime = tvEndTime;
    this.tvPm = tvPm;
    this.tvReserveType = tvReserveType;
    this.tvStartTime = tvStartTime;
    this.tvWeek = tvWeek;
    this.viewDivider = viewDivider;
    this.viewItemDivider = viewItemDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemReserveLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemReserveLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_item_reserve_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemReserveLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: id is updated before each search, so a break leaves the failing id for the
    // message after the block.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.lly_time_period;
      LinearLayout llyTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (llyTimePeriod == null) {
        break missingId;
      }

      id = R.id.lly_week;
      LinearLayout llyWeek = ViewBindings.findChildViewById(rootView, id);
      if (llyWeek == null) {
        break missingId;
      }

      id = R.id.rly_params;
      RelativeLayout rlyParams = ViewBindings.findChildViewById(rootView, id);
      if (rlyParams == null) {
        break missingId;
      }

      // Runs after the first five lookups; a root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-id error.
      RelativeLayout rlyParent = (RelativeLayout) rootView;

      id = R.id.tv_am;
      TextView tvAm = ViewBindings.findChildViewById(rootView, id);
      if (tvAm == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      // Assigning to CustomTextView casts the generic result, so a plain TextView under
      // tv_end_time would throw ClassCastException.
      CustomTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_pm;
      TextView tvPm = ViewBindings.findChildViewById(rootView, id);
      if (tvPm == null) {
        break missingId;
      }

      id = R.id.tv_reserve_type;
      TextView tvReserveType = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveType == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      CustomTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_item_divider;
      View viewItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewItemDivider == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups passed; the root is passed both as the binding
      // root and as rlyParent.
      return new HomeItemReserveLogBinding((RelativeLayout) rootView, ivSelect, ivState,
          llyTimePeriod, llyWeek, rlyParams, rlyParent, tvAm, tvDate, tvEndTime, tvPm, tvReserveType,
          tvStartTime, tvWeek, viewDivider, viewItemDivider);
    }
    // Looks up the name of the first missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

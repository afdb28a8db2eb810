/*
 * Gives typed, immutable references to the views of the charging-history screen layout so callers
 * avoid repeated lookups. Instances come from inflate, which builds the layout and hands its root
 * to bind, or from bind directly on a root inflated elsewhere. bind resolves every required child
 * by ID and only then calls the private constructor, and getRoot returns that same root.
 */
package com.dorritro.ec002.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dorritro.ec002.common.widget.LocalViewPager;
import com.dorritro.ec002.home.R;

public final class HomeChargingHistoryActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFilterImg;

  @NonNull
  public final ImageView ivRecordBg;

  @NonNull
  public final LinearLayout llyLeftBack;

  @NonNull
  public final LinearLayout llyRecordSetting;

  @NonNull
  public final RelativeLayout rlyTabLayout;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TabLayout tabRecordType;

  @NonNull
  public final View viewMask;

  /**
   * Typed as the project's own pager, so the view found under this ID must be of that class, or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LocalViewPager vpRecordType;

  private HomeChargingHistoryActBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFilterImg, @NonNull ImageView ivRecordBg,
      @NonNull LinearLayout llyLeftBack, @NonNull LinearLayout llyRecordSetting,
      @NonNull RelativeLayout rlyTabLayout, @NonNull View statusBar,
      @NonNull TabLayout tabRecordType, @NonNull View viewMask,
      @NonNull LocalViewPager vpRecordType) {
    this.rootView = rootView;
    this.ivFilterImg = ivFilterImg;
    this.ivRecordBg = ivRecordBg;
    this.llyLeftBack = llyLeftBack;
    this.llyRecordSetting = llyRecordSetting;
    this.rlyTabLayout = rlyTabLayout;
    this.statusBar = statusBar;
    this.tabRecordType = tabRecordType;
    this.viewMask = viewMask;
    this.vpRecordType = vpRecordType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static HomeChargingHistoryActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeChargingHistoryActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so bind receives the root itself in both cases.
    View root = inflater.inflate(R.layout.home_charging_history_act, parent, false);
    // A true flag with a null parent throws NullPointerException on addView, so callers that
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeChargingHistoryActBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_filter_img;
      ImageView ivFilterImg = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterImg == null) {
        break missingId;
      }

      id = R.id.iv_record_bg;
      ImageView ivRecordBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordBg == null) {
        break missingId;
      }

      id = R.id.lly_left_back;
      LinearLayout llyLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (llyLeftBack == null) {
        break missingId;
      }

      id = R.id.lly_record_setting;
      LinearLayout llyRecordSetting = ViewBindings.findChildViewById(rootView, id);
      if (llyRecordSetting == null) {
        break missingId;
      }

      id = R.id.rly_tab_layout;
      RelativeLayout rlyTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlyTabLayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tab_record_type;
      TabLayout tabRecordType = ViewBindings.findChildViewById(rootView, id);
      if (tabRecordType == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.vp_record_type;
      LocalViewPager vpRecordType = ViewBindings.findChildViewById(rootView, id);
      if (vpRecordType == null) {
        break missingId;
      }

      // Reached only if all nine lookups succeed; the cast throws ClassCastException when the root
      // is not a RelativeLayout.
      return new HomeChargingHistoryActBinding((RelativeLayout) rootView, ivFilterImg, ivRecordBg,
          llyLeftBack, llyRecordSetting, rlyTabLayout, statusBar, tabRecordType, viewMask,
          vpRecordType);
    }
    // Converts the numeric ID to its resource name for the message. Only the first missing view in
    // lookup order is reported, since the block stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

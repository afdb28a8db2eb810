/*
 * Gives typed references to the firmware-upgrade screen layout: sixteen children made up of nine
 * text views, four linear layouts, an image view, a Lottie animation view and a progress bar.
 * inflate creates the layout, optionally attaches it by hand, and delegates to bind. bind looks up
 * the children in a fixed order and throws on the first one that is absent. Each view is kept in a
 * final field, so the set of bound views never changes after construction.
 */
package com.dorritro.ec002.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.ec002.home.R;

public final class HomeFirmwareUpgradeActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a TextView, so the view under this ID may be a TextView or any subclass of it.
   */
  @NonNull
  public final TextView btnUpgrade;

  /**
   * A Lottie animation view and, below, a standard ProgressBar are both required; bind throws if
   * either is absent from the layout.
   */
  @NonNull
  public final LottieAnimationView ec001LavProgress;

  @NonNull
  public final ProgressBar ec002ProgressBar;

  @NonNull
  public final ImageView ivRechargeType;

  @NonNull
  public final LinearLayout llyUpdate;

  @NonNull
  public final LinearLayout llyUpdateFailed;

  @NonNull
  public final LinearLayout llyUpdating;

  /**
   * Typed as LinearLayout, so the view under its ID must be a LinearLayout or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlyUpgradeSuccess;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvFailedReason;

  @NonNull
  public final TextView tvLatestVersion;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSuccessTips;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateTips;

  @NonNull
  public final TextView tvUpdateTitle;

  private HomeFirmwareUpgradeActBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnUpgrade, @NonNull LottieAnimationView ec001LavProgress,
      @NonNull ProgressBar ec002ProgressBar, @NonNull ImageView ivRechargeType,
      @NonNull LinearLayout llyUpdate, @NonNull LinearLayout llyUpdateFailed,
      @NonNull LinearLayout llyUpdating, @NonNull LinearLayout rlyUpgradeSuccess,
      @NonNull TextView tvCurrentVersion, @NonNull TextView tvFailedReason,
      @NonNull TextView tvLatestVersion, @NonNull TextView tvProgress,
      @NonNull TextView tvSuccessTips, @NonNull TextView tvUpdateContent,
      @NonNull TextView tvUpdateTips, @NonNull TextView tvUpdateTitle) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.ec001LavProgress = ec001LavProgress;
    this.ec002ProgressBar = ec002ProgressBar;
    this.ivRechargeType = ivRechargeType;
    this.llyUpdate = llyUpdate;
    this.llyUpdateFailed = llyUpdateFailed;
    this.llyUpdating = llyUpdating;
    this.rlyUpgradeSuccess = rlyUpgradeSuccess;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvFailedReason = tvFailedReason;
    this.tvLatestVersion = tvLatestVersion;
    this.tvProgress = tvProgress;
    this.tvSuccessTips = tvSuccessTips;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateTips = tvUpdateTips;
    this.tvUpdateTitle = tvUpdateTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFirmwareUpgradeActBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFirmwareUpgradeActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself rather than the parent,
    // which is what bind needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.home_firmware_upgrade_act, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFirmwareUpgradeActBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below assigns id first and breaks out on null, so the code after the block
    // always knows which ID failed.
    missingId: {
      id = R.id.btn_upgrade;
      TextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.ec001_lav_progress;
      LottieAnimationView ec001LavProgress = ViewBindings.findChildViewById(rootView, id);
      if (ec001LavProgress == null) {
        break missingId;
      }

      id = R.id.ec002_progress_bar;
      ProgressBar ec002ProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ec002ProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_recharge_type;
      ImageView ivRechargeType = ViewBindings.findChildViewById(rootView, id);
      if (ivRechargeType == null) {
        break missingId;
      }

      id = R.id.lly_update;
      LinearLayout llyUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llyUpdate == null) {
        break missingId;
      }

      // Matches the ID exactly, capital letter included. A view declared with a different case in
      // this layout would not be found, and bind would throw.
      id = R.id.lly_Update_failed;
      LinearLayout llyUpdateFailed = ViewBindings.findChildViewById(rootView, id);
      if (llyUpdateFailed == null) {
        break missingId;
      }

      id = R.id.lly_Updating;
      LinearLayout llyUpdating = ViewBindings.findChildViewById(rootView, id);
      if (llyUpdating == null) {
        break missingId;
      }

      id = R.id.rly_upgrade_success;
      LinearLayout rlyUpgradeSuccess = ViewBindings.findChildViewById(rootView, id);
      if (rlyUpgradeSuccess == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_failed_reason;
      TextView tvFailedReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedReason == null) {
        break missingId;
      }

      id = R.id.tv_latest_version;
      TextView tvLatestVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestVersion == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_success_tips;
      TextView tvSuccessTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTips == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_update_tips;
      TextView tvUpdateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTips == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast requires the root to be a
      // RelativeLayout; otherwise ClassCastException is thrown instead of the missing-view error.
      return new HomeFirmwareUpgradeActBinding((RelativeLayout) rootView, btnUpgrade,
          ec001LavProgress, ec002ProgressBar, ivRechargeType, llyUpdate, llyUpdateFailed,
          llyUpdating, rlyUpgradeSuccess, tvCurrentVersion, tvFailedReason, tvLatestVersion,
          tvProgress, tvSuccessTips, tvUpdateContent, tvUpdateTips, tvUpdateTitle);
    }
    // Builds the message from the resource name of the first missing ID. Views after it in the
    // sequence are never checked, so a layout missing several views reports them one at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

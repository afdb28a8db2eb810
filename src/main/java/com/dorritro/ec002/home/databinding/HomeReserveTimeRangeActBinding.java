/*
 * Wraps the home_reserve_time_range_act layout in typed references to seven child views: a save
 * TextView, a tips area with an image, a Switch and a TextView, and two TimeWheelLayout pickers.
 * inflate loads the layout and passes its root to bind. bind looks up each view by id and either
 * returns the binding or throws a NullPointerException naming the first missing id.
 */
package com.dorritro.ec002.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.widget.wheelpicker.widget.TimeWheelLayout;
import com.dorritro.ec002.home.R;

public final class HomeReserveTimeRangeActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ConstraintLayout cslTips;

  @NonNull
  public final ImageView ivQuestionImg;

  /**
   * Typed as android.widget.Switch, so the layout's view with the id swh_tips must be that class
   * or a subclass.
   */
  @NonNull
  public final Switch swhTips;

  @NonNull
  public final TextView tvTips;

  /**
   * twlEnd and twlStart are two separate pickers of the same class, told apart only by their ids,
   * twl_end and twl_start.
   */
  @NonNull
  public final TimeWheelLayout twlEnd;

  @NonNull
  public final TimeWheelLayout twlStart;

  /**
   * Private constructor; only bind calls it, with views already checked for null.
   */
  private HomeReserveTimeRangeActBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSave,
      @NonNull ConstraintLayout cslTips, @NonNull ImageView ivQuestionImg,
      @NonNull Switch swhTips, @NonNull TextView tvTips, @NonNull TimeWheelLayout twlEnd,
      @NonNull TimeWheelLayout twlStart) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cslTips = cslTips;
    this.ivQuestionImg = ivQuestionImg;
    this.swhTips = swhTips;
    this.tvTips = tvTips;
    this.twlEnd = twlEnd;
    this.twlStart = twlStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeReserveTimeRangeActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeReserveTimeRangeActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, is returned. Attaching
    // happens only through the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.home_reserve_time_range_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeReserveTimeRangeActBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, with id updated first. If btn_save is present but
      // csl_tips is not, id is left as R.id.csl_tips and the remaining five views are never
      // searched.
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.csl_tips;
      ConstraintLayout cslTips = ViewBindings.findChildViewById(rootView, id);
      if (cslTips == null) {
        break missingId;
      }

      id = R.id.iv_question_img;
      ImageView ivQuestionImg = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionImg == null) {
        break missingId;
      }

      id = R.id.swh_tips;
      Switch swhTips = ViewBindings.findChildViewById(rootView, id);
      if (swhTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // twl_end is looked up before twl_start. If both are missing, the error names twl_end.
      id = R.id.twl_end;
      TimeWheelLayout twlEnd = ViewBindings.findChildViewById(rootView, id);
      if (twlEnd == null) {
        break missingId;
      }

      id = R.id.twl_start;
      TimeWheelLayout twlStart = ViewBindings.findChildViewById(rootView, id);
      if (twlStart == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root passed in must itself be a
      // LinearLayout for the cast.
      return new HomeReserveTimeRangeActBinding((LinearLayout) rootView, btnSave, cslTips,
          ivQuestionImg, swhTips, tvTips, twlEnd, twlStart);
    }
    // Builds the exception message from the full resource name of the id the break left behind,
    // e.g. one ending in id/csl_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the root and twelve child views of the user_feedback_log_act layout, including a
 * TabLayout and a LocalViewPager, into typed final fields. inflate builds the layout and hands its
 * root to bind; bind may also be used on a root that was inflated elsewhere. bind resolves the ids
 * one after another and returns an instance only when none is missing, otherwise it throws a
 * NullPointerException naming the first absent id. The instance keeps no other state, and getRoot
 * returns the root RelativeLayout for setContentView or for adding to a container.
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

import com.google.android.material.tabs.TabLayout;
import com.dorritro.ec002.common.widget.LocalViewPager;
import com.dorritro.ec002.user.R;

public final class UserFeedbackLogActBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout; exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final LinearLayout llyBack;

  @NonNull
  public final LinearLayout llyDelete;

  @NonNull
  public final LinearLayout llySelectAll;

  @NonNull
  public final RelativeLayout rlyEdit;

  @NonNull
  public final RelativeLayout rlySelect;

  @NonNull
  public final RelativeLayout rlyTitle;

  @NonNull
  public final TabLayout tabFeedback;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final LocalViewPager vpFeedback;

  /**
   * Private, so the only way to get an instance is bind, which has already checked all twelve
   * views for null.
   */
  private UserFeedbackLogActBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelectAll, @NonNull LinearLayout llyBack,
      @NonNull LinearLayout llyDelete, @NonNull LinearLayout llySelectAll,
      @NonNull RelativeLayout rlyEdit, @NonNull RelativeLayout rlySelect,
      @NonNull RelativeLayout rlyTitle, @NonNull TabLayout tabFeedback, @NonNull TextView tvCancel,
      @NonNull TextView tvDelete, @NonNull TextView tvPageTitle,
      @NonNull LocalViewPager vpFeedback) {
    this.rootView = rootView;
    this.ivSelectAll = ivSelectAll;
    this.llyBack = llyBack;
    this.llyDelete = llyDelete;
    this.llySelectAll = llySelectAll;
    this.rlyEdit = rlyEdit;
    this.rlySelect = rlySelect;
    this.rlyTitle = rlyTitle;
    this.tabFeedback = tabFeedback;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvPageTitle = tvPageTitle;
    this.vpFeedback = vpFeedback;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFeedbackLogActBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller places the returned root itself, for
    // example by giving getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFeedbackLogActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater returns the layout's own root rather than the
    // parent, which bind requires. Attachment, when asked for, is done by the next step.
    View root = inflater.inflate(R.layout.user_feedback_log_act, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFeedbackLogActBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id. If both tv_cancel and vp_feedback are missing,
      // only tv_cancel is reported, and a fix to the layout may reveal the next missing id on the
      // following run.
      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.lly_back;
      LinearLayout llyBack = ViewBindings.findChildViewById(rootView, id);
      if (llyBack == null) {
        break missingId;
      }

      id = R.id.lly_delete;
      LinearLayout llyDelete = ViewBindings.findChildViewById(rootView, id);
      if (llyDelete == null) {
        break missingId;
      }

      id = R.id.lly_select_all;
      LinearLayout llySelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llySelectAll == null) {
        break missingId;
      }

      id = R.id.rly_edit;
      RelativeLayout rlyEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlyEdit == null) {
        break missingId;
      }

      id = R.id.rly_select;
      RelativeLayout rlySelect = ViewBindings.findChildViewById(rootView, id);
      if (rlySelect == null) {
        break missingId;
      }

      id = R.id.rly_title;
      RelativeLayout rlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlyTitle == null) {
        break missingId;
      }

      id = R.id.tab_feedback;
      TabLayout tabFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tabFeedback == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.vp_feedback;
      // This lookup is typed to LocalViewPager, so the view under vp_feedback in the layout must
      // be that class or a subclass of it.
      LocalViewPager vpFeedback = ViewBindings.findChildViewById(rootView, id);
      if (vpFeedback == null) {
        break missingId;
      }

      // The cast expects the root to be a RelativeLayout; another root type that still contains
      // all ids throws ClassCastException here.
      return new UserFeedbackLogActBinding((RelativeLayout) rootView, ivSelectAll, llyBack,
          llyDelete, llySelectAll, rlyEdit, rlySelect, rlyTitle, tabFeedback, tvCancel, tvDelete,
          tvPageTitle, vpFeedback);
    }
    // Reached only after a break; id holds the failed lookup, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

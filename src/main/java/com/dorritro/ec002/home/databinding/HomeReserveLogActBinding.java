/*
 * Wraps the home_reserve_log_act layout in typed view references. Either inflate overload loads
 * the layout and passes its root to bind. bind looks up eleven required child views by id and
 * builds the binding, or throws naming the first id it could not find. Callers then work through
 * the public final fields and use getRoot() as the view to show or attach.
 */
package com.dorritro.ec002.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.home.R;

public final class HomeReserveLogActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flLog;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final LinearLayout llyDelete;

  @NonNull
  public final LinearLayout llySelectAll;

  @NonNull
  public final LinearLayout llyTitleLeft;

  @NonNull
  public final RelativeLayout rlyReserveEdit;

  @NonNull
  public final RelativeLayout rlySelect;

  @NonNull
  public final RelativeLayout rlyTitle;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvReserveCancel;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked for null;
   * every field of a built binding is therefore non-null.
   */
  private HomeReserveLogActBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flLog,
      @NonNull ImageView ivSelectAll, @NonNull LinearLayout llyDelete,
      @NonNull LinearLayout llySelectAll, @NonNull LinearLayout llyTitleLeft,
      @NonNull RelativeLayout rlyReserveEdit, @NonNull RelativeLayout rlySelect,
      @NonNull RelativeLayout rlyTitle, @NonNull TextView tvDelete, @NonNull TextView tvPageTitle,
      @NonNull TextView tvReserveCancel) {
    this.rootView = rootView;
    this.flLog = flLog;
    this.ivSelectAll = ivSelectAll;
    this.llyDelete = llyDelete;
    this.llySelectAll = llySelectAll;
    this.llyTitleLeft = llyTitleLeft;
    this.rlyReserveEdit = rlyReserveEdit;
    this.rlySelect = rlySelect;
    this.rlyTitle = rlyTitle;
    this.tvDelete = tvDelete;
    this.tvPageTitle = tvPageTitle;
    this.tvReserveCancel = tvReserveCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeReserveLogActBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root is detached and has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeReserveLogActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true the inflater would return the parent instead of
    // the layout root. A given parent only supplies layout params, and attaching is done by the
    // explicit addView below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.home_reserve_log_act, parent, false);
    if (attachToParent) {
      // Precondition: a non-null parent must be passed whenever attachToParent is true, because it
      // is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeReserveLogActBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Views are checked in this fixed order, and id is set before each lookup so that on a break
      // it still holds the id being sought. For example, if fl_log is found but iv_select_all is
      // not, id is left as R.id.iv_select_all and the nine later ids are never looked up.
      id = R.id.fl_log;
      FrameLayout flLog = ViewBindings.findChildViewById(rootView, id);
      if (flLog == null) {
        break missingId;
      }

      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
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

      id = R.id.lly_title_left;
      LinearLayout llyTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (llyTitleLeft == null) {
        break missingId;
      }

      id = R.id.rly_reserve_edit;
      RelativeLayout rlyReserveEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlyReserveEdit == null) {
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

      id = R.id.tv_reserve_cancel;
      TextView tvReserveCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveCancel == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires the root passed in to be
      // a RelativeLayout itself, or a ClassCastException is thrown.
      return new HomeReserveLogActBinding((RelativeLayout) rootView, flLog, ivSelectAll, llyDelete,
          llySelectAll, llyTitleLeft, rlyReserveEdit, rlySelect, rlyTitle, tvDelete, tvPageTitle,
          tvReserveCancel);
    }
    // Resolves the numeric id to its full resource name (package:id/entry), so the message names
    // the missing view. In the example above, it ends in id/iv_select_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

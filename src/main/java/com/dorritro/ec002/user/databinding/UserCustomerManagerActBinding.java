/*
 * Connects the views of the user_customer_manager_act layout to typed final fields under a
 * RelativeLayout root. inflate builds the tree from the layout resource, attaches it to a parent
 * only on request, and passes the root to bind. bind resolves 12 required ids in field order and
 * calls the private constructor only when all exist; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.dorritro.ec002.user.databinding;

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

import com.dorritro.ec002.user.R;

public final class UserCustomerManagerActBinding implements ViewBinding {
  /**
   * Top view of the layout; the cast in bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as FrameLayout, so the view with id fl_customer must be a FrameLayout or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout flCustomer;

  @NonNull
  public final ImageView ivAddCustomer;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final LinearLayout llyDelete;

  @NonNull
  public final LinearLayout llySelectAll;

  @NonNull
  public final LinearLayout llyTitleLeft;

  @NonNull
  public final RelativeLayout rlyEdit;

  @NonNull
  public final RelativeLayout rlySelect;

  @NonNull
  public final RelativeLayout rlyTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvPageTitle;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup succeeded.
   */
  private UserCustomerManagerActBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flCustomer, @NonNull ImageView ivAddCustomer,
      @NonNull ImageView ivSelectAll, @NonNull LinearLayout llyDelete,
      @NonNull LinearLayout llySelectAll, @NonNull LinearLayout llyTitleLeft,
      @NonNull RelativeLayout rlyEdit, @NonNull RelativeLayout rlySelect,
      @NonNull RelativeLayout rlyTitle, @NonNull TextView tvCancel, @NonNull TextView tvDelete,
      @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.flCustomer = flCustomer;
    this.ivAddCustomer = ivAddCustomer;
    this.ivSelectAll = ivSelectAll;
    this.llyDelete = llyDelete;
    this.llySelectAll = llySelectAll;
    this.llyTitleLeft = llyTitleLeft;
    this.rlyEdit = rlyEdit;
    this.rlySelect = rlySelect;
    this.rlyTitle = rlyTitle;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCustomerManagerActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCustomerManagerActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, whatever attachToParent says; attaching, if requested, happens
    // next.
    View root = inflater.inflate(R.layout.user_customer_manager_act, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCustomerManagerActBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_customer;
      // Searches only the descendants of rootView; a null result means the id is absent and ends
      // the lookups.
      FrameLayout flCustomer = ViewBindings.findChildViewById(rootView, id);
      if (flCustomer == null) {
        // Skips every later lookup: if fl_customer is missing, the message names fl_customer even
        // when other ids are missing too.
        break missingId;
      }

      id = R.id.iv_add_customer;
      ImageView ivAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCustomer == null) {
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

      // Reached only when all 12 views were found; the cast to RelativeLayout throws
      // ClassCastException for any other root type.
      return new UserCustomerManagerActBinding((RelativeLayout) rootView, flCustomer, ivAddCustomer,
          ivSelectAll, llyDelete, llySelectAll, llyTitleLeft, rlyEdit, rlySelect, rlyTitle, tvCancel,
          tvDelete, tvPageTitle);
    }
    // Turns the last id assigned before the break into a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with an exception rather than a partial binding, so no returned instance has a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

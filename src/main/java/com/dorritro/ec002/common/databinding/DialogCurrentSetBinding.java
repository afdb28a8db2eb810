/*
 * Binds the dialog_current_set layout: a LinearLayout root that holds a CurrentSeekBar, a cancel
 * image, a confirm RelativeLayout and two text views. inflate creates the tree, and bind resolves
 * each child by ID, failing on the first one not found. The root also fills llyDialogParent, so
 * that field and getRoot() return one object.
 */
package com.dorritro.ec002.common.databinding;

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

import com.dorritro.ec002.common.R;
import com.dorritro.ec002.common.widget.CurrentSeekBar;

public final class DialogCurrentSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CurrentSeekBar currentSeekBar;

  @NonNull
  public final ImageView ivCancel;

  /**
   * Set from the root view itself, not from an ID lookup.
   */
  @NonNull
  public final LinearLayout llyDialogParent;

  @NonNull
  public final RelativeLayout rlyConfirm;

  @NonNull
  public final TextView tvCurrentRange;

  @NonNull
  public final TextView tvCurrentTitle;

  /**
   * Private, so only bind builds instances, and it passes rootView twice: as the root and as
   * llyDialogParent.
   */
  private DialogCurrentSetBinding(@NonNull LinearLayout rootView,
      @NonNull CurrentSeekBar currentSeekBar, @NonNull ImageView ivCancel,
      @NonNull LinearLayout llyDialogParent, @NonNull RelativeLayout rlyConfirm,
      @NonNull TextView tvCurrentRange, @NonNull TextView tvCurrentTitle) {
    this.rootView = rootView;
    this.currentSeekBar = currentSeekBar;
    this.ivCancel = ivCancel;
    this.llyDialogParent = llyDialogParent;
    this.rlyConfirm = rlyConfirm;
    this.tvCurrentRange = tvCurrentRange;
    this.tvCurrentTitle = tvCurrentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCurrentSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCurrentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the layout root. parent, if present,
    // supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_current_set, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCurrentSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are resolved in order: current_seek_bar, iv_cancel, rly_confirm, tv_current_range,
    // tv_current_title. id tracks whichever was tried last.
    missingId: {
      id = R.id.current_seek_bar;
      // A view found under this ID that is not a CurrentSeekBar makes this assignment throw
      // ClassCastException.
      CurrentSeekBar currentSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (currentSeekBar == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a LinearLayout therefore throws
      // ClassCastException only after current_seek_bar and iv_cancel have been found.
      LinearLayout llyDialogParent = (LinearLayout) rootView;

      id = R.id.rly_confirm;
      RelativeLayout rlyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rlyConfirm == null) {
        break missingId;
      }

      id = R.id.tv_current_range;
      TextView tvCurrentRange = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentRange == null) {
        break missingId;
      }

      id = R.id.tv_current_title;
      TextView tvCurrentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. It is the same object already held
      // in llyDialogParent.
      return new DialogCurrentSetBinding((LinearLayout) rootView, currentSeekBar, ivCancel,
          llyDialogParent, rlyConfirm, tvCurrentRange, tvCurrentTitle);
    }
    // Example: if only rly_confirm is absent, the lookups stop there and the message names that
    // ID, not tv_current_range or tv_current_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

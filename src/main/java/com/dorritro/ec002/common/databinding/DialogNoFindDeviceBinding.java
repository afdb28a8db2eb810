/*
 * Binds the no-device dialog layout by collecting its views into final fields after inflate, and
 * throws when a required child is missing. Two children are looked up by id. The dialog-parent
 * field reuses the root itself, so it needs no lookup and cannot be missing.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;

/**
 * View binding for {@code dialog_no_find_device.xml}.
 */
public final class DialogNoFindDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyClose;

  @NonNull
  public final LinearLayout llyDialogParent;

  @NonNull
  public final TextView tvTips;

  private DialogNoFindDeviceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llyClose,
      @NonNull LinearLayout llyDialogParent, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.llyClose = llyClose;
    this.llyDialogParent = llyDialogParent;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code dialog_no_find_device.xml} and binds its views.
   * @param inflater the inflater used to load the layout
   * @return the object of {@link DialogNoFindDeviceBinding}
   */
  @NonNull
  public static DialogNoFindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, and parent only supplies layout params. addView below
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_no_find_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoFindDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it holding the missing view's id. If tv_tips
    // is absent, id is R.id.tv_tips and that name goes into the message.
    missingId: {
      id = R.id.lly_close;
      LinearLayout llyClose = ViewBindings.findChildViewById(rootView, id);
      if (llyClose == null) {
        break missingId;
      }

      // The root view itself is the dialog parent.
      LinearLayout llyDialogParent = (LinearLayout) rootView;

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // rootView and llyDialogParent are the same object here, so a change made through either
      // field acts on the one view.
      return new DialogNoFindDeviceBinding((LinearLayout) rootView, llyClose, llyDialogParent,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the dialog_car_operation layout and exposes seven views as final fields: an
 * add-car LinearLayout, a ProgressBar, a RecyclerView, empty and loading RelativeLayouts, a
 * loading TextView, and the root itself as llyParent. Both inflate overloads defer to bind, which
 * checks six child ids in order. The root is not looked up; it is cast and used for both rootView
 * and llyParent. A binding is returned only when every child is found; otherwise a
 * NullPointerException names the first missing id.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;

public final class DialogCarOperationBinding implements ViewBinding {
  /**
   * Same object as llyParent; both are set from the one root view in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyAddCar;

  /**
   * Not a looked-up child: bind assigns the root view here, so llyParent == getRoot() always
   * holds.
   */
  @NonNull
  public final LinearLayout llyParent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcyOperation;

  @NonNull
  public final RelativeLayout rlyEmpty;

  @NonNull
  public final RelativeLayout rlyLoading;

  @NonNull
  public final TextView tvLoading;

  private DialogCarOperationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llyAddCar, @NonNull LinearLayout llyParent,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rcyOperation,
      @NonNull RelativeLayout rlyEmpty, @NonNull RelativeLayout rlyLoading,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.llyAddCar = llyAddCar;
    this.llyParent = llyParent;
    this.progressBar = progressBar;
    this.rcyOperation = rcyOperation;
    this.rlyEmpty = rlyEmpty;
    this.rlyLoading = rlyLoading;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCarOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCarOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attach is false; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_car_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCarOperationBinding bind(@NonNull View rootView) {
    // Stops at the first required view not found; id then holds its resource id.
    int id;
    missingId: {
      // Checked before the root cast, so a missing lly_add_car is reported even if the root is not
      // a LinearLayout.
      id = R.id.lly_add_car;
      LinearLayout llyAddCar = ViewBindings.findChildViewById(rootView, id);
      if (llyAddCar == null) {
        break missingId;
      }

      // The root layout itself is the lly_parent view.
      LinearLayout llyParent = (LinearLayout) rootView;

      // The root cast above runs before this lookup, so a non-LinearLayout root throws
      // ClassCastException before progress_bar or any later id is checked. Remaining order:
      // progress_bar, rcy_operation, rly_empty, rly_loading, tv_loading.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcy_operation;
      RecyclerView rcyOperation = ViewBindings.findChildViewById(rootView, id);
      if (rcyOperation == null) {
        break missingId;
      }

      // rly_empty and rly_loading are both required, so both must be present in the layout.
      id = R.id.rly_empty;
      RelativeLayout rlyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlyEmpty == null) {
        break missingId;
      }

      id = R.id.rly_loading;
      RelativeLayout rlyLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlyLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // llyParent fills both the rootView and the llyParent parameters, so one object backs
      // getRoot() and the llyParent field.
      return new DialogCarOperationBinding(llyParent, llyAddCar, llyParent, progressBar,
          rcyOperation, rlyEmpty, rlyLoading, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if every child exists except tv_loading, id ends as R.id.tv_loading and the message
    // names it in package:id/tv_loading form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

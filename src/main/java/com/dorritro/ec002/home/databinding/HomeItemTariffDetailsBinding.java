/*
 * Binds the two text views of the home_item_tariff_details layout to a typed object with a
 * RelativeLayout root. Both inflate overloads inflate the layout and pass the root to bind. bind
 * finds tv_cost_details and then tv_time, and constructs the binding only if both exist; otherwise
 * it throws NullPointerException naming the first missing ID.
 */
package com.dorritro.ec002.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.home.R;

public final class HomeItemTariffDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCostDetails;

  @NonNull
  public final TextView tvTime;

  private HomeItemTariffDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCostDetails, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvCostDetails = tvCostDetails;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemTariffDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemTariffDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the new root rather than the parent; the
    // parent only supplies layout params, and addView attaches the root afterwards.
    View root = inflater.inflate(R.layout.home_item_tariff_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemTariffDetailsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // If both children are missing, only tv_cost_details is reported, because its lookup runs
    // first.
    missingId: {
      id = R.id.tv_cost_details;
      TextView tvCostDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCostDetails == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a RelativeLayout.
      return new HomeItemTariffDetailsBinding((RelativeLayout) rootView, tvCostDetails, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

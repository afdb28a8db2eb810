/*
 * Binds the giude_car_add_suc_act layout, holding its RelativeLayout root and two required
 * TextViews in final fields. inflate loads the layout and optionally attaches it before delegating
 * to bind, which looks both views up.
 */
package com.dorritro.ec002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.R;

public final class GiudeCarAddSucActBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView tvAddCharge;

  public final TextView tvNoCharge;

  private GiudeCarAddSucActBinding(RelativeLayout rootView, TextView tvAddCharge,
      TextView tvNoCharge) {
    this.rootView = rootView;
    this.tvAddCharge = tvAddCharge;
    this.tvNoCharge = tvNoCharge;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static GiudeCarAddSucActBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GiudeCarAddSucActBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params here; the explicit addView afterwards needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.giude_car_add_suc_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GiudeCarAddSucActBinding bind(View rootView) {
    int id;
    // tv_add_charge is searched first, so if both views are absent the exception names
    // tv_add_charge; if only tv_no_charge is missing, id holds its id when the block is left.
    missingId: {
      id = R.id.tv_add_charge;
      TextView tvAddCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCharge == null) {
        break missingId;
      }

      id = R.id.tv_no_charge;
      TextView tvNoCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCharge == null) {
        break missingId;
      }

      return new GiudeCarAddSucActBinding((RelativeLayout) rootView, tvAddCharge, tvNoCharge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

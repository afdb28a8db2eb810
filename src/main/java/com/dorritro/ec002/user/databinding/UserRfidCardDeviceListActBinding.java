/*
 * Wraps the user_rfid_card_device_list_act layout and exposes its LinearLayoutCompat root and the
 * RecyclerView with id device_rcy as typed fields. Inflation passes the new root to bind, which
 * finds device_rcy and constructs the binding, or throws a NullPointerException naming the id when
 * it is absent.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.user.R;

public final class UserRfidCardDeviceListActBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView deviceRcy;

  private UserRfidCardDeviceListActBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView deviceRcy) {
    this.rootView = rootView;
    this.deviceRcy = deviceRcy;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRfidCardDeviceListActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRfidCardDeviceListActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's root. A given parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.user_rfid_card_device_list_act, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRfidCardDeviceListActBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.device_rcy;
      RecyclerView deviceRcy = ViewBindings.findChildViewById(rootView, id);
      if (deviceRcy == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat. Any other root type throws a
      // ClassCastException here instead of returning a binding.
      return new UserRfidCardDeviceListActBinding((LinearLayoutCompat) rootView, deviceRcy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

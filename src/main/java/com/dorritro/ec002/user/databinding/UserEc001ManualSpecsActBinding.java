/*
 * Gives typed access to user_ec001_manual_specs_act, a layout rooted in a LinearLayoutCompat that
 * contains a RecyclerView with ID device_rcy. inflate creates the views and forwards the root to
 * bind. bind locates the list and returns a holder with both references set, or throws
 * NullPointerException carrying the ID's resource name if the list is absent.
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

public final class UserEc001ManualSpecsActBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView deviceRcy;

  private UserEc001ManualSpecsActBinding(@NonNull LinearLayoutCompat rootView,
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
  public static UserEc001ManualSpecsActBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserEc001ManualSpecsActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false. Attaching is done by addView below, and only when
    // attachToParent is true, in which case a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.user_ec001_manual_specs_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserEc001ManualSpecsActBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The single required child; if it is missing, the break skips construction and the error
      // path reports device_rcy.
      id = R.id.device_rcy;
      RecyclerView deviceRcy = ViewBindings.findChildViewById(rootView, id);
      if (deviceRcy == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat makes this cast throw ClassCastException.
      return new UserEc001ManualSpecsActBinding((LinearLayoutCompat) rootView, deviceRcy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

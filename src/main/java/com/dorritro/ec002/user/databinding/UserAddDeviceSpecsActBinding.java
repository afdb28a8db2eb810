/*
 * Holds the views of user_add_device_specs_act: a LinearLayout root, four RelativeLayout rows and
 * three CustomTextView titles. Either inflate overload passes the unattached root to bind. bind
 * finds all seven children in a fixed order and constructs the holder only when none is missing. A
 * missing child ends binding with a NullPointerException that names the first absent id.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.lib_base.widget.CustomTextView;
import com.dorritro.ec002.user.R;

public final class UserAddDeviceSpecsActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four row fields come from rly_ec001, rly_ec002_lite, rly_ec002_pro and rly_ec002_pro_us.
   * Only the last three have a matching title field below.
   */
  @NonNull
  public final RelativeLayout rlyEc001;

  @NonNull
  public final RelativeLayout rlyEc002Lite;

  @NonNull
  public final RelativeLayout rlyEc002Pro;

  @NonNull
  public final RelativeLayout rlyEc002ProUs;

  @NonNull
  public final CustomTextView tvEc002LiteTitle;

  @NonNull
  public final CustomTextView tvEc002ProTitle;

  @NonNull
  public final CustomTextView tvEc002ProUsTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The fields are
   * final and set once here.
   */
  private UserAddDeviceSpecsActBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlyEc001, @NonNull RelativeLayout rlyEc002Lite,
      @NonNull RelativeLayout rlyEc002Pro, @NonNull RelativeLayout rlyEc002ProUs,
      @NonNull CustomTextView tvEc002LiteTitle, @NonNull CustomTextView tvEc002ProTitle,
      @NonNull CustomTextView tvEc002ProUsTitle) {
    this.rootView = rootView;
    this.rlyEc001 = rlyEc001;
    this.rlyEc002Lite = rlyEc002Lite;
    this.rlyEc002Pro = rlyEc002Pro;
    this.rlyEc002ProUs = rlyEc002ProUs;
    this.tvEc002LiteTitle = tvEc002LiteTitle;
    this.tvEc002ProTitle = tvEc002ProTitle;
    this.tvEc002ProUsTitle = tvEc002ProUsTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAddDeviceSpecsActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAddDeviceSpecsActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that bind receives this layout's root. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.user_add_device_specs_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAddDeviceSpecsActBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, and each break leaves id at the one that failed. For
      // example, if rly_ec002_pro and tv_ec002_lite_title are both absent, rly_ec002_pro is
      // checked first and is the name reported.
      id = R.id.rly_ec001;
      RelativeLayout rlyEc001 = ViewBindings.findChildViewById(rootView, id);
      if (rlyEc001 == null) {
        break missingId;
      }

      id = R.id.rly_ec002_lite;
      RelativeLayout rlyEc002Lite = ViewBindings.findChildViewById(rootView, id);
      if (rlyEc002Lite == null) {
        break missingId;
      }

      id = R.id.rly_ec002_pro;
      RelativeLayout rlyEc002Pro = ViewBindings.findChildViewById(rootView, id);
      if (rlyEc002Pro == null) {
        break missingId;
      }

      id = R.id.rly_ec002_pro_us;
      RelativeLayout rlyEc002ProUs = ViewBindings.findChildViewById(rootView, id);
      if (rlyEc002ProUs == null) {
        break missingId;
      }

      // A view with this id that is not a CustomTextView throws ClassCastException on assignment
      // instead of taking the missing-id path.
      id = R.id.tv_ec002_lite_title;
      CustomTextView tvEc002LiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEc002LiteTitle == null) {
        break missingId;
      }

      id = R.id.tv_ec002_pro_title;
      CustomTextView tvEc002ProTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEc002ProTitle == null) {
        break missingId;
      }

      id = R.id.tv_ec002_pro_us_title;
      CustomTextView tvEc002ProUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEc002ProUsTitle == null) {
        break missingId;
      }

      return new UserAddDeviceSpecsActBinding((LinearLayout) rootView, rlyEc001, rlyEc002Lite,
          rlyEc002Pro, rlyEc002ProUs, tvEc002LiteTitle, tvEc002ProTitle, tvEc002ProUsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

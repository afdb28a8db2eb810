/*
 * Binds the user_i_collector_again_config_net_act layout, whose root is a RelativeLayout, to a
 * NestedScrollView and four TextViews. Inflating passes the new root to bind, which looks the five
 * views up by id in field order. It then builds the binding through the private constructor, or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.user.R;

public final class UserICollectorAgainConfigNetActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView tvAgainConfigNet;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWifiName;

  private UserICollectorAgainConfigNetActBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView nsv, @NonNull TextView tvAgainConfigNet,
      @NonNull TextView tvContinue, @NonNull TextView tvTips, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.nsv = nsv;
    this.tvAgainConfigNet = tvAgainConfigNet;
    this.tvContinue = tvContinue;
    this.tvTips = tvTips;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserICollectorAgainConfigNetActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserICollectorAgainConfigNetActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return this layout's root so bind searches the
    // right tree; the manual addView that follows requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.user_i_collector_again_config_net_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserICollectorAgainConfigNetActBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before every lookup; with tv_tips absent, nsv, tv_again_config_net and tv_continue
    // resolve, the break leaves id at R.id.tv_tips, and tv_wifi_name is never looked up.
    missingId: {
      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.tv_again_config_net;
      TextView tvAgainConfigNet = ViewBindings.findChildViewById(rootView, id);
      if (tvAgainConfigNet == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root and throws ClassCastException for any other
      // view type.
      return new UserICollectorAgainConfigNetActBinding((RelativeLayout) rootView, nsv,
          tvAgainConfigNet, tvContinue, tvTips, tvWifiName);
    }
    // Only a break reaches here, and the message carries the resource name resolved from id rather
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

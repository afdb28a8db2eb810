/*
 * Wraps the R.layout.user_i_collector_detail_act view tree, whose root is a LinearLayout, and
 * exposes seven of its descendants as non-null typed fields. inflate builds the tree and hands it
 * to bind, which either resolves every id or throws. The private constructor only stores what bind
 * found.
 */
package com.dorritro.ec002.user.databinding;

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

import com.dorritro.ec002.lib_base.widget.CustomTextView;
import com.dorritro.ec002.user.R;

public final class UserICollectorDetailActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatusBg;

  @NonNull
  public final RelativeLayout rlyConfigNet;

  @NonNull
  public final RelativeLayout rlyCurrents;

  @NonNull
  public final CustomTextView tvCurrents;

  @NonNull
  public final CustomTextView tvCurrentsUnit;

  @NonNull
  public final TextView tvStatusText;

  /**
   * Typed only as View, so bind accepts any view that carries the view_status id, and callers need
   * a cast to reach subclass methods.
   */
  @NonNull
  public final View viewStatus;

  private UserICollectorDetailActBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStatusBg, @NonNull RelativeLayout rlyConfigNet,
      @NonNull RelativeLayout rlyCurrents, @NonNull CustomTextView tvCurrents,
      @NonNull CustomTextView tvCurrentsUnit, @NonNull TextView tvStatusText,
      @NonNull View viewStatus) {
    this.rootView = rootView;
    this.ivStatusBg = ivStatusBg;
    this.rlyConfigNet = rlyConfigNet;
    this.rlyCurrents = rlyCurrents;
    this.tvCurrents = tvCurrents;
    this.tvCurrentsUnit = tvCurrentsUnit;
    this.tvStatusText = tvStatusText;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserICollectorDetailActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserICollectorDetailActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so this method, not the inflater, decides whether to attach, and the
    // binding always wraps the new root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.user_i_collector_detail_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the seven ids in field order and stops at the first null. findChildViewById is generic,
   * so if tv_currents holds a view that is not a CustomTextView, the assignment throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static UserICollectorDetailActBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.iv_status_bg;
      ImageView ivStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusBg == null) {
        break missingId;
      }

      id = R.id.rly_config_net;
      RelativeLayout rlyConfigNet = ViewBindings.findChildViewById(rootView, id);
      if (rlyConfigNet == null) {
        break missingId;
      }

      id = R.id.rly_currents;
      RelativeLayout rlyCurrents = ViewBindings.findChildViewById(rootView, id);
      if (rlyCurrents == null) {
        break missingId;
      }

      id = R.id.tv_currents;
      CustomTextView tvCurrents = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrents == null) {
        break missingId;
      }

      id = R.id.tv_currents_unit;
      CustomTextView tvCurrentsUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentsUnit == null) {
        break missingId;
      }

      id = R.id.tv_status_text;
      TextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching getRoot's declared type.
      return new UserICollectorDetailActBinding((LinearLayout) rootView, ivStatusBg, rlyConfigNet,
          rlyCurrents, tvCurrents, tvCurrentsUnit, tvStatusText, viewStatus);
    }
    // Only the first missing id in lookup order reaches this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

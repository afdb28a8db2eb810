/*
 * Binds the user_i_collector_bind_act layout, whose root is a RelativeLayout, to a LinearLayout, a
 * NestedScrollView and three TextViews. Both inflate overloads end in bind, which also accepts a
 * root inflated elsewhere. bind looks the five views up by id, stops at the first missing one, and
 * otherwise hands them to the private constructor.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.user.R;

public final class UserICollectorBindActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llySecTips;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView tvBindCollector;

  @NonNull
  public final TextView tvStatement;

  @NonNull
  public final TextView tvTips;

  private UserICollectorBindActBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llySecTips, @NonNull NestedScrollView nsv,
      @NonNull TextView tvBindCollector, @NonNull TextView tvStatement, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.llySecTips = llySecTips;
    this.nsv = nsv;
    this.tvBindCollector = tvBindCollector;
    this.tvStatement = tvStatement;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserICollectorBindActBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes produce no layout params, and the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserICollectorBindActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root for bind; attaching happens by
    // hand afterwards, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.user_i_collector_bind_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserICollectorBindActBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run lly_sec_tips, nsv, tv_bind_collector, tv_statement, tv_tips; if tv_statement is
    // missing, id is left at R.id.tv_statement and tv_tips goes unchecked.
    missingId: {
      id = R.id.lly_sec_tips;
      LinearLayout llySecTips = ViewBindings.findChildViewById(rootView, id);
      if (llySecTips == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.tv_bind_collector;
      TextView tvBindCollector = ViewBindings.findChildViewById(rootView, id);
      if (tvBindCollector == null) {
        break missingId;
      }

      id = R.id.tv_statement;
      TextView tvStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvStatement == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is a RelativeLayout.
      return new UserICollectorBindActBinding((RelativeLayout) rootView, llySecTips, nsv,
          tvBindCollector, tvStatement, tvTips);
    }
    // The integer id is turned into its resource name so the error identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the home_item_coulomb layout to typed fields, following the same inflate-then-bind path as
 * the other bindings here. bind looks up ten children in order and stops with an exception at the
 * first id it cannot find. One child, view_empty, is an included layout: bind wraps it in its own
 * LayoutChargeHistoryEmptyBinding, so callers reach its views through that nested binding. The
 * root here has no separate field and is reached only through getRoot.
 */
package com.dorritro.ec002.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.home.R;
import com.dorritro.ec002.lib_base.widget.CustomTextView;

public final class HomeItemCoulombBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llyContent;

  @NonNull
  public final LinearLayout llyDate;

  @NonNull
  public final RelativeLayout rlyDateTotal;

  @NonNull
  public final CustomTextView tvChargingDate;

  @NonNull
  public final CustomTextView tvCoulomb;

  @NonNull
  public final CustomTextView tvDuration;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTotalCapacity;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Nested binding for the included view_empty layout, built by
   * LayoutChargeHistoryEmptyBinding.bind on the child found under that id.
   */
  @NonNull
  public final LayoutChargeHistoryEmptyBinding viewEmpty;

  private HomeItemCoulombBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llyContent, @NonNull LinearLayout llyDate,
      @NonNull RelativeLayout rlyDateTotal, @NonNull CustomTextView tvChargingDate,
      @NonNull CustomTextView tvCoulomb, @NonNull CustomTextView tvDuration,
      @NonNull CustomTextView tvTime, @NonNull CustomTextView tvTotalCapacity,
      @NonNull TextView tvTotalCount, @NonNull LayoutChargeHistoryEmptyBinding viewEmpty) {
    this.rootView = rootView;
    this.llyContent = llyContent;
    this.llyDate = llyDate;
    this.rlyDateTotal = rlyDateTotal;
    this.tvChargingDate = tvChargingDate;
    this.tvCoulomb = tvCoulomb;
    this.tvDuration = tvDuration;
    this.tvTime = tvTime;
    this.tvTotalCapacity = tvTotalCapacity;
    this.tvTotalCount = tvTotalCount;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemCoulombBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemCoulombBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent only shapes layout params, and
    // adding to it happens below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_coulomb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemCoulombBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: id is set before each search so a break reports the first missing view; a
    // full match returns from inside the block.
    missingId: {
      id = R.id.lly_content;
      LinearLayout llyContent = ViewBindings.findChildViewById(rootView, id);
      if (llyContent == null) {
        break missingId;
      }

      id = R.id.lly_date;
      LinearLayout llyDate = ViewBindings.findChildViewById(rootView, id);
      if (llyDate == null) {
        break missingId;
      }

      id = R.id.rly_date_total;
      // Declared as RelativeLayout, so a view of another class under this id throws
      // ClassCastException on assignment rather than the missing-id error.
      RelativeLayout rlyDateTotal = ViewBindings.findChildViewById(rootView, id);
      if (rlyDateTotal == null) {
        break missingId;
      }

      id = R.id.tv_charging_date;
      CustomTextView tvChargingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChargingDate == null) {
        break missingId;
      }

      id = R.id.tv_coulomb;
      CustomTextView tvCoulomb = ViewBindings.findChildViewById(rootView, id);
      if (tvCoulomb == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      CustomTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total_capacity;
      CustomTextView tvTotalCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCapacity == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.view_empty;
      // Looked up as a plain View because only its presence is checked here; its inner views are
      // resolved by the nested bind on the next line, so a failure inside the included layout
      // comes from that call.
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      LayoutChargeHistoryEmptyBinding binding_viewEmpty = LayoutChargeHistoryEmptyBinding.bind(viewEmpty);

      // The root is cast only here, so a root that is not a RelativeLayout passes all ten lookups
      // and then throws ClassCastException.
      return new HomeItemCoulombBinding((RelativeLayout) rootView, llyContent, llyDate,
          rlyDateTotal, tvChargingDate, tvCoulomb, tvDuration, tvTime, tvTotalCapacity, tvTotalCount,
          binding_viewEmpty);
    }
    // Converts the saved id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

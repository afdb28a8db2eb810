/*
 * Wraps the item_record_screening layout: a LinearLayout root holding six required children, one
 * of which is a TagFlowLayout. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each child by ID in a fixed order and returns a binding only when all six are
 * present. Otherwise it reports the first absent ID. Callers then use the public final fields
 * directly; the binding itself holds no other state.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ItemRecordScreeningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final LinearLayout llyMore;

  @NonNull
  public final LinearLayout llyNoData;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, which supplies every argument
   * non-null.
   */
  private ItemRecordScreeningBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHelp,
      @NonNull LinearLayout llyMore, @NonNull LinearLayout llyNoData,
      @NonNull TagFlowLayout tagFlowLayout, @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHelp = ivHelp;
    this.llyMore = llyMore;
    this.llyNoData = llyNoData;
    this.tagFlowLayout = tagFlowLayout;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordScreeningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordScreeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own root; if attachToParent is true it is
    // added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_record_screening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordScreeningBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared; if several children are missing, only
      // the first one in this order is reported.
      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.lly_more;
      LinearLayout llyMore = ViewBindings.findChildViewById(rootView, id);
      if (llyMore == null) {
        break missingId;
      }

      id = R.id.lly_no_data;
      LinearLayout llyNoData = ViewBindings.findChildViewById(rootView, id);
      if (llyNoData == null) {
        break missingId;
      }

      id = R.id.tag_flow_layout;
      // The lookup's result is cast to TagFlowLayout on assignment, so a view with this ID of
      // another type throws ClassCastException rather than breaking out.
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six children exist; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemRecordScreeningBinding((LinearLayout) rootView, ivHelp, llyMore, llyNoData,
          tagFlowLayout, tvMore, tvTitle);
    }
    // id holds the last ID assigned before the break, which is the missing child's ID, turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

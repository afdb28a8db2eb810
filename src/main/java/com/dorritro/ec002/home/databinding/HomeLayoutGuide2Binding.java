/*
 * Binds the home_layout_guide_2 layout, which has the same status bar, containers and name text as
 * the first guide page, plus its own next and skip texts and a time text. inflate builds the view
 * tree from the layout resource and hands the root to bind. bind finds all seven required children
 * by id in the order they are declared. It either returns a fully populated instance or throws a
 * NullPointerException naming the first id it could not find.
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

public final class HomeLayoutGuide2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View homeStatusBar;

  @NonNull
  public final LinearLayout llyBottom;

  @NonNull
  public final RelativeLayout llyTop;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final TextView tvNext2;

  @NonNull
  public final TextView tvSkip2;

  @NonNull
  public final CustomTextView tvTime;

  private HomeLayoutGuide2Binding(@NonNull RelativeLayout rootView, @NonNull View homeStatusBar,
      @NonNull LinearLayout llyBottom, @NonNull RelativeLayout llyTop,
      @NonNull CustomTextView tvName, @NonNull TextView tvNext2, @NonNull TextView tvSkip2,
      @NonNull CustomTextView tvTime) {
    this.rootView = rootView;
    this.homeStatusBar = homeStatusBar;
    this.llyBottom = llyBottom;
    this.llyTop = llyTop;
    this.tvName = tvName;
    this.tvNext2 = tvNext2;
    this.tvSkip2 = tvSkip2;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view itself, while a non-null parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.home_layout_guide_2, parent, false);
    // parent is dereferenced here, so callers passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutGuide2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child view can be reported by name.
    int id;
    missingId: {
      id = R.id.home_status_bar;
      View homeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (homeStatusBar == null) {
        break missingId;
      }

      id = R.id.lly_bottom;
      LinearLayout llyBottom = ViewBindings.findChildViewById(rootView, id);
      if (llyBottom == null) {
        break missingId;
      }

      id = R.id.lly_top;
      RelativeLayout llyTop = ViewBindings.findChildViewById(rootView, id);
      if (llyTop == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_next_2;
      TextView tvNext2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNext2 == null) {
        break missingId;
      }

      id = R.id.tv_skip_2;
      TextView tvSkip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip2 == null) {
        break missingId;
      }

      // tv_time is checked last, so a layout lacking only this view still runs every earlier
      // lookup before failing.
      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // All seven children are non-null at this point; the cast fails with ClassCastException if
      // the bound root is not a RelativeLayout.
      return new HomeLayoutGuide2Binding((RelativeLayout) rootView, homeStatusBar, llyBottom, llyTop,
          tvName, tvNext2, tvSkip2, tvTime);
    }
    // id holds whichever lookup broke out of the block, and getResourceName turns it into the
    // package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

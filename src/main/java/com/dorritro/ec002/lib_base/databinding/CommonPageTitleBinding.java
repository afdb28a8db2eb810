/*
 * Binds the common_page_title layout, whose RelativeLayout root holds a close ImageView, three
 * LinearLayout containers, two TextViews and a bottom line view. inflate creates the tree
 * detached, attaches it to the parent only on request, and hands it to bind. bind fetches seven
 * children by id in declaration order and fails with a NullPointerException naming the first one
 * absent. The root is also exposed as pageToolbar, so getRoot and that field return the same
 * RelativeLayout.
 */
package com.dorritro.ec002.lib_base.databinding;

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

import com.dorritro.ec002.lib_base.R;

public final class CommonPageTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeftClose;

  @NonNull
  public final LinearLayout llyLeftBack;

  @NonNull
  public final LinearLayout llyTitleLeft;

  @NonNull
  public final LinearLayout llyTitleRight;

  /**
   * Not looked up: bind assigns the root itself here.
   */
  @NonNull
  public final RelativeLayout pageToolbar;

  @NonNull
  public final TextView tvLeftText;

  @NonNull
  public final TextView tvPageLabel;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewTitleBottomLine;

  private CommonPageTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeftClose,
      @NonNull LinearLayout llyLeftBack, @NonNull LinearLayout llyTitleLeft,
      @NonNull LinearLayout llyTitleRight, @NonNull RelativeLayout pageToolbar,
      @NonNull TextView tvLeftText, @NonNull TextView tvPageLabel,
      @NonNull View viewTitleBottomLine) {
    this.rootView = rootView;
    this.ivLeftClose = ivLeftClose;
    this.llyLeftBack = llyLeftBack;
    this.llyTitleLeft = llyTitleLeft;
    this.llyTitleRight = llyTitleRight;
    this.pageToolbar = pageToolbar;
    this.tvLeftText = tvLeftText;
    this.tvPageLabel = tvPageLabel;
    this.viewTitleBottomLine = viewTitleBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_page_title, parent, false);
    // Attaching needs a non-null parent. The inflate call above passed false, so this addView is
    // the only attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPageTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_left_close;
      ImageView ivLeftClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftClose == null) {
        break missingId;
      }

      id = R.id.lly_left_back;
      LinearLayout llyLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (llyLeftBack == null) {
        break missingId;
      }

      id = R.id.lly_title_left;
      LinearLayout llyTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (llyTitleLeft == null) {
        break missingId;
      }

      id = R.id.lly_title_right;
      LinearLayout llyTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (llyTitleRight == null) {
        break missingId;
      }

      // Between the lly_title_right and tv_left_text lookups the root is cast rather than
      // searched. A root of any other type throws ClassCastException before the remaining lookups
      // run.
      RelativeLayout pageToolbar = (RelativeLayout) rootView;

      id = R.id.tv_left_text;
      TextView tvLeftText = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftText == null) {
        break missingId;
      }

      id = R.id.tv_page_label;
      TextView tvPageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPageLabel == null) {
        break missingId;
      }

      id = R.id.view_title_bottom_line;
      View viewTitleBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBottomLine == null) {
        break missingId;
      }

      return new CommonPageTitleBinding((RelativeLayout) rootView, ivLeftClose, llyLeftBack,
          llyTitleLeft, llyTitleRight, pageToolbar, tvLeftText, tvPageLabel, viewTitleBottomLine);
    }
    // Example: if tv_page_label is absent, id still holds R.id.tv_page_label from its last
    // assignment, so the exception names that view even though the five earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

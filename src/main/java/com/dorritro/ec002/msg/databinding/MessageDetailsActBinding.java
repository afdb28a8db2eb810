/*
 * Holds typed references to the views of the message_details_act layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and hand it to bind. bind looks up
 * ten child views by id and either returns a binding holding all of them or throws. The fields are
 * final, so a binding is tied to one inflated tree, and getRoot returns the view to show.
 */
package com.dorritro.ec002.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dorritro.ec002.msg.R;

public final class MessageDetailsActBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout linearBack;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewTop;

  /**
   * Private, so only bind creates instances, and only after every view was found; that keeps each
   * NonNull field non-null.
   */
  private MessageDetailsActBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull AppBarLayout appBar, @NonNull ImageView ivImg,
                                   @NonNull LinearLayout linearBack, @NonNull LinearLayout linearLayout,
                                   @NonNull TextView tvBack, @NonNull TextView tvTime, @NonNull TextView tvTitle,
                                   @NonNull View viewLine, @NonNull View viewLine2, @NonNull View viewTop) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivImg = ivImg;
    this.linearBack = linearBack;
    this.linearLayout = linearLayout;
    this.tvBack = tvBack;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDetailsActBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDetailsActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters, and attaching is done
    // by hand below. A null parent with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.message_details_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDetailsActBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching. A break out of this labelled block
    // therefore leaves id naming the first view not found, checked in order from appBar to
    // viewTop.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.linear_back;
      LinearLayout linearBack = ViewBindings.findChildViewById(rootView, id);
      if (linearBack == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new MessageDetailsActBinding((ConstraintLayout) rootView, appBar, ivImg, linearBack,
          linearLayout, tvBack, tvTime, tvTitle, viewLine, viewLine2, viewTop);
    }
    // getResourceName turns the integer id into its package:type/name form, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

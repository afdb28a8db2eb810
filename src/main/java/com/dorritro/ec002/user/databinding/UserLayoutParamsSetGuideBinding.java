/*
 * Exposes the status bar spacer, the top bar and the bottom area of the parameter setup guide
 * layout as typed fields. Construction always goes through bind, which checks three children in
 * order and throws on the first absent one. inflate only prepares the root and optionally attaches
 * it before delegating to bind.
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

import com.dorritro.ec002.user.R;

public final class UserLayoutParamsSetGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View homeStatusBar;

  /**
   * bind assigns the result of findChildViewById to this type, so the view with ID lly_bottom must
   * be a RelativeLayout or that assignment throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llyBottom;

  @NonNull
  public final LinearLayout llyTop;

  private UserLayoutParamsSetGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull View homeStatusBar, @NonNull RelativeLayout llyBottom,
      @NonNull LinearLayout llyTop) {
    this.rootView = rootView;
    this.homeStatusBar = homeStatusBar;
    this.llyBottom = llyBottom;
    this.llyTop = llyTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutParamsSetGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutParamsSetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The view is added afterwards so that bind
    // still receives the layout root, and a null parent with attachToParent true makes addView
    // fail.
    View root = inflater.inflate(R.layout.user_layout_params_set_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutParamsSetGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_status_bar;
      View homeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (homeStatusBar == null) {
        break missingId;
      }

      id = R.id.lly_bottom;
      RelativeLayout llyBottom = ViewBindings.findChildViewById(rootView, id);
      if (llyBottom == null) {
        break missingId;
      }

      id = R.id.lly_top;
      LinearLayout llyTop = ViewBindings.findChildViewById(rootView, id);
      if (llyTop == null) {
        break missingId;
      }

      return new UserLayoutParamsSetGuideBinding((RelativeLayout) rootView, homeStatusBar,
          llyBottom, llyTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null access to the children of the home_layout_guide_1 layout: a status bar
 * view, top and bottom containers, a name text, and the next and skip text views. Both inflate
 * overloads turn the layout resource into a view tree and pass its root to bind. bind can also be
 * called on a tree inflated elsewhere. It finds the six required children by id in a fixed order
 * and builds the instance only when all are present; the first one that is absent ends the search
 * with a NullPointerException naming that id.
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

public final class HomeLayoutGuide1Binding implements ViewBinding {
  /**
   * Exposed only through getRoot; the cast in bind means the layout's root element has to be a
   * RelativeLayout.
   */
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
  public final TextView tvNext1;

  @NonNull
  public final TextView tvSkip1;

  private HomeLayoutGuide1Binding(@NonNull RelativeLayout rootView, @NonNull View homeStatusBar,
      @NonNull LinearLayout llyBottom, @NonNull RelativeLayout llyTop,
      @NonNull CustomTextView tvName, @NonNull TextView tvNext1, @NonNull TextView tvSkip1) {
    this.rootView = rootView;
    this.homeStatusBar = homeStatusBar;
    this.llyBottom = llyBottom;
    this.llyTop = llyTop;
    this.tvName = tvName;
    this.tvNext1 = tvNext1;
    this.tvSkip1 = tvSkip1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater uses parent only to build layout params and
    // returns the inflated root rather than parent; any attaching happens in the next step.
    View root = inflater.inflate(R.layout.home_layout_guide_1, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutGuide1Binding bind(@NonNull View rootView) {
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

      id = R.id.tv_next_1;
      TextView tvNext1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNext1 == null) {
        break missingId;
      }

      id = R.id.tv_skip_1;
      TextView tvSkip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new HomeLayoutGuide1Binding((RelativeLayout) rootView, homeStatusBar, llyBottom,
          llyTop, tvName, tvNext1, tvSkip1);
    }
    // Reached only through a break, so id still holds the failed lookup; if lly_top were absent,
    // home_status_bar and lly_bottom would already have been found and the message would carry
    // lly_top's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

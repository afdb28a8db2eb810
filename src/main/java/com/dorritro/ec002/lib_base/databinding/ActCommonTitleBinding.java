/*
 * Binds the act_common_title layout, a LinearLayout root wrapping a FrameLayout with id
 * fly_base_content. inflate builds the tree, optionally attaches it, and hands it to bind. bind
 * looks up that one child and throws NullPointerException naming its id when it is absent.
 */
package com.dorritro.ec002.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.lib_base.R;

public final class ActCommonTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flyBaseContent;

  /**
   * Same object as rootView: bind casts the root into this field instead of looking it up.
   */
  @NonNull
  public final LinearLayout llyParent;

  private ActCommonTitleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flyBaseContent, @NonNull LinearLayout llyParent) {
    this.rootView = rootView;
    this.flyBaseContent = flyBaseContent;
    this.llyParent = llyParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets the parent supply layout params without attaching. The addView below attaches
    // instead and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCommonTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.fly_base_content;
      FrameLayout flyBaseContent = ViewBindings.findChildViewById(rootView, id);
      if (flyBaseContent == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      LinearLayout llyParent = (LinearLayout) rootView;

      return new ActCommonTitleBinding((LinearLayout) rootView, flyBaseContent, llyParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

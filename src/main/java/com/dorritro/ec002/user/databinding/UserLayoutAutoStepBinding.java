/*
 * Holds typed references to the step image and the step tip text of the auto-step layout.
 * Instances come only from bind, reached either directly or through inflate, and the private
 * constructor means a binding always has both children present.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.user.R;

public final class UserLayoutAutoStepBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStepImg;

  @NonNull
  public final TextView tvStepTips;

  private UserLayoutAutoStepBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStepImg, @NonNull TextView tvStepTips) {
    this.rootView = rootView;
    this.ivStepImg = ivStepImg;
    this.tvStepTips = tvStepTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutAutoStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout parameters, and the view
    // stays unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutAutoStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_layout_auto_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutAutoStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so if both children are missing, only iv_step_img is reported,
      // because the first null breaks out at once.
      id = R.id.iv_step_img;
      ImageView ivStepImg = ViewBindings.findChildViewById(rootView, id);
      if (ivStepImg == null) {
        break missingId;
      }

      id = R.id.tv_step_tips;
      TextView tvStepTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTips == null) {
        break missingId;
      }

      return new UserLayoutAutoStepBinding((RelativeLayout) rootView, ivStepImg, tvStepTips);
    }
    // id holds the value of the failing lookup here and getResourceName resolves it for the
    // message; the exception is a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

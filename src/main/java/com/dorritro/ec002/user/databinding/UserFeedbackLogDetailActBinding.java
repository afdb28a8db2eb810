/*
 * Collects the root RelativeLayout and four child views of the user_feedback_log_detail_act layout
 * into typed final fields. inflate builds the layout and passes its root to bind, which looks up
 * each id in turn. It returns an instance only when all four are present and otherwise throws a
 * NullPointerException naming the first absent one.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.user.R;

public final class UserFeedbackLogDetailActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flFeedback;

  @NonNull
  public final LinearLayout llyBottom;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvResolved;

  /**
   * Private; bind is the only caller and supplies views already checked for null.
   */
  private UserFeedbackLogDetailActBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flFeedback, @NonNull LinearLayout llyBottom,
      @NonNull TextView tvContinue, @NonNull TextView tvResolved) {
    this.rootView = rootView;
    this.flFeedback = flFeedback;
    this.llyBottom = llyBottom;
    this.tvContinue = tvContinue;
    this.tvResolved = tvResolved;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFeedbackLogDetailActBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFeedbackLogDetailActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the layout root, not the parent. attachToParent
    // is honoured by the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_feedback_log_detail_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFeedbackLogDetailActBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked alphabetically: with both tv_continue and tv_resolved absent, the exception names
      // tv_continue.
      id = R.id.fl_feedback;
      FrameLayout flFeedback = ViewBindings.findChildViewById(rootView, id);
      if (flFeedback == null) {
        break missingId;
      }

      id = R.id.lly_bottom;
      LinearLayout llyBottom = ViewBindings.findChildViewById(rootView, id);
      if (llyBottom == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_resolved;
      TextView tvResolved = ViewBindings.findChildViewById(rootView, id);
      if (tvResolved == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout, or a ClassCastException follows even
      // though all ids were found.
      return new UserFeedbackLogDetailActBinding((RelativeLayout) rootView, flFeedback, llyBottom,
          tvContinue, tvResolved);
    }
    // Only reached by a break; id is the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

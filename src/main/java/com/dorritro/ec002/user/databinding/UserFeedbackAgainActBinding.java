/*
 * Collects the root and eight child views of the user_feedback_again_act layout into typed final
 * fields, so callers reach them without their own id lookups. Both inflate overloads inflate the
 * layout and pass its root to bind; bind can also be called directly on a view already inflated
 * from that layout. bind looks up each id in a fixed order and builds an instance only when all
 * eight are found, otherwise it throws naming the first absent id. An instance holds nothing but
 * these view references, and getRoot returns the root LinearLayout.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.user.R;

public final class UserFeedbackAgainActBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; callers get it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etFeedbackContent;

  @NonNull
  public final LinearLayout llyBack;

  @NonNull
  public final NestedScrollView nsvFeedback;

  @NonNull
  public final RelativeLayout rlyFeedbackLog;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvWords;

  /**
   * Private, so instances come only from bind, which passes each view only after checking it is
   * non-null.
   */
  private UserFeedbackAgainActBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditText etFeedbackContent, @NonNull LinearLayout llyBack,
      @NonNull NestedScrollView nsvFeedback, @NonNull RelativeLayout rlyFeedbackLog,
      @NonNull RecyclerView rvList, @NonNull TextView tvPageTitle, @NonNull TextView tvWords) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etFeedbackContent = etFeedbackContent;
    this.llyBack = llyBack;
    this.nsvFeedback = nsvFeedback;
    this.rlyFeedbackLog = rlyFeedbackLog;
    this.rvList = rvList;
    this.tvPageTitle = tvPageTitle;
    this.tvWords = tvWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFeedbackAgainActBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the root are not resolved against any
    // container, and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFeedbackAgainActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because inflating with attach true would return
    // the parent rather than the layout's root, and bind needs the root. The parent still supplies
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.user_feedback_again_act, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFeedbackAgainActBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are tried in alphabetical order. For example, if both rv_list and tv_words are absent,
      // the exception names rv_list.
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_feedback_content;
      EditText etFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackContent == null) {
        break missingId;
      }

      id = R.id.lly_back;
      LinearLayout llyBack = ViewBindings.findChildViewById(rootView, id);
      if (llyBack == null) {
        break missingId;
      }

      id = R.id.nsv_feedback;
      NestedScrollView nsvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (nsvFeedback == null) {
        break missingId;
      }

      id = R.id.rly_feedback_log;
      RelativeLayout rlyFeedbackLog = ViewBindings.findChildViewById(rootView, id);
      if (rlyFeedbackLog == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_words;
      TextView tvWords = ViewBindings.findChildViewById(rootView, id);
      if (tvWords == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout. A view of another type that holds
      // all eight ids fails here with ClassCastException.
      return new UserFeedbackAgainActBinding((LinearLayout) rootView, btnSubmit, etFeedbackContent,
          llyBack, nsvFeedback, rlyFeedbackLog, rvList, tvPageTitle, tvWords);
    }
    // This is reached only through a break, so id still holds the lookup that returned null and
    // the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

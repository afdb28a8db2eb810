/*
 * Wraps user_feedback_act, a screen rooted in a LinearLayout, in a holder that exposes sixteen
 * child views: a submit TextView, two EditTexts, two LinearLayouts, a NestedScrollView, two
 * RelativeLayouts, a RecyclerView and seven more TextViews. Either inflate overload builds the
 * tree and calls bind, and bind can also take a root inflated elsewhere. bind resolves all sixteen
 * views in a fixed order before constructing the holder, so a returned holder has every field set.
 * The first view not found ends binding with a NullPointerException carrying its resource name.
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

public final class UserFeedbackActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so no Button methods are available on it and click handling goes
   * through the View API.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etFeedbackContent;

  @NonNull
  public final EditText etSubject;

  @NonNull
  public final LinearLayout llSubmitSuccess;

  @NonNull
  public final LinearLayout llyBack;

  @NonNull
  public final NestedScrollView nsvFeedback;

  @NonNull
  public final RelativeLayout rlyFeedbackLog;

  @NonNull
  public final RelativeLayout rlyFeedbackType;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvFeedbackEmail;

  @NonNull
  public final TextView tvFeedbackType;

  @NonNull
  public final TextView tvFeedbackTypeTitle;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTitle;

  /**
   * tv_words is the last lookup, so its absence is reported only if all fifteen earlier views
   * exist.
   */
  @NonNull
  public final TextView tvWords;

  /**
   * Private, so instances come only from bind. The parameter order matches the lookup order in
   * bind.
   */
  private UserFeedbackActBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditText etFeedbackContent, @NonNull EditText etSubject,
      @NonNull LinearLayout llSubmitSuccess, @NonNull LinearLayout llyBack,
      @NonNull NestedScrollView nsvFeedback, @NonNull RelativeLayout rlyFeedbackLog,
      @NonNull RelativeLayout rlyFeedbackType, @NonNull RecyclerView rvList,
      @NonNull TextView tvFeedbackEmail, @NonNull TextView tvFeedbackType,
      @NonNull TextView tvFeedbackTypeTitle, @NonNull TextView tvPageTitle,
      @NonNull TextView tvSubject, @NonNull TextView tvTitle, @NonNull TextView tvWords) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etFeedbackContent = etFeedbackContent;
    this.etSubject = etSubject;
    this.llSubmitSuccess = llSubmitSuccess;
    this.llyBack = llyBack;
    this.nsvFeedback = nsvFeedback;
    this.rlyFeedbackLog = rlyFeedbackLog;
    this.rlyFeedbackType = rlyFeedbackType;
    this.rvList = rvList;
    this.tvFeedbackEmail = tvFeedbackEmail;
    this.tvFeedbackType = tvFeedbackType;
    this.tvFeedbackTypeTitle = tvFeedbackTypeTitle;
    this.tvPageTitle = tvPageTitle;
    this.tvSubject = tvSubject;
    this.tvTitle = tvTitle;
    this.tvWords = tvWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root held at construction; the child fields were all found beneath
    // it.
    return rootView;
  }

  @NonNull
  public static UserFeedbackActBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false, which leaves the root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFeedbackActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false. If attachToParent is true the root is added right
    // after, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.user_feedback_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFeedbackActBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups follow the field order, from btn_submit to tv_words. id is updated before each
      // one, so it always names the view currently being sought.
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

      id = R.id.et_subject;
      EditText etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.ll_submit_success;
      LinearLayout llSubmitSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llSubmitSuccess == null) {
        break missingId;
      }

      id = R.id.lly_back;
      LinearLayout llyBack = ViewBindings.findChildViewById(rootView, id);
      if (llyBack == null) {
        break missingId;
      }

      // Example from the middle: if nsv_feedback is missing, the five earlier views are found,
      // this check breaks, and the ten later lookups never run.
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

      id = R.id.rly_feedback_type;
      RelativeLayout rlyFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (rlyFeedbackType == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_feedback_email;
      TextView tvFeedbackEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackEmail == null) {
        break missingId;
      }

      id = R.id.tv_feedback_type;
      TextView tvFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackType == null) {
        break missingId;
      }

      id = R.id.tv_feedback_type_title;
      TextView tvFeedbackTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_words;
      TextView tvWords = ViewBindings.findChildViewById(rootView, id);
      if (tvWords == null) {
        break missingId;
      }

      // Reached only after all sixteen checks pass. The cast requires the root to be a
      // LinearLayout and otherwise throws ClassCastException.
      return new UserFeedbackActBinding((LinearLayout) rootView, btnSubmit, etFeedbackContent,
          etSubject, llSubmitSuccess, llyBack, nsvFeedback, rlyFeedbackLog, rlyFeedbackType, rvList,
          tvFeedbackEmail, tvFeedbackType, tvFeedbackTypeTitle, tvPageTitle, tvSubject, tvTitle,
          tvWords);
    }
    // Reached only through a break, so id is the first view that could not be found.
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

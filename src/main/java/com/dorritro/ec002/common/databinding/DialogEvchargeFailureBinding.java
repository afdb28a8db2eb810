/*
 * Gives typed access to the views of the charging-failure dialog layout. inflate loads the layout
 * and then bind looks up seven required child views by id, failing fast if any is absent. The
 * constructor is private, so bind is the only way to get an instance. getRoot hands back the
 * layout's LinearLayout root, and the binding holds nothing but these view references.
 */
package com.dorritro.ec002.common.databinding;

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

import com.dorritro.ec002.common.R;
import com.dorritro.ec002.lib_base.widget.CustomTextView;

/**
 * View binding for {@code dialog_evcharge_failure.xml}.
 */
public final class DialogEvchargeFailureBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so a layout whose top element is
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout llyContact;

  @NonNull
  public final LinearLayout llyFaq;

  @NonNull
  public final CustomTextView tvContact;

  @NonNull
  public final CustomTextView tvErrorCode;

  @NonNull
  public final TextView tvErrorCodeDes;

  @NonNull
  public final CustomTextView tvFaq;

  private DialogEvchargeFailureBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RelativeLayout llyContact, @NonNull LinearLayout llyFaq,
      @NonNull CustomTextView tvContact, @NonNull CustomTextView tvErrorCode,
      @NonNull TextView tvErrorCodeDes, @NonNull CustomTextView tvFaq) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llyContact = llyContact;
    this.llyFaq = llyFaq;
    this.tvContact = tvContact;
    this.tvErrorCode = tvErrorCode;
    this.tvErrorCodeDes = tvErrorCodeDes;
    this.tvFaq = tvFaq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code dialog_evcharge_failure.xml} and binds its views.
   * @param inflater the inflater used to load the layout
   * @return the object of {@link DialogEvchargeFailureBinding}
   */
  @NonNull
  public static DialogEvchargeFailureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEvchargeFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; parent, when non-null, only supplies layout
    // params, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.dialog_evcharge_failure, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEvchargeFailureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each search, so a break leaves it naming the view that was not found. For
    // example, if lly_faq is absent, the first two lookups pass, id ends as R.id.lly_faq, and the
    // exception names that view.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lly_contact;
      RelativeLayout llyContact = ViewBindings.findChildViewById(rootView, id);
      if (llyContact == null) {
        break missingId;
      }

      id = R.id.lly_faq;
      LinearLayout llyFaq = ViewBindings.findChildViewById(rootView, id);
      if (llyFaq == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      CustomTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_error_code;
      CustomTextView tvErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCode == null) {
        break missingId;
      }

      id = R.id.tv_error_code_des;
      TextView tvErrorCodeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCodeDes == null) {
        break missingId;
      }

      id = R.id.tv_faq;
      CustomTextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      // Reached only after all seven lookups found a view.
      return new DialogEvchargeFailureBinding((LinearLayout) rootView, ivClose, llyContact, llyFaq,
          tvContact, tvErrorCode, tvErrorCodeDes, tvFaq);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

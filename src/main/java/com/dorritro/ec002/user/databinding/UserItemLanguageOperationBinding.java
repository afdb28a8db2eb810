/*
 * Gives typed access to one row of a language list: a selected-mark image and a language name text
 * inside a RelativeLayout root. inflate builds the row and can attach it, then calls bind. bind
 * finds both children by id and throws a NullPointerException naming the first one missing.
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

public final class UserItemLanguageOperationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLanguageSelected;

  @NonNull
  public final TextView tvLanguage;

  private UserItemLanguageOperationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLanguageSelected, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.ivLanguageSelected = ivLanguageSelected;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemLanguageOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemLanguageOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching follows and only on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.user_item_language_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemLanguageOperationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Lookups follow field order, so with both children missing the message names
      // iv_language_selected.
      id = R.id.iv_language_selected;
      ImageView ivLanguageSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageSelected == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // The root is cast after both children are found. A root that is not a RelativeLayout throws
      // ClassCastException only once both children have been found.
      return new UserItemLanguageOperationBinding((RelativeLayout) rootView, ivLanguageSelected,
          tvLanguage);
    }
    // Converts the id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated tab layout, a RelativeLayout root holding a message-count TextView and a
 * tab-title TextView, in typed fields. Both inflate overloads inflate the layout detached and pass
 * the root to bind. bind is the only caller of the private constructor, and it builds the binding
 * only when both child ids are found.
 */
package com.dorritro.ec002.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.msg.R;

public final class MessageTabCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final TextView tvTabTitle;

  private MessageTabCustomLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvMessageCount, @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.tvMessageCount = tvMessageCount;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageTabCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTabCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attachment happens only through the addView
    // below; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.message_tab_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTabCustomLayoutBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so after a break out of the labelled block it names the view
    // that was missing, and the exception reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_message_count;
      TextView tvMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCount == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      return new MessageTabCustomLayoutBinding((RelativeLayout) rootView, tvMessageCount,
          tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

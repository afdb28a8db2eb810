/*
 * Holds typed references to the web page layout's content container and progress view under a
 * RelativeLayout root. inflate builds the layout and hands its root to bind, which finds both
 * children in order and throws if either is absent.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;
import com.dorritro.ec002.common.widget.WebProgress;

public final class CommonWebActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout webContent;

  @NonNull
  public final WebProgress webProgress;

  private CommonWebActBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout webContent,
      @NonNull WebProgress webProgress) {
    this.rootView = rootView;
    this.webContent = webContent;
    this.webProgress = webProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWebActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWebActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; attaching, when asked, is done
    // explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.common_web_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWebActBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // web_content is checked first, so if both views are missing the message names web_content.
      id = R.id.web_content;
      FrameLayout webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      id = R.id.web_progress;
      WebProgress webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      // The root cast comes after both lookups; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new CommonWebActBinding((RelativeLayout) rootView, webContent, webProgress);
    }
    // getResourceName converts the saved int id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

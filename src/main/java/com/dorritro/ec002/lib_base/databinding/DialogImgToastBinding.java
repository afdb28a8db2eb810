/*
 * Binds the dialog_img_toast layout, a LinearLayout root holding one GifImageView. inflate builds
 * the tree detached, attaches it to the parent only when requested, then calls bind. bind looks up
 * gif_content and either wraps root and view in a new binding or throws NullPointerException
 * naming that id.
 */
package com.dorritro.ec002.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.lib_base.R;

import pl.droidsonroids.gif.GifImageView;

public final class DialogImgToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView gifContent;

  private DialogImgToastBinding(@NonNull LinearLayout rootView, @NonNull GifImageView gifContent) {
    this.rootView = rootView;
    this.gifContent = gifContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImgToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImgToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The addView below does it instead and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_img_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImgToastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.gif_content;
      GifImageView gifContent = ViewBindings.findChildViewById(rootView, id);
      if (gifContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so any other root type throws ClassCastException.
      return new DialogImgToastBinding((LinearLayout) rootView, gifContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

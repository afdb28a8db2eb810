/*
 * Wraps the loading-dialog layout so callers get its GIF view, Lottie animation, progress bar and
 * message text as typed fields instead of repeated lookups. Both inflate overloads end in bind,
 * which resolves each child by id, reuses the root LinearLayout as libProgressLl, and only then
 * builds the instance. If any child is absent, bind throws an exception naming that id.
 */
package com.dorritro.ec002.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.ec002.lib_base.R;

import pl.droidsonroids.gif.GifImageView;

public final class DialogLoadingProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView gifLoading;

  @NonNull
  public final LottieAnimationView lavLoading;

  /**
   * This is the same object as the root view, not a child, because bind assigns the cast root to
   * it.
   */
  @NonNull
  public final LinearLayout libProgressLl;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView tvLoadingMsg;

  private DialogLoadingProgressBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView gifLoading, @NonNull LottieAnimationView lavLoading,
      @NonNull LinearLayout libProgressLl, @NonNull ProgressBar progressLoading,
      @NonNull TextView tvLoadingMsg) {
    this.rootView = rootView;
    this.gifLoading = gifLoading;
    this.lavLoading = lavLoading;
    this.libProgressLl = libProgressLl;
    this.progressLoading = progressLoading;
    this.tvLoadingMsg = tvLoadingMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout attributes on the root that need a parent's LayoutParams are not
   * applied until the caller adds getRoot somewhere.
   */
  @NonNull
  public static DialogLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root for bind rather
    // than the parent. parent only supplies LayoutParams, and attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_loading_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.gif_loading;
      GifImageView gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      // No lookup is done here: the root is reused, and the cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      LinearLayout libProgressLl = (LinearLayout) rootView;

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_msg;
      TextView tvLoadingMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMsg == null) {
        break missingId;
      }

      return new DialogLoadingProgressBinding((LinearLayout) rootView, gifLoading, lavLoading,
          libProgressLl, progressLoading, tvLoadingMsg);
    }
    // Checks run in field order, so if both gif_loading and tv_loading_msg are absent, the message
    // names only gif_loading, given as its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the seek bar layout, giving typed access to an ImageView, a SeekBar and a CustomTextView
 * inside a RelativeLayout root. inflate produces the root and passes it to bind, which can also be
 * used on an existing root. bind looks the three views up by ID in a fixed order and returns a
 * binding only when each one is found.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;
import com.dorritro.ec002.lib_base.widget.CustomTextView;

public final class LayoutSeekbarCurrentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCurrentImg;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final CustomTextView tvCurrent;

  private LayoutSeekbarCurrentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCurrentImg, @NonNull SeekBar seekBar, @NonNull CustomTextView tvCurrent) {
    this.rootView = rootView;
    this.ivCurrentImg = ivCurrentImg;
    this.seekBar = seekBar;
    this.tvCurrent = tvCurrent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeekbarCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeekbarCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_seekbar_current, parent, false);
    // Attachment is manual because inflate was called with false. A null parent with
    // attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeekbarCurrentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Lookups run image, seek bar, text, and the first miss exits with id on that view. For
    // example, a missing seek bar reports seek_bar even if tv_current is absent too.
    missingId: {
      id = R.id.iv_current_img;
      ImageView ivCurrentImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentImg == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_current;
      CustomTextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutSeekbarCurrentBinding((RelativeLayout) rootView, ivCurrentImg, seekBar,
          tvCurrent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

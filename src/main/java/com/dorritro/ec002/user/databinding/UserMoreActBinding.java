/*
 * Binds layout user_more_act, whose root is a LinearLayout, to nine child views: four
 * SettingItemLayout views, a RelativeLayout, an ImageView, a TextView, a Switch and a plain View.
 * The inflate overloads produce the tree and pass its root to bind. bind resolves each id in order
 * and constructs the binding only after all nine are found. Instances come only from bind, so a
 * caller never sees a null public field.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.widget.SettingItemLayout;
import com.dorritro.ec002.user.R;

public final class UserMoreActBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPushImg;

  @NonNull
  public final RelativeLayout rlyPush;

  @NonNull
  public final SettingItemLayout silAbout;

  @NonNull
  public final SettingItemLayout silGuide;

  @NonNull
  public final SettingItemLayout silLanguage;

  @NonNull
  public final SettingItemLayout silVersion;

  @NonNull
  public final Switch swhPush;

  @NonNull
  public final TextView tvPush;

  /**
   * Typed as plain View, so any view class carrying id view_bottom_interval satisfies bind.
   */
  @NonNull
  public final View viewBottomInterval;

  private UserMoreActBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPushImg,
      @NonNull RelativeLayout rlyPush, @NonNull SettingItemLayout silAbout,
      @NonNull SettingItemLayout silGuide, @NonNull SettingItemLayout silLanguage,
      @NonNull SettingItemLayout silVersion, @NonNull Switch swhPush, @NonNull TextView tvPush,
      @NonNull View viewBottomInterval) {
    this.rootView = rootView;
    this.ivPushImg = ivPushImg;
    this.rlyPush = rlyPush;
    this.silAbout = silAbout;
    this.silGuide = silGuide;
    this.silLanguage = silLanguage;
    this.silVersion = silVersion;
    this.swhPush = swhPush;
    this.tvPush = tvPush;
    this.viewBottomInterval = viewBottomInterval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMoreActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMoreActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params for the root
    // without adding it; the optional addView follows so bind still receives this layout's root.
    View root = inflater.inflate(R.layout.user_more_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMoreActBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_push_img;
      ImageView ivPushImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPushImg == null) {
        break missingId;
      }

      id = R.id.rly_push;
      RelativeLayout rlyPush = ViewBindings.findChildViewById(rootView, id);
      if (rlyPush == null) {
        break missingId;
      }

      id = R.id.sil_about;
      SettingItemLayout silAbout = ViewBindings.findChildViewById(rootView, id);
      if (silAbout == null) {
        break missingId;
      }

      id = R.id.sil_guide;
      SettingItemLayout silGuide = ViewBindings.findChildViewById(rootView, id);
      if (silGuide == null) {
        break missingId;
      }

      id = R.id.sil_language;
      SettingItemLayout silLanguage = ViewBindings.findChildViewById(rootView, id);
      if (silLanguage == null) {
        break missingId;
      }

      id = R.id.sil_version;
      SettingItemLayout silVersion = ViewBindings.findChildViewById(rootView, id);
      if (silVersion == null) {
        break missingId;
      }

      id = R.id.swh_push;
      // Switch is android.widget.Switch, so the view with id swh_push must be that class or a
      // subclass.
      Switch swhPush = ViewBindings.findChildViewById(rootView, id);
      if (swhPush == null) {
        break missingId;
      }

      id = R.id.tv_push;
      TextView tvPush = ViewBindings.findChildViewById(rootView, id);
      if (tvPush == null) {
        break missingId;
      }

      id = R.id.view_bottom_interval;
      View viewBottomInterval = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomInterval == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast of rootView assumes the bound tree's
      // root is a LinearLayout.
      return new UserMoreActBinding((LinearLayout) rootView, ivPushImg, rlyPush, silAbout, silGuide,
          silLanguage, silVersion, swhPush, tvPush, viewBottomInterval);
    }
    // Runs only after a break; e.g. if sil_guide is absent, id equals R.id.sil_guide and
    // sil_language onward is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

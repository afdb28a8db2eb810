/*
 * Binds layout user_other_voice_act, keeping its root LinearLayout and one RelativeLayout child
 * with id rly_voice. The inflate overloads build the tree, and bind checks for the child before
 * calling the private constructor, so an instance always holds both views.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.user.R;

public final class UserOtherVoiceActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlyVoice;

  private UserOtherVoiceActBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlyVoice) {
    this.rootView = rootView;
    this.rlyVoice = rlyVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserOtherVoiceActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOtherVoiceActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false and addView is done by hand, so bind is given the layout's root;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.user_other_voice_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOtherVoiceActBinding bind(@NonNull View rootView) {
    // id is set before the lookup so that, after break leaves the labeled block, the thrown
    // message can name rly_voice.
    int id;
    missingId: {
      id = R.id.rly_voice;
      RelativeLayout rlyVoice = ViewBindings.findChildViewById(rootView, id);
      if (rlyVoice == null) {
        break missingId;
      }

      return new UserOtherVoiceActBinding((LinearLayout) rootView, rlyVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

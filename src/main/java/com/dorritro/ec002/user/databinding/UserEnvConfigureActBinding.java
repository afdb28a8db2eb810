/*
 * Wraps user_env_configure_act, rooted in a LinearLayout, in a holder that exposes a text field, a
 * RadioGroup and six RadioButtons: radio_1 through radio_5 and radio_custom. Inflation and binding
 * are separate steps: inflate builds the tree and optionally adds it to a parent, then bind
 * resolves all eight child views. The holder is created only after every lookup has succeeded, so
 * its fields never hold null. Otherwise a NullPointerException names the first missing ID.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.user.R;

public final class UserEnvConfigureActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEnv;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final RadioButton radio4;

  @NonNull
  public final RadioButton radio5;

  @NonNull
  public final RadioButton radioCustom;

  /**
   * Bound as its own field, separate from the buttons; its lookup comes last, after all six
   * buttons.
   */
  @NonNull
  public final RadioGroup rgUrl;

  private UserEnvConfigureActBinding(@NonNull LinearLayout rootView, @NonNull EditText etEnv,
      @NonNull RadioButton radio1, @NonNull RadioButton radio2, @NonNull RadioButton radio3,
      @NonNull RadioButton radio4, @NonNull RadioButton radio5, @NonNull RadioButton radioCustom,
      @NonNull RadioGroup rgUrl) {
    this.rootView = rootView;
    this.etEnv = etEnv;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.radio5 = radio5;
    this.radioCustom = radioCustom;
    this.rgUrl = rgUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserEnvConfigureActBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout parameters apply to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserEnvConfigureActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to inflate. Instead the root is added by addView below,
    // which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.user_env_configure_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserEnvConfigureActBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.et_env;
      EditText etEnv = ViewBindings.findChildViewById(rootView, id);
      if (etEnv == null) {
        break missingId;
      }

      // Each step overwrites id before searching, so a break leaves id on the failing view. For
      // example, with radio_3 absent, radio_1 and radio_2 are found and the message names radio_3.
      id = R.id.radio_1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio_2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio_3;
      RadioButton radio3 = ViewBindings.findChildViewById(rootView, id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.radio_4;
      RadioButton radio4 = ViewBindings.findChildViewById(rootView, id);
      if (radio4 == null) {
        break missingId;
      }

      id = R.id.radio_5;
      RadioButton radio5 = ViewBindings.findChildViewById(rootView, id);
      if (radio5 == null) {
        break missingId;
      }

      id = R.id.radio_custom;
      RadioButton radioCustom = ViewBindings.findChildViewById(rootView, id);
      if (radioCustom == null) {
        break missingId;
      }

      id = R.id.rg_url;
      RadioGroup rgUrl = ViewBindings.findChildViewById(rootView, id);
      if (rgUrl == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new UserEnvConfigureActBinding((LinearLayout) rootView, etEnv, radio1, radio2, radio3,
          radio4, radio5, radioCustom, rgUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

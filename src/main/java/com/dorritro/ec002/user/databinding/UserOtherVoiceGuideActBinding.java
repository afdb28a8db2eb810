/*
 * Binds layout user_other_voice_guide_act to its root LinearLayout, seven ImageView fields named
 * by step and one TextView. inflate builds the tree, and bind finds each child by id in field
 * order before handing them to the private constructor. Since bind is the constructor's only
 * caller, an instance is never built with a view missing.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.user.R;

public final class UserOtherVoiceGuideActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names track the ids: ivStep11Img is bound from iv_step_1_1_img and ivStep41Img from
   * iv_step_4_1_img.
   */
  @NonNull
  public final ImageView ivStep11Img;

  @NonNull
  public final ImageView ivStep12Img;

  @NonNull
  public final ImageView ivStep21Img;

  @NonNull
  public final ImageView ivStep22Img;

  @NonNull
  public final ImageView ivStep31Img;

  @NonNull
  public final ImageView ivStep32Img;

  @NonNull
  public final ImageView ivStep41Img;

  @NonNull
  public final TextView tvUseInstructions;

  /**
   * Private, so the only route to an instance is bind, which passes only views already checked for
   * null.
   */
  private UserOtherVoiceGuideActBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStep11Img, @NonNull ImageView ivStep12Img,
      @NonNull ImageView ivStep21Img, @NonNull ImageView ivStep22Img,
      @NonNull ImageView ivStep31Img, @NonNull ImageView ivStep32Img,
      @NonNull ImageView ivStep41Img, @NonNull TextView tvUseInstructions) {
    this.rootView = rootView;
    this.ivStep11Img = ivStep11Img;
    this.ivStep12Img = ivStep12Img;
    this.ivStep21Img = ivStep21Img;
    this.ivStep22Img = ivStep22Img;
    this.ivStep31Img = ivStep31Img;
    this.ivStep32Img = ivStep32Img;
    this.ivStep41Img = ivStep41Img;
    this.tvUseInstructions = tvUseInstructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserOtherVoiceGuideActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOtherVoiceGuideActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's own root; when
    // attachToParent is true it is added to parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.user_other_voice_guide_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOtherVoiceGuideActBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_step_1_1_img;
      ImageView ivStep11Img = ViewBindings.findChildViewById(rootView, id);
      if (ivStep11Img == null) {
        break missingId;
      }

      id = R.id.iv_step_1_2_img;
      ImageView ivStep12Img = ViewBindings.findChildViewById(rootView, id);
      if (ivStep12Img == null) {
        break missingId;
      }

      id = R.id.iv_step_2_1_img;
      ImageView ivStep21Img = ViewBindings.findChildViewById(rootView, id);
      if (ivStep21Img == null) {
        break missingId;
      }

      id = R.id.iv_step_2_2_img;
      ImageView ivStep22Img = ViewBindings.findChildViewById(rootView, id);
      if (ivStep22Img == null) {
        break missingId;
      }

      // If the step 1 and 2 images resolve but iv_step_3_1_img is absent, the break leaves id at
      // R.id.iv_step_3_1_img and the last three ids are never looked up.
      id = R.id.iv_step_3_1_img;
      ImageView ivStep31Img = ViewBindings.findChildViewById(rootView, id);
      if (ivStep31Img == null) {
        break missingId;
      }

      id = R.id.iv_step_3_2_img;
      ImageView ivStep32Img = ViewBindings.findChildViewById(rootView, id);
      if (ivStep32Img == null) {
        break missingId;
      }

      id = R.id.iv_step_4_1_img;
      ImageView ivStep41Img = ViewBindings.findChildViewById(rootView, id);
      if (ivStep41Img == null) {
        break missingId;
      }

      id = R.id.tv_use_instructions;
      TextView tvUseInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvUseInstructions == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout; bind on a view whose root has another class throws
      // ClassCastException here after all eight lookups succeed.
      return new UserOtherVoiceGuideActBinding((LinearLayout) rootView, ivStep11Img, ivStep12Img,
          ivStep21Img, ivStep22Img, ivStep31Img, ivStep32Img, ivStep41Img, tvUseInstructions);
    }
    // getResourceName gives the id's full resource name, e.g. one ending in id/iv_step_3_1_img,
    // which is appended to the fixed prefix of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

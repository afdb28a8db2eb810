/*
 * Binds the message_setting_act tree, a LinearLayout root, to sixteen typed final fields. There
 * are four each of ImageView, RelativeLayout, Switch and TextView, named for activity, email,
 * service and system messages. Both inflate overloads inflate the layout and hand the root to
 * bind. bind looks up every child by id in a fixed order and builds the binding only when all
 * sixteen are present. Otherwise it throws a NullPointerException naming the first missing one.
 */
package com.dorritro.ec002.msg.databinding;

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

import com.dorritro.ec002.msg.R;

public final class MessageSettingActBinding implements ViewBinding {
  /**
   * Private and returned through getRoot; the sixteen public fields are the child views the caller
   * works with.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActivityMsgImg;

  @NonNull
  public final ImageView ivEmailMsgImg;

  @NonNull
  public final ImageView ivServiceMsgImg;

  @NonNull
  public final ImageView ivSystemMsgImg;

  @NonNull
  public final RelativeLayout rlyActivityMsg;

  @NonNull
  public final RelativeLayout rlyEmail;

  @NonNull
  public final RelativeLayout rlyServiceMsg;

  @NonNull
  public final RelativeLayout rlySystemMsg;

  @NonNull
  public final Switch swhActivityMsg;

  @NonNull
  public final Switch swhEmailMsg;

  @NonNull
  public final Switch swhServiceMsg;

  @NonNull
  public final Switch swhSystemMsg;

  @NonNull
  public final TextView tvActivityMsg;

  @NonNull
  public final TextView tvEmailMsg;

  @NonNull
  public final TextView tvServiceMsg;

  @NonNull
  public final TextView tvSystemMsg;

  /**
   * Private, so only bind creates instances, and only once all sixteen lookups succeeded.
   * Arguments follow the field order: images, rows, switches, then texts.
   */
  private MessageSettingActBinding(@NonNull LinearLayout rootView,
                                   @NonNull ImageView ivActivityMsgImg, @NonNull ImageView ivEmailMsgImg,
                                   @NonNull ImageView ivServiceMsgImg, @NonNull ImageView ivSystemMsgImg,
                                   @NonNull RelativeLayout rlyActivityMsg, @NonNull RelativeLayout rlyEmail,
      @NonNull RelativeLayout rlyServiceMsg, @NonNull RelativeLayout rlySystemMsg,
      @NonNull Switch swhActivityMsg, @NonNull Switch swhEmailMsg, @NonNull Switch swhServiceMsg,
      @NonNull Switch swhSystemMsg, @NonNull TextView tvActivityMsg, @NonNull TextView tvEmailMsg,
      @NonNull TextView tvServiceMsg, @NonNull TextView tvSystemMsg) {
    this.rootView = rootView;
    this.ivActivityMsgImg = ivActivityMsgImg;
    this.ivEmailMsgImg = ivEmailMsgImg;
    this.ivServiceMsgImg = ivServiceMsgImg;
    this.ivSystemMsgImg = ivSystemMsgImg;
    this.rlyActivityMsg = rlyActivityMsg;
    this.rlyEmail = rlyEmail;
    this.rlyServiceMsg = rlyServiceMsg;
    this.rlySystemMsg = rlySystemMsg;
    this.swhActivityMsg = swhActivityMsg;
    this.swhEmailMsg = swhEmailMsg;
    this.swhServiceMsg = swhServiceMsg;
    this.swhSystemMsg = swhSystemMsg;
    this.tvActivityMsg = tvActivityMsg;
    this.tvEmailMsg = tvEmailMsg;
    this.tvServiceMsg = tvServiceMsg;
    this.tvSystemMsg = tvSystemMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSettingActBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's XML layout parameters are not applied until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSettingActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters. The addView below does the attaching,
    // so passing attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.message_setting_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSettingActBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so when a lookup returns null and breaks out of the
    // block, id still holds that view's id for the message below. Lookups run images first, then
    // rows, switches and texts.
    missingId: {
      id = R.id.iv_activity_msg_img;
      ImageView ivActivityMsgImg = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityMsgImg == null) {
        break missingId;
      }

      id = R.id.iv_email_msg_img;
      ImageView ivEmailMsgImg = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailMsgImg == null) {
        break missingId;
      }

      id = R.id.iv_service_msg_img;
      ImageView ivServiceMsgImg = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceMsgImg == null) {
        break missingId;
      }

      id = R.id.iv_system_msg_img;
      ImageView ivSystemMsgImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemMsgImg == null) {
        break missingId;
      }

      id = R.id.rly_activity_msg;
      RelativeLayout rlyActivityMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlyActivityMsg == null) {
        break missingId;
      }

      id = R.id.rly_email;
      RelativeLayout rlyEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlyEmail == null) {
        break missingId;
      }

      id = R.id.rly_service_msg;
      RelativeLayout rlyServiceMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlyServiceMsg == null) {
        break missingId;
      }

      id = R.id.rly_system_msg;
      RelativeLayout rlySystemMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlySystemMsg == null) {
        break missingId;
      }

      id = R.id.swh_activity_msg;
      // The view with this id must be an android.widget.Switch or a subclass of it; another widget
      // class would fail the assignment with ClassCastException. The same holds for the three
      // switches after it.
      Switch swhActivityMsg = ViewBindings.findChildViewById(rootView, id);
      if (swhActivityMsg == null) {
        break missingId;
      }

      id = R.id.swh_email_msg;
      Switch swhEmailMsg = ViewBindings.findChildViewById(rootView, id);
      if (swhEmailMsg == null) {
        break missingId;
      }

      id = R.id.swh_service_msg;
      Switch swhServiceMsg = ViewBindings.findChildViewById(rootView, id);
      if (swhServiceMsg == null) {
        break missingId;
      }

      id = R.id.swh_system_msg;
      Switch swhSystemMsg = ViewBindings.findChildViewById(rootView, id);
      if (swhSystemMsg == null) {
        break missingId;
      }

      id = R.id.tv_activity_msg;
      TextView tvActivityMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityMsg == null) {
        break missingId;
      }

      id = R.id.tv_email_msg;
      TextView tvEmailMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailMsg == null) {
        break missingId;
      }

      id = R.id.tv_service_msg;
      TextView tvServiceMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceMsg == null) {
        break missingId;
      }

      id = R.id.tv_system_msg;
      TextView tvSystemMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemMsg == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new MessageSettingActBinding((LinearLayout) rootView, ivActivityMsgImg, ivEmailMsgImg,
          ivServiceMsgImg, ivSystemMsgImg, rlyActivityMsg, rlyEmail, rlyServiceMsg, rlySystemMsg,
          swhActivityMsg, swhEmailMsg, swhServiceMsg, swhSystemMsg, tvActivityMsg, tvEmailMsg,
          tvServiceMsg, tvSystemMsg);
    }
    // getResourceName gives the package:type/name form of the failed id, so the exception message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

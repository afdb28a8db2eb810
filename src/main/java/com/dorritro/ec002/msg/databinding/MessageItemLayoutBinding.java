/*
 * Binds the message_item_layout tree, a RelativeLayout root, to typed final fields: a rounded
 * image, an unread marker and three text views. Both inflate overloads inflate the layout and pass
 * it to bind. bind finds five children by id and throws a NullPointerException naming the first
 * one absent. rlyParent needs no lookup because it is the root itself.
 */
package com.dorritro.ec002.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.widget.roundedimageview.RoundedImageView;
import com.dorritro.ec002.msg.R;

public final class MessageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivMsgImg;

  @NonNull
  public final ImageView ivUnread;

  @NonNull
  public final RelativeLayout rlyParent;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all five
   * lookups succeed.
   */
  private MessageItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivMsgImg, @NonNull ImageView ivUnread,
      @NonNull RelativeLayout rlyParent, @NonNull TextView tvSubTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMsgImg = ivMsgImg;
    this.ivUnread = ivUnread;
    this.rlyParent = rlyParent;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens by hand, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.message_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out of the block leaves it holding the id of the
    // missing view for the message below.
    missingId: {
      id = R.id.iv_msg_img;
      RoundedImageView ivMsgImg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgImg == null) {
        break missingId;
      }

      id = R.id.iv_unread;
      ImageView ivUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivUnread == null) {
        break missingId;
      }

      // rlyParent is the root view itself, so it is taken by cast instead of searched for among
      // the children. Like the cast in the return, it throws ClassCastException for a root that is
      // not a RelativeLayout.
      RelativeLayout rlyParent = (RelativeLayout) rootView;

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MessageItemLayoutBinding((RelativeLayout) rootView, ivMsgImg, ivUnread, rlyParent,
          tvSubTitle, tvTime, tvTitle);
    }
    // The id of the first failed lookup becomes its resource name, so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

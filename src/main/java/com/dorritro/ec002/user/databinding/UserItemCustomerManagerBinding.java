/*
 * Binds the R.layout.user_item_customer_manager tree under a RelativeLayout root and exposes its
 * views, including a CircleImageView and a nested RecyclerView, as non-null fields. inflate
 * creates the tree, and bind checks eleven ids in order, taking the root itself for
 * rlParentSceneManager. Any missing id ends in a NullPointerException naming it. The constructor
 * is private and only bind calls it.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.widget.CircleImageView;
import com.dorritro.ec002.user.R;

public final class UserItemCustomerManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the common.widget CircleImageView, so the iv_avtor view must be of that class or
   * assignable to it.
   */
  @NonNull
  public final CircleImageView ivAvtor;

  @NonNull
  public final ImageView ivPointer;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llyName;

  @NonNull
  public final LinearLayout llyParentContent;

  /**
   * bind only finds this list. It sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rcyDevice;

  /**
   * Same object as rootView and getRoot(); it is not found by id.
   */
  @NonNull
  public final RelativeLayout rlParentSceneManager;

  @NonNull
  public final RelativeLayout rlyFriend;

  /**
   * Declared as LinearLayout, so bind requires the rly_params view to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rlyParams;

  @NonNull
  public final TextView tvEmptyTips;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  private UserItemCustomerManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivAvtor, @NonNull ImageView ivPointer, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llyName, @NonNull LinearLayout llyParentContent,
      @NonNull RecyclerView rcyDevice, @NonNull RelativeLayout rlParentSceneManager,
      @NonNull RelativeLayout rlyFriend, @NonNull LinearLayout rlyParams,
      @NonNull TextView tvEmptyTips, @NonNull TextView tvUserEmail, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvtor = ivAvtor;
    this.ivPointer = ivPointer;
    this.ivSelect = ivSelect;
    this.llyName = llyName;
    this.llyParentContent = llyParentContent;
    this.rcyDevice = rcyDevice;
    this.rlParentSceneManager = rlParentSceneManager;
    this.rlyFriend = rlyFriend;
    this.rlyParams = rlyParams;
    this.tvEmptyTips = tvEmptyTips;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemCustomerManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemCustomerManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching, then adds the root by hand
    // when asked. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.user_item_customer_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in the order below. With iv_pointer and tv_user_name both absent, the error
   * names iv_pointer. A root that is not a RelativeLayout fails at the cast for
   * rlParentSceneManager, before rly_friend and later ids are checked.
   */
  @NonNull
  public static UserItemCustomerManagerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.iv_avtor;
      CircleImageView ivAvtor = ViewBindings.findChildViewById(rootView, id);
      if (ivAvtor == null) {
        break missingId;
      }

      id = R.id.iv_pointer;
      ImageView ivPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivPointer == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.lly_name;
      LinearLayout llyName = ViewBindings.findChildViewById(rootView, id);
      if (llyName == null) {
        break missingId;
      }

      id = R.id.lly_parent_content;
      LinearLayout llyParentContent = ViewBindings.findChildViewById(rootView, id);
      if (llyParentContent == null) {
        break missingId;
      }

      id = R.id.rcy_device;
      RecyclerView rcyDevice = ViewBindings.findChildViewById(rootView, id);
      if (rcyDevice == null) {
        break missingId;
      }

      // No lookup or null check here, so this step can only fail through the cast.
      RelativeLayout rlParentSceneManager = (RelativeLayout) rootView;

      id = R.id.rly_friend;
      RelativeLayout rlyFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlyFriend == null) {
        break missingId;
      }

      id = R.id.rly_params;
      LinearLayout rlyParams = ViewBindings.findChildViewById(rootView, id);
      if (rlyParams == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      TextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      id = R.id.tv_user_email;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Every local has passed its check, so the @NonNull fields all receive real views.
      return new UserItemCustomerManagerBinding((RelativeLayout) rootView, ivAvtor, ivPointer,
          ivSelect, llyName, llyParentContent, rcyDevice, rlParentSceneManager, rlyFriend,
          rlyParams, tvEmptyTips, tvUserEmail, tvUserName);
    }
    // Converts the failing int id to its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

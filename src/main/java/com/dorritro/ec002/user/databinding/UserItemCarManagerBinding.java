/*
 * Binds the R.layout.user_item_car_manager tree under a RelativeLayout root and exposes two
 * images, a text view and the root itself as fields. inflate creates the tree and bind resolves
 * it, throwing on the first missing id. rlParentSceneManager and getRoot return the same object.
 */
package com.dorritro.ec002.user.databinding;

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

import com.dorritro.ec002.user.R;

public final class UserItemCarManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCarImg;

  /**
   * Same object as rootView and getRoot(); it is taken from the root, not looked up by id.
   */
  @NonNull
  public final RelativeLayout rlParentSceneManager;

  @NonNull
  public final TextView tvCarName;

  private UserItemCarManagerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCarImg, @NonNull RelativeLayout rlParentSceneManager,
      @NonNull TextView tvCarName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivCarImg = ivCarImg;
    this.rlParentSceneManager = rlParentSceneManager;
    this.tvCarName = tvCarName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemCarManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemCarManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the binding wraps the item root. A true flag needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.user_item_car_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves iv_arrow, then iv_car_img, then takes the root, then resolves tv_car_name. Any failed
   * lookup leaves id at its value and exits the block.
   */
  @NonNull
  public static UserItemCarManagerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_car_img;
      ImageView ivCarImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCarImg == null) {
        break missingId;
      }

      // The root itself fills this field, so there is no null check and no id to report. This cast
      // runs before tv_car_name is checked, so a root that is not a RelativeLayout throws
      // ClassCastException even when tv_car_name is also missing.
      RelativeLayout rlParentSceneManager = (RelativeLayout) rootView;

      id = R.id.tv_car_name;
      TextView tvCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
        break missingId;
      }

      return new UserItemCarManagerBinding((RelativeLayout) rootView, ivArrow, ivCarImg,
          rlParentSceneManager, tvCarName);
    }
    // Names the first missing id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

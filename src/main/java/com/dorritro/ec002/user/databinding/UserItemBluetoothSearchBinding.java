/*
 * Binds the R.layout.user_item_bluetooth_search tree, a RelativeLayout root holding an ImageView,
 * a LinearLayout and a TextView. inflate creates the tree and passes it to bind, which resolves
 * the three ids once and stores the results in the fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.user.R;

public final class UserItemBluetoothSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout llySelected;

  @NonNull
  public final TextView tvName;

  private UserItemBluetoothSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImg, @NonNull LinearLayout llySelected, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.llySelected = llySelected;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemBluetoothSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemBluetoothSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned binding wraps the item root. Attaching is done by
    // hand only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.user_item_bluetooth_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up iv_img, lly_selected and tv_name in that order. If lly_selected and tv_name are both
   * absent, the error names lly_selected, because the block exits at the first null.
   */
  @NonNull
  public static UserItemBluetoothSearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.lly_selected;
      LinearLayout llySelected = ViewBindings.findChildViewById(rootView, id);
      if (llySelected == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root must be a RelativeLayout for this
      // cast.
      return new UserItemBluetoothSearchBinding((RelativeLayout) rootView, ivImg, llySelected,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

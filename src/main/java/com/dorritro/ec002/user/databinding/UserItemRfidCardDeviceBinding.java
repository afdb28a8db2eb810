/*
 * Gives typed access to one charger row in an RFID card list: a charger image and a name text
 * inside a LinearLayoutCompat root. inflate builds the row and can attach it, then calls bind.
 * bind finds both children by id and throws a NullPointerException naming the first one missing.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.user.R;

public final class UserItemRfidCardDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivChargerImg;

  @NonNull
  public final TextView tvChargerName;

  private UserItemRfidCardDeviceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivChargerImg, @NonNull TextView tvChargerName) {
    this.rootView = rootView;
    this.ivChargerImg = ivChargerImg;
    this.tvChargerName = tvChargerName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemRfidCardDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemRfidCardDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. The row is added to it next, only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_item_rfid_card_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemRfidCardDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Lookups follow field order, so with both children missing the message names
      // iv_charger_img.
      id = R.id.iv_charger_img;
      ImageView ivChargerImg = ViewBindings.findChildViewById(rootView, id);
      if (ivChargerImg == null) {
        break missingId;
      }

      id = R.id.tv_charger_name;
      TextView tvChargerName = ViewBindings.findChildViewById(rootView, id);
      if (tvChargerName == null) {
        break missingId;
      }

      // The root is cast after both children are found. A root that is not a LinearLayoutCompat
      // throws ClassCastException only once both children have been found.
      return new UserItemRfidCardDeviceBinding((LinearLayoutCompat) rootView, ivChargerImg,
          tvChargerName);
    }
    // Resolves the failed id to its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

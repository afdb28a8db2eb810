/*
 * Binds the user_rfid_card_guide_act layout, exposing its RelativeLayout root and the TextView
 * with id btn_add_card. Inflation passes the new tree to bind, which resolves btn_add_card and
 * builds the binding, or throws a NullPointerException carrying the id's resource name when that
 * view is missing.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.user.R;

public final class UserRfidCardGuideActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAddCard;

  private UserRfidCardGuideActBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAddCard) {
    this.rootView = rootView;
    this.btnAddCard = btnAddCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRfidCardGuideActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRfidCardGuideActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout root. The parent, if
    // any, only provides layout params.
    View root = inflater.inflate(R.layout.user_rfid_card_guide_act, parent, false);
    // A true flag with a null parent fails at addView, so callers pass a parent whenever they ask
    // to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRfidCardGuideActBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_add_card;
      TextView btnAddCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCard == null) {
        break missingId;
      }

      // Reached only after btn_add_card was found. The root must be a RelativeLayout or the cast
      // throws.
      return new UserRfidCardGuideActBinding((RelativeLayout) rootView, btnAddCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the small home_item_repeat_time layout: the root RelativeLayout, exposed both through
 * getRoot and as rlParentContent, and one TextView with id tv_time. bind does a single lookup and
 * throws, naming tv_time, if that view is absent.
 */
package com.dorritro.ec002.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.home.R;

public final class HomeItemRepeatTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlParentContent;

  @NonNull
  public final TextView tvTime;

  private HomeItemRepeatTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlParentContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.rlParentContent = rlParentContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemRepeatTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemRepeatTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_repeat_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemRepeatTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This field is the root itself, taken by cast before any lookup, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout rlParentContent = (RelativeLayout) rootView;

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new HomeItemRepeatTimeBinding((RelativeLayout) rootView, rlParentContent, tvTime);
    }
    // Only tv_time can reach this line, since it is the one id assigned before a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the common_list_load_layout layout, a LinearLayout root with three TextViews named for
 * end, fail and loading. inflate builds the tree without attaching, adds it to the parent only
 * when asked, and passes it to bind. bind requires all three views and throws NullPointerException
 * naming the first missing id, checking in the order end, fail, loading.
 */
package com.dorritro.ec002.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.lib_base.R;

public final class CommonListLoadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLoadEnd;

  @NonNull
  public final TextView tvLoadFail;

  @NonNull
  public final TextView tvLoadLoading;

  private CommonListLoadLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLoadEnd,
      @NonNull TextView tvLoadFail, @NonNull TextView tvLoadLoading) {
    this.rootView = rootView;
    this.tvLoadEnd = tvLoadEnd;
    this.tvLoadFail = tvLoadFail;
    this.tvLoadLoading = tvLoadLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonListLoadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the layout file are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonListLoadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_list_load_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonListLoadLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_load_end;
      TextView tvLoadEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadEnd == null) {
        break missingId;
      }

      id = R.id.tv_load_fail;
      TextView tvLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadFail == null) {
        break missingId;
      }

      id = R.id.tv_load_loading;
      TextView tvLoadLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadLoading == null) {
        break missingId;
      }

      // All three lookups succeeded to reach here. The root is cast to LinearLayout, so a
      // differently typed root throws ClassCastException instead of the missing-id error.
      return new CommonListLoadLayoutBinding((LinearLayout) rootView, tvLoadEnd, tvLoadFail,
          tvLoadLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the expandable text layout, whose views are inflated directly into a caller-supplied
 * parent rather than under a root of their own. inflate adds the layout's views to the parent and
 * then binds the parent itself, so getRoot returns that parent. bind requires the bottom bar, the
 * arrow text, the content text and the temporary content text to be present, checked in that
 * order.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;

public final class LayoutExpandableViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llyBottom;

  @NonNull
  public final TextView tvArrow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTemp;

  private LayoutExpandableViewBinding(@NonNull View rootView, @NonNull LinearLayout llyBottom,
      @NonNull TextView tvArrow, @NonNull TextView tvContent, @NonNull TextView tvContentTemp) {
    this.rootView = rootView;
    this.llyBottom = llyBottom;
    this.tvArrow = tvArrow;
    this.tvContent = tvContent;
    this.tvContentTemp = tvContentTemp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpandableViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the views are added to it and it becomes the binding's root. A
    // null parent fails here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, which
    // is why bind searches parent rather than a returned root.
    inflater.inflate(R.layout.layout_expandable_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutExpandableViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lly_bottom;
      LinearLayout llyBottom = ViewBindings.findChildViewById(rootView, id);
      if (llyBottom == null) {
        break missingId;
      }

      id = R.id.tv_arrow;
      TextView tvArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvArrow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_temp;
      TextView tvContentTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTemp == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, so any container type works as the root.
      return new LayoutExpandableViewBinding(rootView, llyBottom, tvArrow, tvContent,
          tvContentTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

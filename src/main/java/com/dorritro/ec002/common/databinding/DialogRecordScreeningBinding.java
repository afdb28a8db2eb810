/*
 * Binds the record-screening dialog layout, whose root is a RelativeLayout, to six children: a
 * cancel image, title and bottom bars, a RecyclerView and confirm and reset text views. inflate
 * loads the layout and passes its root to bind. bind resolves each child by id in turn, then
 * either builds the instance through the private constructor or throws, naming the first child
 * missing. The binding holds view references only and sets no adapter or content.
 */
package com.dorritro.ec002.common.databinding;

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

import com.dorritro.ec002.common.R;

/**
 * View binding for {@code dialog_record_screening.xml}.
 */
public final class DialogRecordScreeningBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout, so getRoot returns that type and bind casts to it, throwing
   * ClassCastException for any other root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llyBottom;

  @NonNull
  public final RecyclerView rcyScreening;

  @NonNull
  public final RelativeLayout rlyTitle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReset;

  private DialogRecordScreeningBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull LinearLayout llyBottom,
      @NonNull RecyclerView rcyScreening, @NonNull RelativeLayout rlyTitle,
      @NonNull TextView tvConfirm, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.llyBottom = llyBottom;
    this.rcyScreening = rcyScreening;
    this.rlyTitle = rlyTitle;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code dialog_record_screening.xml} and binds its views.
   * @param inflater the inflater used to load the layout
   * @return the object of {@link DialogRecordScreeningBinding}
   */
  @NonNull
  public static DialogRecordScreeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordScreeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens in the next step when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_record_screening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordScreeningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is reassigned before each search, so the code after the block can report which view was
    // absent. For example, a layout missing rly_title passes three lookups, breaks with id equal
    // to R.id.rly_title, and never searches for tv_confirm or tv_reset.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.lly_bottom;
      LinearLayout llyBottom = ViewBindings.findChildViewById(rootView, id);
      if (llyBottom == null) {
        break missingId;
      }

      id = R.id.rcy_screening;
      RecyclerView rcyScreening = ViewBindings.findChildViewById(rootView, id);
      if (rcyScreening == null) {
        break missingId;
      }

      id = R.id.rly_title;
      RelativeLayout rlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlyTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      return new DialogRecordScreeningBinding((RelativeLayout) rootView, ivCancel, llyBottom,
          rcyScreening, rlyTitle, tvConfirm, tvReset);
    }
    // Resolves the id to its resource name for the message; an exception is thrown rather than
    // returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_edit_currents layout: a LinearLayout root with an EditText and cancel, confirm
 * and title text views. inflate creates the view tree and calls bind. bind resolves the four
 * children by ID and throws, naming the first missing one, if any lookup returns null.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;

public final class DialogEditCurrentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The editable field. Any parsing or range check of what the user types happens outside this
   * binding.
   */
  @NonNull
  public final EditText etCurrents;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogEditCurrentsBinding(@NonNull LinearLayout rootView, @NonNull EditText etCurrents,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etCurrents = etCurrents;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditCurrentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditCurrentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the returned view is the layout root. A non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_edit_currents, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditCurrentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in order: et_currents, tv_cancel, tv_confirm, tv_title. id holds the ID being
    // tried when the block is left.
    missingId: {
      id = R.id.et_currents;
      EditText etCurrents = ViewBindings.findChildViewById(rootView, id);
      if (etCurrents == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a wrong root type surfaces as
      // ClassCastException here.
      return new DialogEditCurrentsBinding((LinearLayout) rootView, etCurrents, tvCancel, tvConfirm,
          tvTitle);
    }
    // For example, a layout lacking tv_confirm reaches this line with id equal to R.id.tv_confirm,
    // and the message gives its package:id/tv_confirm name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

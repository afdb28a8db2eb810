/*
 * Binds the version-update dialog layout to a close image and five text views for the title,
 * version, description and the cancel and update actions. inflate loads the layout unattached and
 * calls bind. bind finds each view by id and throws if one is missing, so a returned instance has
 * every field set. getRoot gives back the LinearLayout root.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;

/**
 * View binding for {@code dialog_version_update.xml}.
 */
public final class DialogVersionUpdateBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to LinearLayout, which throws
   * ClassCastException for any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionDesc;

  @NonNull
  public final TextView tvVersionTitle;

  private DialogVersionUpdateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvCancel, @NonNull TextView tvUpdate, @NonNull TextView tvVersion,
      @NonNull TextView tvVersionDesc, @NonNull TextView tvVersionTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvUpdate = tvUpdate;
    this.tvVersion = tvVersion;
    this.tvVersionDesc = tvVersionDesc;
    this.tvVersionTitle = tvVersionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code dialog_version_update.xml} and binds its views.
   * @param inflater the inflater used to load the layout
   * @return the object of {@link DialogVersionUpdateBinding}
   */
  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_version_update, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionUpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Six lookups run in field order, and id is updated before each one. If tv_version_desc is the
    // first absent view, the first four lookups succeed, id holds R.id.tv_version_desc at the
    // break, and tv_version_title is not searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_desc;
      TextView tvVersionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionDesc == null) {
        break missingId;
      }

      id = R.id.tv_version_title;
      TextView tvVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTitle == null) {
        break missingId;
      }

      return new DialogVersionUpdateBinding((LinearLayout) rootView, ivClose, tvCancel, tvUpdate,
          tvVersion, tvVersionDesc, tvVersionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException carrying the resource name; for example, the
    // message names tv_update when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

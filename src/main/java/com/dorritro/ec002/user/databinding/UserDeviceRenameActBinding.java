/*
 * Holds typed references to the ten child views of user_device_rename_act, a screen rooted in a
 * RelativeLayout: a rename field, several labels, two rows and a plain View. Callers either
 * inflate the layout, optionally adding it to a parent, or pass an already inflated root to bind.
 * Both paths resolve every view before the holder exists, so each public field is non-null once
 * construction succeeds. A single missing view stops the whole binding with a NullPointerException
 * that names its resource.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.user.R;

public final class UserDeviceRenameActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etRename;

  @NonNull
  public final LinearLayout llyConfigNet;

  @NonNull
  public final LinearLayout llyDeviceVersion;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceSn;

  @NonNull
  public final TextView tvDeviceVersion;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvVersion;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewRemind;

  private UserDeviceRenameActBinding(@NonNull RelativeLayout rootView, @NonNull EditText etRename,
      @NonNull LinearLayout llyConfigNet, @NonNull LinearLayout llyDeviceVersion,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceSn,
      @NonNull TextView tvDeviceVersion, @NonNull TextView tvReset, @NonNull TextView tvSave,
      @NonNull TextView tvVersion, @NonNull View viewRemind) {
    this.rootView = rootView;
    this.etRename = etRename;
    this.llyConfigNet = llyConfigNet;
    this.llyDeviceVersion = llyDeviceVersion;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceSn = tvDeviceSn;
    this.tvDeviceVersion = tvDeviceVersion;
    this.tvReset = tvReset;
    this.tvSave = tvSave;
    this.tvVersion = tvVersion;
    this.viewRemind = viewRemind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDeviceRenameActBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters derived from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDeviceRenameActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately lets the parent shape the layout
    // parameters without attaching the view twice. Calling with attachToParent true and a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.user_device_rename_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDeviceRenameActBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field-name order and stop at the first miss. If both tv_reset and tv_save
      // are absent, the message names only tv_reset.
      id = R.id.et_rename;
      EditText etRename = ViewBindings.findChildViewById(rootView, id);
      if (etRename == null) {
        break missingId;
      }

      id = R.id.lly_config_net;
      LinearLayout llyConfigNet = ViewBindings.findChildViewById(rootView, id);
      if (llyConfigNet == null) {
        break missingId;
      }

      id = R.id.lly_device_version;
      LinearLayout llyDeviceVersion = ViewBindings.findChildViewById(rootView, id);
      if (llyDeviceVersion == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_sn;
      TextView tvDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSn == null) {
        break missingId;
      }

      id = R.id.tv_device_version;
      TextView tvDeviceVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceVersion == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_remind;
      View viewRemind = ViewBindings.findChildViewById(rootView, id);
      if (viewRemind == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new UserDeviceRenameActBinding((RelativeLayout) rootView, etRename, llyConfigNet,
          llyDeviceVersion, tvDeviceName, tvDeviceSn, tvDeviceVersion, tvReset, tvSave, tvVersion,
          viewRemind);
    }
    // Turns the numeric ID into its full resource name, in package:type/entry form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

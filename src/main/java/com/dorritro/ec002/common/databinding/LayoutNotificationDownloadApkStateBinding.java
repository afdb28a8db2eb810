/*
 * Binds a RelativeLayout-rooted layout holding an icon, a date text, a progress bar and a title
 * text. Both inflate overloads funnel into bind, which finds the four views by ID in the order
 * icon, date, progress, title. bind builds the binding only if every lookup succeeds. A failed
 * lookup ends the search and throws NullPointerException naming that ID, so a returned instance
 * has no null fields.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;

public final class LayoutNotificationDownloadApkStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRemoteDl;

  @NonNull
  public final TextView remoteDlDateTv;

  @NonNull
  public final ProgressBar remoteDlProgress;

  @NonNull
  public final TextView remoteDlTitleTv;

  private LayoutNotificationDownloadApkStateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRemoteDl, @NonNull TextView remoteDlDateTv,
      @NonNull ProgressBar remoteDlProgress, @NonNull TextView remoteDlTitleTv) {
    this.rootView = rootView;
    this.ivRemoteDl = ivRemoteDl;
    this.remoteDlDateTv = remoteDlDateTv;
    this.remoteDlProgress = remoteDlProgress;
    this.remoteDlTitleTv = remoteDlTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationDownloadApkStateBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root detached and inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationDownloadApkStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the root, so it is added to parent explicitly
    // just below. attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.layout_notification_download_apk_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationDownloadApkStateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Only the first missing view is reported. If the progress bar and the title are both absent,
    // id still holds remote_dl_progress when the block is left.
    missingId: {
      id = R.id.iv_remote_dl;
      ImageView ivRemoteDl = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteDl == null) {
        break missingId;
      }

      id = R.id.remote_dl_date_tv;
      TextView remoteDlDateTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteDlDateTv == null) {
        break missingId;
      }

      id = R.id.remote_dl_progress;
      ProgressBar remoteDlProgress = ViewBindings.findChildViewById(rootView, id);
      if (remoteDlProgress == null) {
        break missingId;
      }

      id = R.id.remote_dl_title_tv;
      TextView remoteDlTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteDlTitleTv == null) {
        break missingId;
      }

      return new LayoutNotificationDownloadApkStateBinding((RelativeLayout) rootView, ivRemoteDl,
          remoteDlDateTv, remoteDlProgress, remoteDlTitleTv);
    }
    // getResourceName expands id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

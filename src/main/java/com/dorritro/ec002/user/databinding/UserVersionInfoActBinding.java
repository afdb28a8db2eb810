/*
 * Holds typed references to the views of the user_version_info_act layout: a RelativeLayout root
 * with an ImageView, a LinearLayout, a RelativeLayout and nine TextViews under it. The inflate
 * overloads build the tree from that layout and forward it to bind, and bind can also be called
 * directly on a tree inflated elsewhere. bind resolves the twelve child ids one by one, stopping
 * at the first one not found and throwing a NullPointerException with its resource name. Otherwise
 * it passes all twelve views to the private constructor, so a binding never holds a null view.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.user.R;

public final class UserVersionInfoActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llyCompoents;

  @NonNull
  public final RelativeLayout rlyLatestVersion;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCompoents;

  @NonNull
  public final TextView tvDisclaimerDeclare;

  @NonNull
  public final TextView tvIcpNo;

  @NonNull
  public final TextView tvIncorporated;

  @NonNull
  public final TextView tvLatestVersion;

  @NonNull
  public final TextView tvLogo;

  @NonNull
  public final TextView tvVersionDeclare;

  private UserVersionInfoActBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llyCompoents, @NonNull RelativeLayout rlyLatestVersion,
      @NonNull TextView tvAppName, @NonNull TextView tvAppVersion, @NonNull TextView tvCompoents,
      @NonNull TextView tvDisclaimerDeclare, @NonNull TextView tvIcpNo,
      @NonNull TextView tvIncorporated, @NonNull TextView tvLatestVersion,
      @NonNull TextView tvLogo, @NonNull TextView tvVersionDeclare) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llyCompoents = llyCompoents;
    this.rlyLatestVersion = rlyLatestVersion;
    this.tvAppName = tvAppName;
    this.tvAppVersion = tvAppVersion;
    this.tvCompoents = tvCompoents;
    this.tvDisclaimerDeclare = tvDisclaimerDeclare;
    this.tvIcpNo = tvIcpNo;
    this.tvIncorporated = tvIncorporated;
    this.tvLatestVersion = tvLatestVersion;
    this.tvLogo = tvLogo;
    this.tvVersionDeclare = tvVersionDeclare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserVersionInfoActBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root has no layout params from a parent, and the caller
    // decides where to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserVersionInfoActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root for bind to use. A
    // given parent only supplies layout params for it.
    View root = inflater.inflate(R.layout.user_version_info_act, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserVersionInfoActBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Ids are resolved in the order below, and only the first missing one is reported. For
    // example, with both tv_app_name and tv_logo absent, the error names tv_app_name and tv_logo
    // is never checked.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lly_compoents;
      LinearLayout llyCompoents = ViewBindings.findChildViewById(rootView, id);
      if (llyCompoents == null) {
        break missingId;
      }

      id = R.id.rly_latest_version;
      RelativeLayout rlyLatestVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlyLatestVersion == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_compoents;
      TextView tvCompoents = ViewBindings.findChildViewById(rootView, id);
      if (tvCompoents == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer_declare;
      TextView tvDisclaimerDeclare = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimerDeclare == null) {
        break missingId;
      }

      id = R.id.tv_icp_no;
      TextView tvIcpNo = ViewBindings.findChildViewById(rootView, id);
      if (tvIcpNo == null) {
        break missingId;
      }

      id = R.id.tv_incorporated;
      TextView tvIncorporated = ViewBindings.findChildViewById(rootView, id);
      if (tvIncorporated == null) {
        break missingId;
      }

      id = R.id.tv_latest_version;
      TextView tvLatestVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestVersion == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tv_version_declare;
      TextView tvVersionDeclare = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionDeclare == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. A root of any type other than
      // RelativeLayout throws a ClassCastException at this cast.
      return new UserVersionInfoActBinding((RelativeLayout) rootView, ivLogo, llyCompoents,
          rlyLatestVersion, tvAppName, tvAppVersion, tvCompoents, tvDisclaimerDeclare, tvIcpNo,
          tvIncorporated, tvLatestVersion, tvLogo, tvVersionDeclare);
    }
    // getResourceName converts the int id stored by the failed step into its package:type/entry
    // name for the message. The failure is thrown rather than returned as null, so callers get
    // either a full binding or an exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

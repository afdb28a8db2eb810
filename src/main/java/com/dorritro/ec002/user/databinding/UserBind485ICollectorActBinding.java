/*
 * Binds user_bind_485_i_collector_act, whose root is a RelativeLayout rather than the LinearLayout
 * used by the other bindings here. It exposes eleven required children: an ImageView, three
 * LinearLayouts, a NestedScrollView and six TextViews. Both inflate overloads hand the unattached
 * root to bind. bind looks up each child in a fixed order and builds the holder only if all are
 * found; the first missing one aborts binding with a NullPointerException naming its id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.user.R;

public final class UserBind485ICollectorActBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so the cast in bind fails with ClassCastException if it is handed any
   * view that is not a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcollectorImg;

  @NonNull
  public final LinearLayout llyBindSuc;

  @NonNull
  public final LinearLayout llyBindSucImg;

  @NonNull
  public final LinearLayout llyIcollectorInfo;

  @NonNull
  public final NestedScrollView nsvBindFail;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvIcollectorNo;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvTipsTitle;

  /**
   * Private and reached only from bind after all eleven lookups succeed, so no field is ever null.
   */
  private UserBind485ICollectorActBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcollectorImg, @NonNull LinearLayout llyBindSuc,
      @NonNull LinearLayout llyBindSucImg, @NonNull LinearLayout llyIcollectorInfo,
      @NonNull NestedScrollView nsvBindFail, @NonNull TextView tvBind,
      @NonNull TextView tvIcollectorNo, @NonNull TextView tvLater, @NonNull TextView tvSetting,
      @NonNull TextView tvTipsContent, @NonNull TextView tvTipsTitle) {
    this.rootView = rootView;
    this.ivIcollectorImg = ivIcollectorImg;
    this.llyBindSuc = llyBindSuc;
    this.llyBindSucImg = llyBindSucImg;
    this.llyIcollectorInfo = llyIcollectorInfo;
    this.nsvBindFail = nsvBindFail;
    this.tvBind = tvBind;
    this.tvIcollectorNo = tvIcollectorNo;
    this.tvLater = tvLater;
    this.tvSetting = tvSetting;
    this.tvTipsContent = tvTipsContent;
    this.tvTipsTitle = tvTipsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBind485ICollectorActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBind485ICollectorActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind sees this layout's root. addView attaches it afterwards and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_bind_485_i_collector_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBind485ICollectorActBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before looking it up, so a break leaves id naming the child that
      // failed. When several children are absent, only the earliest in this order is reported.
      id = R.id.iv_icollector_img;
      ImageView ivIcollectorImg = ViewBindings.findChildViewById(rootView, id);
      if (ivIcollectorImg == null) {
        break missingId;
      }

      id = R.id.lly_bind_suc;
      LinearLayout llyBindSuc = ViewBindings.findChildViewById(rootView, id);
      if (llyBindSuc == null) {
        break missingId;
      }

      id = R.id.lly_bind_suc_img;
      LinearLayout llyBindSucImg = ViewBindings.findChildViewById(rootView, id);
      if (llyBindSucImg == null) {
        break missingId;
      }

      id = R.id.lly_icollector_info;
      LinearLayout llyIcollectorInfo = ViewBindings.findChildViewById(rootView, id);
      if (llyIcollectorInfo == null) {
        break missingId;
      }

      // findChildViewById searches the views under rootView, so nsv_bind_fail may sit at any depth
      // below the root, not only as a direct child.
      id = R.id.nsv_bind_fail;
      NestedScrollView nsvBindFail = ViewBindings.findChildViewById(rootView, id);
      if (nsvBindFail == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_icollector_no;
      TextView tvIcollectorNo = ViewBindings.findChildViewById(rootView, id);
      if (tvIcollectorNo == null) {
        break missingId;
      }

      id = R.id.tv_later;
      TextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_tips_content;
      TextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsContent == null) {
        break missingId;
      }

      // tv_tips_title is looked up last, so it is reported only when every earlier child was
      // found. For example, a layout lacking only this id fails here after ten successful lookups.
      id = R.id.tv_tips_title;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      return new UserBind485ICollectorActBinding((RelativeLayout) rootView, ivIcollectorImg,
          llyBindSuc, llyBindSucImg, llyIcollectorInfo, nsvBindFail, tvBind, tvIcollectorNo, tvLater,
          tvSetting, tvTipsContent, tvTipsTitle);
    }
    // Runs only after a break. getResourceName turns the stored numeric id into its resource name,
    // in the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

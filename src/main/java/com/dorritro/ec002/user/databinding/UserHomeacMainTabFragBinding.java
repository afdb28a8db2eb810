/*
 * Holds typed references to the views of the user_homeac_main_tab_frag layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass its root to bind, which can
 * also be called on a root inflated elsewhere. bind looks up seventeen child views by id and also
 * reuses the root itself as a further field. It then hands everything to the private constructor,
 * so each reference is final and fixed once the binding exists. If a required id is not found,
 * bind throws a NullPointerException that names that resource instead of returning a binding.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.widget.CircleImageView;
import com.dorritro.ec002.common.widget.SettingItemLayout;
import com.dorritro.ec002.lib_base.widget.CustomTextView;
import com.dorritro.ec002.user.R;

public final class UserHomeacMainTabFragBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as a LinearLayout instead of
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivUserHead;

  @NonNull
  public final LinearLayout llyCard;

  @NonNull
  public final LinearLayout llyChargerManager;

  @NonNull
  public final LinearLayout llyHistory;

  /**
   * Same object as rootView: bind takes it from the root directly rather than by id lookup, so it
   * can never cause the missing-view error.
   */
  @NonNull
  public final LinearLayout llyParent;

  @NonNull
  public final LinearLayout llyUserManager;

  @NonNull
  public final LinearLayout llyUserinfo;

  @NonNull
  public final NestedScrollView nsvUserContent;

  @NonNull
  public final SettingItemLayout silCarManager;

  @NonNull
  public final SettingItemLayout silCard;

  @NonNull
  public final SettingItemLayout silFeedback;

  @NonNull
  public final SettingItemLayout silMore;

  @NonNull
  public final SettingItemLayout silParams;

  @NonNull
  public final SettingItemLayout silQuestion;

  @NonNull
  public final SettingItemLayout silVoice;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final CustomTextView tvNickname;

  @NonNull
  public final View userStatusBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself checks nothing.
   */
  private UserHomeacMainTabFragBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivUserHead, @NonNull LinearLayout llyCard,
      @NonNull LinearLayout llyChargerManager, @NonNull LinearLayout llyHistory,
      @NonNull LinearLayout llyParent, @NonNull LinearLayout llyUserManager,
      @NonNull LinearLayout llyUserinfo, @NonNull NestedScrollView nsvUserContent,
      @NonNull SettingItemLayout silCarManager, @NonNull SettingItemLayout silCard,
      @NonNull SettingItemLayout silFeedback, @NonNull SettingItemLayout silMore,
      @NonNull SettingItemLayout silParams, @NonNull SettingItemLayout silQuestion,
      @NonNull SettingItemLayout silVoice, @NonNull TextView tvInfo,
      @NonNull CustomTextView tvNickname, @NonNull View userStatusBar) {
    this.rootView = rootView;
    this.ivUserHead = ivUserHead;
    this.llyCard = llyCard;
    this.llyChargerManager = llyChargerManager;
    this.llyHistory = llyHistory;
    this.llyParent = llyParent;
    this.llyUserManager = llyUserManager;
    this.llyUserinfo = llyUserinfo;
    this.nsvUserContent = nsvUserContent;
    this.silCarManager = silCarManager;
    this.silCard = silCard;
    this.silFeedback = silFeedback;
    this.silMore = silMore;
    this.silParams = silParams;
    this.silQuestion = silQuestion;
    this.silVoice = silVoice;
    this.tvInfo = tvInfo;
    this.tvNickname = tvNickname;
    this.userStatusBar = userStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_* attributes on the layout's root produce no layout params, and the
   * caller must attach getRoot() to a container itself.
   */
  @NonNull
  public static UserHomeacMainTabFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserHomeacMainTabFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's root rather than
    // parent, while parent still supplies layout params; the manual addView below then requires
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_homeac_main_tab_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHomeacMainTabFragBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each search, so at a break it still holds the failing id; if tv_info
    // is absent, the fourteen lookups before it succeed, the break leaves id at R.id.tv_info, the
    // message names tv_info, and tv_nickname and user_status_bar are never looked up.
    missingId: {
      id = R.id.iv_user_head;
      CircleImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.lly_card;
      LinearLayout llyCard = ViewBindings.findChildViewById(rootView, id);
      if (llyCard == null) {
        break missingId;
      }

      id = R.id.lly_charger_manager;
      LinearLayout llyChargerManager = ViewBindings.findChildViewById(rootView, id);
      if (llyChargerManager == null) {
        break missingId;
      }

      id = R.id.lly_history;
      LinearLayout llyHistory = ViewBindings.findChildViewById(rootView, id);
      if (llyHistory == null) {
        break missingId;
      }

      // The root doubles as llyParent, and this cast throws ClassCastException if the root is not
      // a LinearLayout, before the later lookups run.
      LinearLayout llyParent = (LinearLayout) rootView;

      id = R.id.lly_user_manager;
      LinearLayout llyUserManager = ViewBindings.findChildViewById(rootView, id);
      if (llyUserManager == null) {
        break missingId;
      }

      id = R.id.lly_userinfo;
      LinearLayout llyUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (llyUserinfo == null) {
        break missingId;
      }

      id = R.id.nsv_user_content;
      NestedScrollView nsvUserContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvUserContent == null) {
        break missingId;
      }

      id = R.id.sil_car_manager;
      SettingItemLayout silCarManager = ViewBindings.findChildViewById(rootView, id);
      if (silCarManager == null) {
        break missingId;
      }

      id = R.id.sil_card;
      SettingItemLayout silCard = ViewBindings.findChildViewById(rootView, id);
      if (silCard == null) {
        break missingId;
      }

      id = R.id.sil_feedback;
      SettingItemLayout silFeedback = ViewBindings.findChildViewById(rootView, id);
      if (silFeedback == null) {
        break missingId;
      }

      id = R.id.sil_more;
      SettingItemLayout silMore = ViewBindings.findChildViewById(rootView, id);
      if (silMore == null) {
        break missingId;
      }

      id = R.id.sil_params;
      SettingItemLayout silParams = ViewBindings.findChildViewById(rootView, id);
      if (silParams == null) {
        break missingId;
      }

      id = R.id.sil_question;
      SettingItemLayout silQuestion = ViewBindings.findChildViewById(rootView, id);
      if (silQuestion == null) {
        break missingId;
      }

      id = R.id.sil_voice;
      SettingItemLayout silVoice = ViewBindings.findChildViewById(rootView, id);
      if (silVoice == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      CustomTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.user_status_bar;
      View userStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (userStatusBar == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so each constructor argument meets its
      // @NonNull annotation.
      return new UserHomeacMainTabFragBinding((LinearLayout) rootView, ivUserHead, llyCard,
          llyChargerManager, llyHistory, llyParent, llyUserManager, llyUserinfo, nsvUserContent,
          silCarManager, silCard, silFeedback, silMore, silParams, silQuestion, silVoice, tvInfo,
          tvNickname, userStatusBar);
    }
    // Only a break reaches here; getResourceName turns the integer id into its full
    // package:type/entry name for the message, and throws Resources.NotFoundException itself if
    // the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

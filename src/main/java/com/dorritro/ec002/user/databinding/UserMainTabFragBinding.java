/*
 * Binds the user tab fragment layout, whose root is a LinearLayout, to typed references for its
 * header, grouped sections, scroll container and setting rows. Callers get an instance only
 * through bind, either directly on an existing view or via inflate, which builds the tree detached
 * and optionally attaches it first. bind looks up seventeen children in field order and stops at
 * the first null, reporting that ID's resource name. llyParent is not looked up but is the root
 * itself, so a returned binding holds eighteen non-null public fields from one view tree.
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

public final class UserMainTabFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CircleImageView, SettingItemLayout and CustomTextView are project widgets; bind assigns the
   * views at these IDs to those types, so each layout tag must match or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView ivUserHead;

  @NonNull
  public final LinearLayout llyCard;

  @NonNull
  public final LinearLayout llyChargerManager;

  @NonNull
  public final LinearLayout llyHistory;

  /**
   * Same object as rootView; assigned from the root in bind without a lookup, so it is never
   * reported missing.
   */
  @NonNull
  public final LinearLayout llyParent;

  @NonNull
  public final LinearLayout llyUserManager;

  @NonNull
  public final LinearLayout llyUserinfo;

  /**
   * Looked up like any other child; findChildViewById searches the descendants of the root, so
   * views nested inside this scroll view are found as well.
   */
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

  private UserMainTabFragBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static UserMainTabFragBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes produce no layout parameters, and the view is
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMainTabFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Adding with addView afterwards means bind always sees the layout
    // root, not the parent, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_main_tab_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMainTabFragBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit for all seventeen checks: each check sets id first, and
    // any null lookup breaks out with id naming that view.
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

      // Placed in field order between the lookups, this line only casts the root; a root that is
      // not a LinearLayout fails here with ClassCastException after the first four children were
      // already found.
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

      // Reached only when every lookup succeeded; the root is cast again for the private rootView
      // field, which gives the same object as llyParent.
      return new UserMainTabFragBinding((LinearLayout) rootView, ivUserHead, llyCard,
          llyChargerManager, llyHistory, llyParent, llyUserManager, llyUserinfo, nsvUserContent,
          silCarManager, silCard, silFeedback, silMore, silParams, silQuestion, silVoice, tvInfo,
          tvNickname, userStatusBar);
    }
    // Example: if sil_feedback is absent, nine lookups succeed, the tenth breaks out with id set
    // to R.id.sil_feedback, and the message ends with id/sil_feedback; the remaining checks never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

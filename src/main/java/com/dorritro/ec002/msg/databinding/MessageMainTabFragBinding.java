/*
 * Binds the message_main_tab_frag tree, a LinearLayout root, to typed final fields: two
 * ImageViews, a plain status-bar view, a TabLayout and a ViewPager2. Both inflate overloads
 * inflate the layout and pass the root to bind. bind finds all five children by id and builds the
 * binding, or throws naming the first one missing. getRoot returns the root for the caller to
 * display.
 */
package com.dorritro.ec002.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorritro.ec002.msg.R;

public final class MessageMainTabFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClearMsg;

  @NonNull
  public final ImageView ivMsgSetting;

  @NonNull
  public final View msgStatusBar;

  @NonNull
  public final TabLayout msgTabLayout;

  @NonNull
  public final ViewPager2 msgViewPager;

  /**
   * Private, so every instance comes from bind after all five views were found.
   */
  private MessageMainTabFragBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClearMsg,
                                    @NonNull ImageView ivMsgSetting, @NonNull View msgStatusBar,
      @NonNull TabLayout msgTabLayout, @NonNull ViewPager2 msgViewPager) {
    this.rootView = rootView;
    this.ivClearMsg = ivClearMsg;
    this.ivMsgSetting = ivMsgSetting;
    this.msgStatusBar = msgStatusBar;
    this.msgTabLayout = msgTabLayout;
    this.msgViewPager = msgViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageMainTabFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageMainTabFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true, the root is added to parent
    // by hand, which then must not be null.
    View root = inflater.inflate(R.layout.message_main_tab_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageMainTabFragBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id pointing at the first view
    // not found, in order from iv_clear_msg to msg_view_pager.
    missingId: {
      id = R.id.iv_clear_msg;
      ImageView ivClearMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivClearMsg == null) {
        break missingId;
      }

      id = R.id.iv_msg_setting;
      ImageView ivMsgSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgSetting == null) {
        break missingId;
      }

      id = R.id.msg_status_bar;
      View msgStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (msgStatusBar == null) {
        break missingId;
      }

      id = R.id.msg_tab_layout;
      TabLayout msgTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgTabLayout == null) {
        break missingId;
      }

      id = R.id.msg_view_pager;
      ViewPager2 msgViewPager = ViewBindings.findChildViewById(rootView, id);
      if (msgViewPager == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the inflated or given root is not a
      // LinearLayout.
      return new MessageMainTabFragBinding((LinearLayout) rootView, ivClearMsg, ivMsgSetting,
          msgStatusBar, msgTabLayout, msgViewPager);
    }
    // Converts the id of the failed lookup to its resource name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the main_act layout: bind looks up a LocalViewPager and four IconTextLayout tabs under the
 * ConstraintLayout root and keeps them in final fields. inflate loads the layout, optionally
 * attaches it and then calls bind. Every field is set from a lookup that already succeeded, so
 * none is null once the binding exists.
 */
package com.dorritro.ec002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.R;
import com.dorritro.ec002.common.widget.LocalViewPager;
import com.dorritro.ec002.lib_base.widget.IconTextLayout;

public final class MainActBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LocalViewPager lvpMainFrag;

  public final IconTextLayout tabMainHome;

  public final IconTextLayout tabMainMsg;

  public final IconTextLayout tabMainObd;

  public final IconTextLayout tabMainUser;

  private MainActBinding(ConstraintLayout rootView, LocalViewPager lvpMainFrag,
      IconTextLayout tabMainHome, IconTextLayout tabMainMsg, IconTextLayout tabMainObd,
      IconTextLayout tabMainUser) {
    this.rootView = rootView;
    this.lvpMainFrag = lvpMainFrag;
    this.tabMainHome = tabMainHome;
    this.tabMainMsg = tabMainMsg;
    this.tabMainObd = tabMainObd;
    this.tabMainUser = tabMainUser;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MainActBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainActBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Supplying parent gives the inflated root matching layout params without attaching it;
    // attachment is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.main_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainActBinding bind(View rootView) {
    int id;
    // The five lookups run in declaration order and each stores its id first, so breaking out
    // leaves id on the earliest missing view; a layout lacking tab_main_obd and tab_main_user
    // reports tab_main_obd.
    missingId: {
      id = R.id.lvp_main_frag;
      LocalViewPager lvpMainFrag = ViewBindings.findChildViewById(rootView, id);
      if (lvpMainFrag == null) {
        break missingId;
      }

      id = R.id.tab_main_home;
      IconTextLayout tabMainHome = ViewBindings.findChildViewById(rootView, id);
      if (tabMainHome == null) {
        break missingId;
      }

      id = R.id.tab_main_msg;
      IconTextLayout tabMainMsg = ViewBindings.findChildViewById(rootView, id);
      if (tabMainMsg == null) {
        break missingId;
      }

      id = R.id.tab_main_obd;
      IconTextLayout tabMainObd = ViewBindings.findChildViewById(rootView, id);
      if (tabMainObd == null) {
        break missingId;
      }

      id = R.id.tab_main_user;
      IconTextLayout tabMainUser = ViewBindings.findChildViewById(rootView, id);
      if (tabMainUser == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a ConstraintLayout throws ClassCastException
      // after all lookups pass.
      return new MainActBinding((ConstraintLayout) rootView, lvpMainFrag, tabMainHome, tabMainMsg,
          tabMainObd, tabMainUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

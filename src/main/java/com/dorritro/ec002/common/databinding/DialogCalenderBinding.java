/*
 * Inflates or wraps the dialog_calender layout and exposes its root RelativeLayout plus four
 * children as final fields: a search TextView, a CalendarList, a cancel ImageView and a title
 * RelativeLayout. The inflate overloads create the view and then defer to bind. bind resolves
 * btn_search, calendar_list, iv_cancel and rly_title in that order, and only builds the binding
 * when all four exist. Otherwise it throws with the first missing id's resource name.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;
import com.dorritro.ec002.common.widget.calender.CalendarList;

public final class DialogCalenderBinding implements ViewBinding {
  /**
   * Root of the layout, typed as RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final CalendarList calendarList;

  @NonNull
  public final ImageView ivCancel;

  /**
   * A descendant found by id lookup, not the root itself, even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rlyTitle;

  private DialogCalenderBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSearch,
      @NonNull CalendarList calendarList, @NonNull ImageView ivCancel,
      @NonNull RelativeLayout rlyTitle) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.calendarList = calendarList;
    this.ivCancel = ivCancel;
    this.rlyTitle = rlyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalenderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the returned root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false only lets it supply layout params. Attachment, when
    // requested, happens in the next step and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_calender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalenderBinding bind(@NonNull View rootView) {
    // Stops at the first required view not found; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // The lookup is typed to the custom CalendarList, so a view with this id must be that class
      // or a subclass; a different class fails with ClassCastException.
      id = R.id.calendar_list;
      CalendarList calendarList = ViewBindings.findChildViewById(rootView, id);
      if (calendarList == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.rly_title;
      // findChildViewById skips rootView itself, so rly_title has to sit below the root; an id
      // placed on the root would count as missing.
      RelativeLayout rlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlyTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a RelativeLayout.
      return new DialogCalenderBinding((RelativeLayout) rootView, btnSearch, calendarList, ivCancel,
          rlyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only iv_cancel is absent, the first two lookups pass, id is R.id.iv_cancel, and
    // the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the calendar day item layout, whose RelativeLayout root holds a day container and a day
 * text view. inflate loads the layout and calls bind. bind finds both views by id and throws if
 * one is missing, so a returned binding has both fields set.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;

/**
 * View binding for {@code item_calendar_day.xml}.
 */
public final class ItemCalendarDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llyDay;

  @NonNull
  public final TextView tvDay;

  private ItemCalendarDayBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llyDay, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.llyDay = llyDay;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code item_calendar_day.xml} and binds its views.
   * @param inflater the inflater used to load the layout
   * @return the object of {@link ItemCalendarDayBinding}
   */
  @NonNull
  public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params. The view is added to it only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarDayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves the missing id in it. If lly_day is found
    // but tv_day is not, id is R.id.tv_day and that name is reported.
    missingId: {
      id = R.id.lly_day;
      LinearLayout llyDay = ViewBindings.findChildViewById(rootView, id);
      if (llyDay == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other type throws ClassCastException here.
      return new ItemCalendarDayBinding((RelativeLayout) rootView, llyDay, tvDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

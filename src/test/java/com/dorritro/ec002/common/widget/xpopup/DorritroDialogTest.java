/*
 * Shows each DorritroDialog.Builder popup over a visible activity and calls settle. It then clicks
 * the control that confirms or picks, settles again, and checks what the listener added to
 * results. settle runs the main looper forward through one second of simulated time, so work the
 * popup has posted runs before the next step or check.
 */
package com.dorritro.ec002.common.widget.xpopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dorritro.ec002.common.R;
import com.dorritro.ec002.common.bean.user.ParamsEntity;
import com.dorritro.ec002.common.widget.calender.CalendarDateBean;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.lxj.xpopup.core.BasePopupView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Each kind of DorritroDialog hands the user's choice to its listener and closes. */
@RunWith(RobolectricTestRunner.class)
public class DorritroDialogTest {
  private Activity activity;
  private final List<Object> results = new ArrayList<>();

  @Before
  public void setUp() {
    // The activity is made visible as well as set up, so each popup is shown over a displayed
    // window.
    activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
  }

  private static void settle() {
    // This runs every main-looper task posted within one simulated second.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
  }

  @Test
  public void confirmDialogReportsConfirm() {
    BasePopupView popup = new DorritroDialog.Builder(activity)
        .showTipsConfirmDialog("Log out", "Log out now?", new OnConfirmListener() {
          @Override
          public void onClickConfirm(boolean confirm) {
            results.add(confirm);
          }
        });
    settle();
    popup.findViewById(R.id.tv_confirm).performClick();
    settle();
    // Confirm reports true, and reports it only once.
    assertEquals(Arrays.asList(true), results);
    assertFalse(popup.isShow());
  }

  @Test
  public void bottomOperationDialogReportsTappedRow() {
    BasePopupView popup = new DorritroDialog.Builder(activity)
        .showBottomOperationDialog(Arrays.asList("Camera", "Album"), (str, position) -> results.add(str + position));
    settle();
    RecyclerView list = popup.findViewById(R.id.rcy_operation);
    // The second row is tapped, and the listener appends its text and index together, giving
    // Album1.
    list.getChildAt(1).performClick();
    settle();
    assertEquals(Arrays.asList("Album1"), results);
    assertFalse(popup.isShow());
  }

  @Test
  public void currentDialogReportsCurrentFromSixToMaximum() {
    BasePopupView popup = new DorritroDialog.Builder(activity)
        .showCurrentSetDialog(32.7f, 16, (str, position) -> results.add(str));
    settle();
    assertEquals("6~32A", ((android.widget.TextView) popup.findViewById(R.id.tv_current_range)).getText().toString());
    popup.findViewById(R.id.rly_confirm).performClick();
    settle();
    assertEquals(Arrays.asList("16"), results);
  }

  @Test
  public void unitDialogReportsSelectedUnit() {
    List<ParamsEntity> units = Arrays.asList(new ParamsEntity("€"), new ParamsEntity("$"), new ParamsEntity("£"));
    BasePopupView popup = new DorritroDialog.Builder(activity)
        .showBottomUnitOperationDialog(1, units, (str, position) -> results.add(str + position));
    settle();
    popup.findViewById(R.id.tv_save).performClick();
    settle();
    assertEquals(Arrays.asList("$1"), results);
  }

  @Test
  public void calendarDialogReportsPickedRange() {
    BasePopupView popup = new DorritroDialog.Builder(activity)
        .showCalenderDialog((start, end, startIndex, endIndex) -> results.add(new Object[]{start, end, startIndex, endIndex}), 0, 0);
    settle();
    RecyclerView days = popup.findViewById(R.id.recyclerView);
    // Cells without click listeners are left out, so the indices below count only days that can be
    // picked.
    List<View> enabledDays = new ArrayList<>();
    for (int i = 0; i < days.getChildCount(); i++) {
      View child = days.getChildAt(i);
      if (child.hasOnClickListeners()) enabledDays.add(child);
    }
    // The adapter positions are read before the clicks. The listener's start and end indices must
    // match them, and the start date must come before the end date.
    int first = days.getChildAdapterPosition(enabledDays.get(2));
    int last = days.getChildAdapterPosition(enabledDays.get(5));
    enabledDays.get(2).performClick();
    enabledDays.get(5).performClick();
    popup.findViewById(R.id.btn_search).performClick();
    settle();
    Object[] range = (Object[]) results.get(0);
    assertEquals(first, range[2]);
    assertEquals(last, range[3]);
    assertTrue(((CalendarDateBean) range[0]).getDate().before(((CalendarDateBean) range[1]).getDate()));
  }
}

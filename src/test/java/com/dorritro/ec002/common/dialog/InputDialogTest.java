/*
 * Drives InputDialog and CurrentInputDialog through the dialog Robolectric last showed. Text is
 * typed into the field and the confirm view is clicked, and the results list collects what each
 * callback received. JUnit builds a new test object for each method, so the list starts empty in
 * every test.
 */
package com.dorritro.ec002.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import com.dorritro.ec002.common.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The input dialogs hand the typed value to their callback; the current dialog only takes 8-150 A. */
@RunWith(RobolectricTestRunner.class)
public class InputDialogTest {
  private final List<String> results = new ArrayList<>();

  @Test
  public void chargerNameDialogReturnsTypedName() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    InputDialog dialog = new InputDialog(activity, "Home").setCallback(results::add);
    dialog.show();
    Dialog shown = ShadowDialog.getLatestDialog();
    EditText name = shown.findViewById(R.id.et_name);
    // The name passed to the constructor is pre-filled in the field.
    assertEquals("Home", name.getText().toString());
    name.setText(" Garage ");
    shown.findViewById(R.id.tv_confirm).performClick();
    // The surrounding spaces are trimmed before the callback, and one confirm gives exactly one
    // result.
    assertEquals(List.of("Garage"), results);
    assertFalse(dialog.isShowing());
  }

  @Test
  public void currentDialogRejectsOutOfRangeCurrent() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    CurrentInputDialog dialog = new CurrentInputDialog(activity, "").setCallback(results::add);
    dialog.show();
    Dialog shown = ShadowDialog.getLatestDialog();
    EditText current = shown.findViewById(R.id.et_currents);
    // 7 is below the accepted 8, so confirm neither calls back nor closes. 32 lies inside 8-150
    // and passes through as typed.
    current.setText("7");
    shown.findViewById(R.id.tv_confirm).performClick();
    assertTrue(results.isEmpty());
    assertTrue(dialog.isShowing());
    current.setText("32");
    shown.findViewById(R.id.tv_confirm).performClick();
    assertEquals(List.of("32"), results);
    assertFalse(dialog.isShowing());
  }
}

/*
 * Opens each scan route for a result from a plain activity through ARouterHelper, then builds
 * whichever activity class the started intent names. A QR bitmap is generated for the expected
 * text and handed to the RemoteView placed first in the screen's frame, as a camera frame would
 * be. The test then checks that the screen finished with RESULT_OK and returns its "result" extra.
 */
package com.dorritro.ec002.common.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import androidx.viewbinding.ViewBinding;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.hmsscankit.RemoteView;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scan screens, opened for a result as their callers open them, hand the decoded text back in "result". */
@RunWith(RobolectricTestRunner.class)
public class CommonScanQRCodeActivityTest {

  @Test
  public void scannedChargerCodeComesBackToCaller() throws Exception {
    assertEquals("SN-EC002-0001", scan("/Common/ScanQRCode", "SN-EC002-0001"));
  }

  @Test
  public void scannedCollectorCodeComesBackToCaller() throws Exception {
    assertEquals("IM-42", scan("/Common/ScanQRCodeICollector", "IM-42"));
  }

  private static String scan(String route, String code) throws Exception {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    // getNextStartedActivityForResult only sees starts made with a request code, which is why the
    // caller goes through startActivityForResult.
    ARouterHelper.getInstance().startActivityForResult(route, caller, 1000);
    Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
    @SuppressWarnings("unchecked")
    Class<? extends BaseBindingActivity<?, ?>> cls = (Class<? extends BaseBindingActivity<?, ?>>) Class.forName(started.getComponent().getClassName());
    BaseBindingActivity<?, ?> scanner = Robolectric.buildActivity(cls, started).setup().get();

    FrameLayout frame = (FrameLayout) ((ViewBinding) scanner.getBinding()).getRoot().findViewById(com.dorritro.ec002.common.R.id.frame);
    // The frame is handed straight to the view's onFrame, and the assertion needs it to report
    // true before the finish checks.
    assertTrue(((RemoteView) frame.getChildAt(0)).onFrame(qr(code)));
    assertTrue(scanner.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
    return shadowOf(scanner).getResultIntent().getStringExtra("result");
  }

  private static Bitmap qr(String text) throws Exception {
    // ZXing's 200 by 200 matrix is copied pixel by pixel into an ARGB bitmap of the same size,
    // with a true cell drawn black and a false cell white.
    BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
    Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
    for (int y = 0; y < 200; y++) {
      for (int x = 0; x < 200; x++) {
        bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
      }
    }
    return bitmap;
  }
}

/*
 * Exercises the settings screens of the user module under Robolectric, against the cloud server
 * started by UserTestBase. Covered are the language choice, the debug environment URL, unit and
 * price parameters, and manuals shown as PDF from assets or from a URL. Also covered are the FAQ
 * link, the audio-guide picture preview, and the version screen with its statements and newer
 * release. Each test opens a screen by route with open, follows each screen the app starts with
 * next, and checks stored preferences, the cloud through cloudCall, or the views. The debug test
 * restores the static flag and stored URL it changes in a finally block, and tests that start
 * their own servers shut them down there.
 */
package com.dorritro.ec002.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.ec002.common.StartBaseApplication;
import com.dorritro.ec002.common.bean.user.LanguageEntity;
import com.dorritro.ec002.common.constants.Constant;
import com.dorritro.ec002.common.utils.LanguageUtils;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.widget.pickerview.PickerView;
import com.dorritro.ec002.lib_base.constant.Config;
import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;
import com.dorritro.ec002.lib_base.util.FileUtils;
import com.dorritro.ec002.user.databinding.UserParamsSettingActBinding;
import com.dorritro.ec002.user.ui.act.UserEnvConfigureActivity;
import com.dorritro.ec002.user.ui.act.UserLanguageSettingsActivity;
import com.dorritro.ec002.user.ui.act.UserMoreActivity;
import com.dorritro.ec002.user.ui.act.UserOtherVoiceGuideActivity;
import com.dorritro.ec002.user.ui.act.UserParamsSettingActivity;
import com.dorritro.ec002.user.ui.act.UserPdfPreviewActivity;
import com.dorritro.ec002.user.ui.act.UserVersionInfoActivity;
import com.dorritro.ec002.user.ui.frag.UserPhotoPreviewDialogFragment;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

public class SettingsTest extends UserTestBase {

    @Test
    public void languageSwitchRestartsMainInThatLanguage() throws Exception {
        UserMoreActivity more = open("/User/More");
        click(more, R.id.sil_language);
        UserLanguageSettingsActivity act = next();
        List<LanguageEntity> languages = LanguageUtils.getLanguageEntities(act);
        // The row position is the index of the "de" entry in the same list the screen shows, so
        // the test does not depend on the list's order.
        int de = 0;
        while (!"de".equals(languages.get(de).getCode())) de++;
        clickItem(act, R.id.rcy_language, de);
        clickText(act, act.getString(R.string.user_save));

        assertEquals("de", SPManager.getInstance(app).getLanguageLocale());
        // Saving stores the locale code and restarts the main screen; that restart is read back as
        // the next started activity.
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals("com.dorritro.ec002.ui.act.MainActivity", main.getComponent().getClassName());
        // the main screen comes back on the account tab the language screen was opened from
        com.dorritro.ec002.ui.act.MainActivity home = org.robolectric.Robolectric.buildActivity(com.dorritro.ec002.ui.act.MainActivity.class, main).setup().get();
        com.dorritro.ec002.common.widget.LocalViewPager tabs = home.getBinding().lvpMainFrag;
        // The pager may have no adapter right after setup, so the test waits for one before
        // reading the current item.
        await(() -> tabs.getAdapter() != null);
        assertTrue(((com.dorritro.ec002.common.ui.adapter.VpFragmentAdapter) tabs.getAdapter()).getFragmentList().get(tabs.getCurrentItem()) instanceof com.dorritro.ec002.user.ui.frag.MainUserFragment);
        // The application's resource configuration, not just the stored setting, must now report
        // German.
        assertEquals("de", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void debugEnvironmentStoresTheCloudUrlTheAppStartsWith() throws Exception {
        // IS_DEBUG is a static flag, set for this test only and cleared in finally so later tests
        // run with it false.
        Config.IS_DEBUG = true;
        try {
            UserVersionInfoActivity version = open("/User/VersionInfo");
            click(version, R.id.tv_app_version);
            UserEnvConfigureActivity env = next();
            // Choosing the custom option and typing the test server's URL; the save button is
            // found by its label text.
            env.getBinding().radioCustom.setChecked(true);
            env.getBinding().etEnv.setText(cloud.url());
            clickText(env, "保存");
            assertEquals(cloud.url(), SPUtils.getInstance(app).get("ECBaseUrl"));
            // the app's next start reads it
            BaseUrlInterceptor.API_EC001 = "http://unused.invalid/";
            new StartBaseApplication().init(app);
            assertEquals(cloud.url(), BaseUrlInterceptor.API_EC001);
        } finally {
            Config.IS_DEBUG = false;
            // The stored URL is emptied so that a later init in another test does not pick it up.
            SPUtils.getInstance(app).put("ECBaseUrl", "");
        }
    }

    @Test
    public void unitsAndPricesAreSavedForTheApp() throws Exception {
        signIn();
        UserParamsSettingActivity act = open("/User/ParamsSetting");
        UserParamsSettingActBinding b = act.getBinding();
        // Waits until the range row shows "km" before any field is changed.
        await(() -> "km".equals(b.silRange.getItemRightText()));
        click(act, R.id.sil_currency);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        PickerView picker = ShadowDialog.getLatestDialog().findViewById(R.id.pickerView);
        // Wheel index 1 is the entry the assertion below expects to be "$".
        pick(picker, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        assertEquals("$", b.silCurrency.getItemRightText());
        b.etGasolineCast.setText("1.85");
        b.etModalityMileage.setText("6.50");
        // The price is typed with four decimals; the cloud's powerCost must come back as 0.3,
        // compared within 1e-9.
        b.etPrice.setText("0.3000");
        clickText(act, act.getString(R.string.user_save));
        await(act::isFinishing);

        // Both the local unit parameters and the cloud's copy must hold the new currency.
        assertEquals("$", SPManager.getInstance(app).getUnitParams().moneyUnit);
        com.google.gson.JsonObject saved = cloudCall("GET", "systemSetting/queryUnitAndCar", null).getAsJsonObject("data");
        assertEquals("$", saved.get("moneyUnit").getAsString());
        assertEquals(0.3, saved.get("powerCost").getAsDouble(), 1e-9);
    }

    /** Taps the wheel one row below its centre as many times as needed, letting it settle. */
    private static void pick(PickerView picker, int index) {
        // Each pass taps one row below the centre, with a row taken as a fifth of the height. For
        // example, a 500 px wheel has 100 px rows and is tapped at y 350. The clock then advances
        // 40 times by 20 ms, 800 ms in all, with computeScroll on each step so the scroll settles.
        // Passes repeat until the selected index reaches the target, so a target at or below the
        // current index returns at once.
        while (picker.getSelectedIndex() < index) {
            int row = picker.getHeight() / 5;
            float y = picker.getHeight() / 2f + row;
            long t = android.os.SystemClock.uptimeMillis();
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
            // The up event comes 400 ms after the down at the same point, so no movement is
            // reported between them.
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 10, y, 0));
            for (int i = 0; i < 40; i++) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(20));
                picker.computeScroll();
            }
        }
    }

    @Test
    public void chargerManualOpensFromItsAsset() throws Exception {
        open("/User/More");
        UserMoreActivity more = (UserMoreActivity) org.robolectric.Robolectric.buildActivity(UserMoreActivity.class).setup().get();
        click(more, R.id.sil_guide);
        com.dorritro.ec002.user.ui.act.UserDeviceSpecsActivity specs = next();
        // Row 2 of the device list must open the preview with enterType 1 and the asset's file
        // name in "Bundle", then render a single page.
        clickItem(specs, R.id.device_rcy, 2);
        UserPdfPreviewActivity pdf = next();
        assertEquals(1, pdf.getIntent().getIntExtra("enterType", -1));
        assertEquals("PulseQ_AC_Pro_User_Manual_V1.0.pdf", pdf.getIntent().getStringExtra("Bundle"));
        await(() -> pdf.getBinding().pdfView.getPageCount() == 1);
    }

    /**
     * Reads a manual PDF from the app's assets into memory; both download tests serve these bytes.
     */
    private byte[] liteManual() throws java.io.IOException {
        try (java.io.InputStream in = app.getAssets().open("PulseQ_AC_Lite_User_Manual_V1.0.pdf")) {
            return in.readAllBytes();
        }
    }

    @Test
    public void pdfFromUrlIsDownloadedAndShown() throws Exception {
        signIn();
        byte[] manual = liteManual();
        MockWebServer files = new MockWebServer();
        files.enqueue(new MockResponse().setBody(new Buffer().write(manual)));
        files.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            UserPdfPreviewActivity act = open("/User/PdfPreview", "enterType", 0, "Bundle", files.url("/manual.pdf").toString(), "webTitle", "Manual");
            // The download path comes from the stored user id, so signIn must run first. The test
            // waits until the file reaches the full length before comparing its bytes.
            File downloaded = new File(FileUtils.getDownloadPath(SPManager.getInstance(app).getUserId()) + "temp.pdf");
            await(() -> downloaded.length() == manual.length);
            assertArrayEquals(manual, Files.readAllBytes(downloaded.toPath()));
        } finally {
            files.shutdown();
        }
    }

    @Test
    public void pdfSentWithoutALengthIsShownAndAnErrorPageIsNot() throws Exception {
        signIn();
        byte[] manual = liteManual();
        MockWebServer files = new MockWebServer();
        // The first reply sends the PDF in 4096-byte chunks, so it carries no Content-Length; the
        // second is a 404 with an HTML body. Replies are served in queue order, so the chunked
        // screen must be opened first.
        files.enqueue(new MockResponse().setChunkedBody(new Buffer().write(manual), 4096));
        files.enqueue(new MockResponse().setResponseCode(404).setBody("<html>Not Found</html>"));
        files.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            UserPdfPreviewActivity chunked = open("/User/PdfPreview", "enterType", 0, "Bundle", files.url("/manual.pdf").toString(), "webTitle", "Manual");
            await(() -> chunked.getBinding().pdfView.getPageCount() > 0);
            UserPdfPreviewActivity missing = open("/User/PdfPreview", "enterType", 0, "Bundle", files.url("/gone.pdf").toString(), "webTitle", "Manual");
            // The failed download must show the retry view and leave the PDF view with no pages.
            await(() -> missing.findViewById(R.id.tv_error_retry) != null && missing.findViewById(R.id.tv_error_retry).isShown());
            assertEquals(0, missing.getBinding().pdfView.getPageCount());
        } finally {
            files.shutdown();
        }
    }

    @Test
    public void faqOpensTheModelPageInTheBrowser() throws Exception {
        com.dorritro.ec002.user.ui.act.UserFAQDeviceSpecsActivity act = open("/User/FaqDeviceSpecs");
        clickItem(act, R.id.device_rcy, 0);
        Intent browser = shadowOf(act).getNextStartedActivity();
        // The browser intent may be recorded on the activity or on the application, depending on
        // which context started it, so both are checked.
        if (browser == null) browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Constant.URL_FAQ_EC001, browser.getDataString());
    }

    @Test
    public void otherAudioGuideShowsTheStepPicture() throws Exception {
        com.dorritro.ec002.user.ui.act.UserOtherVoiceActivity voice = open("/User/OtherVoice");
        click(voice, R.id.rly_voice);
        UserOtherVoiceGuideActivity guide = next();
        // Tapping the step picture must show a dialog fragment tagged "PhotoPreview" whose pager
        // holds exactly one page.
        click(guide, R.id.iv_step_2_1_img);
        UserPhotoPreviewDialogFragment preview = (UserPhotoPreviewDialogFragment) guide.getSupportFragmentManager().findFragmentByTag("PhotoPreview");
        assertNotNull(preview);
        androidx.viewpager.widget.ViewPager pager = preview.getView().findViewById(R.id.dialog_photo_vp);
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void versionScreenOpensStatementsAndOffersANewerRelease() throws Exception {
        // A second server is started and its URL stored under KEY_BASE_URL. It and the cloud both
        // get release code 99, "9.9.0", with the same notes, and the test waits for the
        // latest-version row to become visible.
        com.dorritro.ec002.stubs.AccountServer account = new com.dorritro.ec002.stubs.AccountServer().start();
        try {
            SPUtils.getInstance(app).put("KEY_BASE_URL", account.url());
            com.dorritro.lms.sdk.LMS.getInstance().setUrlType(false);
            account.addRelease(Config.SOFT_CODE, 99, "9.9.0", "0", "Faster charger set-up");
            signIn();
            cloud.addRelease(99, "9.9.0", false, "Faster charger set-up");
            UserVersionInfoActivity act = open("/User/VersionInfo");
            await(() -> act.getBinding().rlyLatestVersion.getVisibility() == android.view.View.VISIBLE);
            assertTrue(act.getBinding().tvLatestVersion.getText().toString().endsWith("9.9.0"));

            click(act, R.id.tv_disclaimer_declare);
            await(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent web = shadowOf(app).getNextStartedActivity();
            assertEquals("com.dorritro.ec002.common.ui.act.CommonWebViewActivity", web.getComponent().getClassName());
            // The statement link must open the common web view screen with a webUrl containing
            // "Privacy policy"; the URL itself is the assertion message.
            assertTrue(web.getStringExtra("webUrl"), web.getStringExtra("webUrl").contains("Privacy policy"));

            click(act, R.id.rly_latest_version);
            // The dialog's notes view must show exactly the notes registered above.
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_version_desc) != null);
            android.widget.TextView notes = ShadowDialog.getLatestDialog().findViewById(R.id.tv_version_desc);
            assertEquals("Faster charger set-up", notes.getText().toString());
        } finally {
            // Only this second server is shut down here; the base class shuts the cloud server
            // down after each test.
            account.shutdown();
        }
    }
}

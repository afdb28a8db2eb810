/*
 * Drives the SDK's feedback screens under Robolectric against the local account server that
 * LmsTestBase starts. The flows covered are submitting a form with a picked picture, pruning the
 * zip log picker, listing and deleting, reading a reply thread and marking it resolved, replying,
 * and opening the PDF and video viewers. Most tests sign in, create one item through seedFeedback
 * and read it back from the server, so each screen they open afterwards starts from exactly one
 * item. Host answers the form's EventBus request for a log archive; only the picture test
 * registers it, and it is unregistered after every test.
 */
package com.dorritro.lms.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dorritro.lms.sdk.bean.FeedBackBean;
import com.dorritro.lms.sdk.feedback.LMSFBConstants;
import com.dorritro.lms.sdk.feedback.activity.FeedBackVideoActivity;
import com.dorritro.lms.sdk.feedback.activity.FeedBackZipLogActivity;
import com.dorritro.lms.sdk.feedback.activity.FeedbackActivity;
import com.dorritro.lms.sdk.feedback.activity.FeedbackAgainActivity;
import com.dorritro.lms.sdk.feedback.activity.FeedbackLogActivity;
import com.dorritro.lms.sdk.feedback.activity.FeedbackLogDetailActivity;
import com.dorritro.lms.sdk.feedback.activity.FeedbackPDFViewActivity;
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogBean;
import com.dorritro.lms.sdk.feedback.bean.ZipFileInfoBean;
import com.dorritro.lms.sdk.jzvd.MyJzvdStd;
import com.dorritro.lms.sdk.utils.FolderUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackTest extends LmsTestBase {
    /**
     * One Host per test instance, so the register in the picture test and the unregister in
     * unregisterHost act on the same subscriber object.
     */
    private final Host host = new Host();

    /** The host app: prepares the log archive when the feedback screen asks for it (10001 -> 10002). */
    public static class Host {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onPrepareLog(LMSFBConstants event) {
            // Events with any other code are ignored, so the reply it posts (10002) does not
            // trigger this handler again.
            if (event.what == 10001) {
                FeedBackBean bean = new FeedBackBean();
                bean.setDestinationFilePath("");
                bean.setLogFileSecret("");
                EventBus.getDefault().post(new LMSFBConstants(10002, bean));
            }
        }
    }

    /**
     * EventBus.getDefault() is one process-wide bus, so a Host left registered would keep
     * answering feedback-screen events in later tests.
     */
    @After
    public void unregisterHost() {
        EventBus.getDefault().unregister(host);
    }

    /**
     * Copies a raw resource into the cache directory under the given name, giving pickers a real
     * file URI to return; the file is overwritten if it exists.
     */
    private File copyOf(int res, String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (InputStream in = app.getResources().openRawResource(res); OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        }
        return file;
    }

    /** One feedback submitted as the form does, returned as the server lists it. */
    private JSONObject seedFeedback() {
        // Uses the same subject, content, type id 344 and serial number that
        // submitFeedbackWithAPicture enters through the form, with no attachments.
        new com.dorritro.lms.sdk.feedback.vm.FeedbackViewModel().addFeedback("Charger offline", "It drops Wi-Fi at night", 344,
                new java.util.ArrayList<>(), "", "EC002-1", "{}");
        // The view model posts asynchronously, so this waits until the server lists an item for
        // the account before reading the first one.
        await(() -> !server.feedbackOf(EMAIL).isEmpty());
        return server.feedbackOf(EMAIL).get(0);
    }

    /**
     * Copies only id and feedbackStatus from the server's JSON into the bean handed to the detail
     * and reply screens under the DATA extra.
     */
    private static FeedbackLogBean.DataBean row(JSONObject item) {
        FeedbackLogBean.DataBean row = new FeedbackLogBean.DataBean();
        row.id = item.getIntValue("id");
        row.feedbackStatus = item.getIntValue("feedbackStatus");
        return row;
    }

    @Test
    public void submitFeedbackWithAPicture() throws Exception {
        signIn();
        // Registered after signIn and before the form is built, so Host is listening when the form
        // asks for the log archive.
        EventBus.getDefault().register(host);
        FeedBackBean extra = new FeedBackBean();
        extra.setSn("EC002-1");
        extra.setAppDeviceInfo(LMS.getInstance().getMobileInfo());
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(app, FeedbackActivity.class).putExtra(FeedbackActivity.FEEDBACKBEAN, extra)).setup().get();
        setText(form, R.id.et_subject, "Charger offline");
        setText(form, R.id.et_feedback_content, "It drops Wi-Fi at night");
        click(form, R.id.rly_feedback_type);
        // Saving the type dialog with its initial choice is expected to select the first problem
        // type, which the next assertion checks by its string resource.
        clickInDialog(R.id.tv_save);
        assertEquals(app.getString(R.string.lms_feedback_problem_type_1), ((TextView) form.findViewById(R.id.tv_feedback_type)).getText().toString());

        // the user grants the media permissions and picks a picture
        String[] media = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        // Replays a granted result for both media permissions with request code 100; the test then
        // expects the form to have started the picker for a result.
        form.onRequestPermissionsResult(100, media, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        File picture = copyOf(R.mipmap.bg_login, "charger.png");
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // After one picture is picked the form is expected to hold two photo entries; the wait
        // covers the result being handled asynchronously.
        await(() -> form.getMFeedbackPhotos().size() == 2);

        click(form, R.id.btn_submit);
        await(() -> form.findViewById(R.id.cl_submit_success).getVisibility() == View.VISIBLE);
        JSONObject sent = server.feedbackOf(EMAIL).get(0);
        assertEquals("Charger offline", sent.getString("title"));
        assertEquals(344, sent.getIntValue("questionTypeId"));
        // The attachment's fileType is checked as png because the picked file was saved as
        // charger.png.
        assertEquals("png", sent.getJSONArray("enclosureOss").getJSONObject(0).getString("fileType"));
    }

    @Test
    public void logPickerKeepsTheNewestTwenty() throws Exception {
        File folder = new File(app.getCacheDir(), "logs");
        folder.mkdirs();
        // Example: i = 0 gets the base timestamp and i = 21 gets 21 minutes later, so log-21 is
        // the newest of the 22 zip files.
        for (int i = 0; i < 22; i++) {
            File zip = new File(folder, "log-" + i + ".zip");
            Files.write(zip.toPath(), new byte[]{1});
            zip.setLastModified(1_700_000_000_000L + i * 60_000L);
        }
        FeedBackBean extra = new FeedBackBean();
        extra.setZipLogFolderPath(folder.getPath());
        FeedBackZipLogActivity picker = Robolectric.buildActivity(FeedBackZipLogActivity.class,
                new Intent(app, FeedBackZipLogActivity.class).putExtra(FeedbackActivity.FEEDBACKBEAN, extra)).setup().get();
        // The test expects the 20 newest files, newest first, and expects the folder itself to
        // shrink from 22 to 20 files, so the two oldest are deleted from disk.
        List<ZipFileInfoBean> kept = picker.loadUserFeedBackDialogLog();
        assertEquals(20, kept.size());
        assertEquals("log-21", kept.get(0).getName());
        assertEquals(20, folder.list().length);
    }

    @Test
    public void feedbackListAndDelete() throws Exception {
        signIn();
        seedFeedback();
        // visible() attaches the window so the list fragment and its adapter are created before
        // deleteAll polls them.
        FeedbackLogActivity list = Robolectric.buildActivity(FeedbackLogActivity.class).setup().visible().get();
        deleteAll(list);
    }

    /** Waits for the one seeded item, then selects all and deletes. */
    private void deleteAll(FeedbackLogActivity list) throws Exception {
        // Polls until the current fragment and its adapter exist and the adapter holds the single
        // seeded item, because the list loads from the server asynchronously.
        await(() -> list.getMCurrentFrag() != null && list.getMCurrentFrag().getAdapter() != null
                && list.getMCurrentFrag().getAdapter().getData().size() == 1);
        click(list, R.id.iv_right);
        list.getMCurrentFrag().setSelectAll(true);
        click(list, R.id.tv_delete);
        clickInDialog(R.id.tv_sure);
        // Success is judged on the server side: the account's feedback list must become empty.
        await(() -> server.feedbackOf(EMAIL).isEmpty());
    }

    @Test
    public void feedbackListDeletesAfterTheScreenIsRecreated() throws Exception {
        signIn();
        seedFeedback();
        org.robolectric.android.controller.ActivityController<FeedbackLogActivity> screen =
                Robolectric.buildActivity(FeedbackLogActivity.class).setup().visible();
        // After recreate the controller holds a new activity instance, so the list is read only
        // afterwards; the old instance would still point at a destroyed fragment.
        screen.recreate();
        FeedbackLogActivity list = screen.get();
        deleteAll(list);
    }

    @Test
    public void threadShowsTheReplyAndIsResolved() throws Exception {
        signIn();
        JSONObject item = seedFeedback();
        server.replyFeedback(item.getIntValue("id"), "Please update the charger firmware");
        // The row is built from the server's copy re-read after the reply, not from the item
        // returned before it.
        Intent open = new Intent(app, FeedbackLogDetailActivity.class).putExtra("DATA", row(server.feedbackOf(EMAIL).get(0)));
        FeedbackLogDetailActivity thread = Robolectric.buildActivity(FeedbackLogDetailActivity.class, open).setup().visible().get();
        RecyclerView rows = thread.findViewById(R.id.recyclerView);
        // Two rows are expected, the original message and the server's reply.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, thread.findViewById(R.id.lly_bottom).getVisibility());

        thread.findViewById(R.id.lly_bottom).findViewById(R.id.tv_resolved).performClick();
        clickInDialog(R.id.tv_sure);
        await(thread::isFinishing);
        // The server record is expected to have feedbackStatus 2 after the resolve confirmation;
        // the screen finishing marks the call as done.
        assertEquals(2, server.feedbackOf(EMAIL).get(0).getIntValue("feedbackStatus"));
    }

    @Test
    public void replyToFeedback() throws Exception {
        signIn();
        JSONObject item = seedFeedback();
        FeedbackAgainActivity reply = Robolectric.buildActivity(FeedbackAgainActivity.class,
                new Intent(app, FeedbackAgainActivity.class).putExtra("DATA", row(item))).setup().get();
        setText(reply, R.id.et_content, "Updated, still offline");
        click(reply, R.id.btn_submit);
        await(() -> reply.findViewById(R.id.cl_submit_success).getVisibility() == View.VISIBLE);
        // item is the object the server's list returned, and the reply is read from it, so the
        // check depends on the server updating that same object.
        assertEquals("Updated, still offline", item.getJSONArray("interactions").getJSONObject(0).getString("content"));
    }

    @Test
    public void attachmentViewers() throws Exception {
        signIn();
        File pdf = new File(app.getCacheDir(), "manual.pdf");
        // A minimal PDF body, so the downloaded copy can be compared byte for byte with the
        // original.
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        String[] url = new String[1];
        // The URL arrives inside the callback bean's data JSON; the one-element array lets the
        // lambda write a result that await can poll.
        LMS.getInstance().uploadFile(pdf, 0, 13, 20, bean -> url[0] = JSONObject.parseObject(bean.data).getString("url"));
        await(() -> url[0] != null);
        Robolectric.buildActivity(FeedbackPDFViewActivity.class, new Intent(app, FeedbackPDFViewActivity.class)
                .putExtra("pdf_type", 0).putExtra("pdf_path", url[0])).setup();
        File downloaded = new File(FolderUtil.getDownloadPath(app) + "temp.pdf");
        // The viewer saves the download as temp.pdf in the download folder; equal lengths mean the
        // write has finished before the bytes are compared.
        await(() -> downloaded.length() == pdf.length());
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(downloaded.toPath()));

        FeedBackVideoActivity video = Robolectric.buildActivity(FeedBackVideoActivity.class,
                new Intent(app, FeedBackVideoActivity.class).putExtra("videoUrl", url[0])).setup().get();
        assertTrue(((MyJzvdStd) video.findViewById(R.id.jz_video)).isPlaying());
    }
}

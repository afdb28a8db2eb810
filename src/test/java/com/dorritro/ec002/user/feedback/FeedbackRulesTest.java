/*
 * Checks the feedback form's rules: the size limits per attachment type and at most three
 * attachments, uploading each attachment and then the log before the feedback itself, a failed
 * upload stopping the send, and a thread without a reply offering no reply or solved action.
 * filledForm sets subject, type and content, so each test varies only attachments and submit.
 * file() builds files of an exact size with a real header, so the picker sees a picture or video
 * of that size. Requests recorded by the account server show the order of uploads.
 */
package com.dorritro.ec002.user.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dorritro.ec002.lib_base.util.FileUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.ui.act.UserFeedbackActivity;
import com.dorritro.ec002.user.ui.act.UserFeedbackLogDetailsActivity;
import com.dorritro.ec002.user.ui.frag.UserFeedbackLogFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

public class FeedbackRulesTest extends FeedbackTestBase {

    /**
     * Saving the type dialog keeps its preselected type, so the form is complete except for
     * attachments.
     */
    private UserFeedbackActivity filledForm() throws Exception {
        UserFeedbackActivity form = open("/User/Feedback");
        type(form, R.id.et_subject, "Charger offline");
        click(form, R.id.rly_feedback_type);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        type(form, R.id.et_feedback_content, "It drops Wi-Fi at night");
        return form;
    }

    /** A file of this size that starts with the given header. */
    private File file(String name, byte[] header, long size) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.write(header);
            // Extends the file past the header to the exact size without writing the rest; 10 *
            // 1024 * 1024 + 1 is 10485761 bytes, one byte over the picture limit.
            out.setLength(size);
        }
        return file;
    }

    @Test
    public void atMostThreeAttachmentsOfLimitedSize() throws Exception {
        UserFeedbackActivity form = filledForm();
        RecyclerView tiles = form.findViewById(R.id.rv_list);
        attach(form, file("big.png", png(), 10 * 1024 * 1024 + 1));
        // The oversized picture is refused with its own size toast.
        assertEquals("\u56fe\u7247\u5927\u5c0f\u4e0d\u53ef\u8d85\u8fc710MB", toast());
        attach(form, file("long.mp4", mp4(), 300L * 1024 * 1024 + 1));
        // The video limit is 300 * 1024 * 1024 bytes, and one byte more is refused with the video
        // size toast.
        assertEquals("\u89c6\u9891\u5927\u5c0f\u4e0d\u53ef\u8d85\u8fc7300MB", toast());
        // Both refused files leave only the add tile.
        assertEquals(1, tiles.getAdapter().getItemCount());

        attach(form, picture("a.png"));
        attach(form, file("clip.mp4", mp4(), 1024));
        attach(form, picture("b.png"));
        // three attachments and no add tile left
        assertEquals(3, tiles.getAdapter().getItemCount());
        // Deleting one of three attachments brings the add tile back, so the count stays 3.
        clickChild(tiles, 0, R.id.iv_delete);
        assertEquals(3, tiles.getAdapter().getItemCount());
        // Tile 2 is now the add tile, and tapping it opens the picker again.
        clickChild(tiles, 2, R.id.feedback_img);
        assertTrue(org.robolectric.Shadows.shadowOf(form).getNextStartedActivityForResult() != null);
    }

    @Test
    public void attachmentsThenTheLogAreUploadedBeforeTheFeedback() throws Exception {
        File log = new File(app.getFilesDir(), "app.log");
        Files.write(log.toPath(), "charger 1 offline".getBytes());
        // The form reads the log path from these preferences; commit writes it before the form
        // opens.
        app.getSharedPreferences("EC002_Log", 0).edit().putString("KEY_LOG_PATH", log.getPath()).commit();
        UserFeedbackActivity form = filledForm();
        attach(form, picture("a.png"));
        attach(form, file("clip.mp4", mp4(), 1024));
        click(form, R.id.btn_submit);
        await(() -> !account.feedbackOf(EMAIL).isEmpty());

        List<String> paths = new ArrayList<>();
        // Reads recorded requests in order up to the addFeedback call and keeps only file uploads,
        // so the list holds only what was uploaded before the feedback.
        for (RecordedRequest r = account.takeRequest(); !r.getPath().contains("addFeedback"); r = account.takeRequest()) {
            if (r.getPath().contains("/file/")) paths.add(r.getRequestUrl().encodedPath());
        }
        // Two attachment uploads, then the log upload.
        assertEquals(List.of("/api/v1/file/upload", "/api/v1/file/upload", "/api/v1/file/uploadLogFile"), paths);
        JSONObject sent = account.feedbackOf(EMAIL).get(0);
        assertEquals(2, sent.getJSONArray("enclosureOss").size());
        // Attachments keep their order: the picture first, then the video.
        assertEquals("mp4", sent.getJSONArray("enclosureOss").getJSONObject(1).getString("fileType"));
        try (okhttp3.Response zip = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(account.url() + "files/" + sent.getString("logEnclosure")).build()).execute()) {
            // The uploaded log is a zip archive, which begins with "PK".
            assertTrue(zip.body().string().startsWith("PK"));
        }
        // the zip made for the upload is removed
        await(() -> new File(FileUtils.getLogPath() + "logcat/").list().length == 0);
    }

    @Test
    public void failedUploadStopsTheSend() throws Exception {
        UserFeedbackActivity form = filledForm();
        attach(form, picture("a.png"));
        // With the server down, the first upload fails.
        account.shutdown();
        click(form, R.id.btn_submit);
        await(() -> form.getString(R.string.lms_request_fail).equals(toast()));
        assertEquals(View.VISIBLE, form.findViewById(R.id.nsv_feedback).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ll_submit_success).getVisibility());
        // The form stays open, no success panel shows, and the server holds no feedback.
        assertTrue(account.feedbackOf(EMAIL).isEmpty());
    }

    @Test
    public void unansweredThreadOffersNoReplyOrSolved() throws Exception {
        seed("Charger offline");
        UserFeedbackLogFragment progress = tab(history(), 1);
        await(() -> progress.getAdapter().getData().size() == 1);
        row(progress.mRvList, 0).performClick();
        UserFeedbackLogDetailsActivity thread = next();
        RecyclerView rows = thread.findViewById(R.id.rv_list);
        // Without a reply the thread has only the feedback's own row.
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, thread.findViewById(R.id.lly_bottom).getVisibility());
        View row = row(rows, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_no_replied).getVisibility());
        // The row shows the not-replied label and no resolved button, and the bottom bar stays
        // hidden.
        assertFalse(row.findViewById(R.id.tv_resolved).getVisibility() == View.VISIBLE);
    }
}

/*
 * Exercises the feedback jobs against the account server set up by FeedbackTestBase: sending a
 * feedback with a picture, the history tabs with batch delete, a thread's attachments and marking
 * it solved, replying with a picture, and video playback. Earlier feedback is created straight on
 * the server with seed and moved with status, and history() opens the history screen through the
 * form's link. tab() finds the in-progress (1) or completed (2) list fragment. Assertions read
 * what the server received through account.feedbackOf, which lists the newest feedback first, as
 * seed returns get(0) as the feedback it just made.
 */
package com.dorritro.ec002.user.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.lib_base.util.FileUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.ui.act.UserFeedbackActivity;
import com.dorritro.ec002.user.ui.act.UserFeedbackAgainActivity;
import com.dorritro.ec002.user.ui.act.UserFeedbackLogActivity;
import com.dorritro.ec002.user.ui.act.UserFeedbackLogDetailsActivity;
import com.dorritro.ec002.user.ui.act.UserFeedbackVideoActivity;
import com.dorritro.ec002.user.ui.act.UserPdfPreviewActivity;
import com.dorritro.ec002.user.ui.frag.UserFeedbackLogFragment;
import com.dorritro.ec002.user.ui.frag.UserPhotoPreviewDialogFragment;
import com.dorritro.lms.sdk.jzvd.MyJzvdStd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class FeedbackJobsTest extends FeedbackTestBase {

    @Test
    public void sendFeedbackWithAPicture() throws Exception {
        UserFeedbackActivity form = open("/User/Feedback");
        type(form, R.id.et_subject, "Charger offline");
        click(form, R.id.rly_feedback_type);
        // Saving the type dialog without choosing keeps its preselected type, which reaches the
        // server as id 344.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        type(form, R.id.et_feedback_content, "It drops Wi-Fi at night");
        attach(form, picture("charger.png"));
        click(form, R.id.btn_submit);
        // On success the form is replaced by the success panel.
        await(() -> form.findViewById(R.id.ll_submit_success).getVisibility() == View.VISIBLE);
        JSONObject sent = account.feedbackOf(EMAIL).get(0);
        assertEquals("Charger offline", sent.getString("title"));
        assertEquals("It drops Wi-Fi at night", sent.getString("content"));
        assertEquals(344, sent.getIntValue("questionTypeId"));
        // the picture is sent recompressed as a JPEG
        assertEquals("jpg", sent.getJSONArray("enclosureOss").getJSONObject(0).getString("fileType"));
        assertEquals(View.GONE, form.findViewById(R.id.nsv_feedback).getVisibility());
    }

    @Test
    public void historyTabsEditAndBatchDelete() throws Exception {
        seed("Charger offline");
        seed("App crashes");
        int done = seed("Card not read");
        // Only the third feedback gets a reply and status 2, so it moves to the completed tab
        // while the other two stay in progress.
        account.replyFeedback(done, "Fixed in firmware 2.1");
        status(done, 2);

        UserFeedbackLogActivity history = history();
        UserFeedbackLogFragment progress = tab(history, 1);
        UserFeedbackLogFragment completed = tab(history, 2);
        // Each tab loads on its own, so the test waits for both counts.
        await(() -> progress.getAdapter().getData().size() == 2 && completed.getAdapter().getData().size() == 1);
        assertEquals("Card not read", completed.getAdapter().getData().get(0).content);

        // Lets the double-tap guard expire after the earlier taps.
        pause();
        click(history, R.id.rly_edit);
        assertEquals(View.VISIBLE, history.findViewById(R.id.rly_select).getVisibility());
        // In edit mode, tapping a row selects it instead of opening its thread.
        clickItem(progress.mRvList, 0);
        assertEquals(history.getString(R.string.report_delete) + "(1)", ((TextView) history.findViewById(R.id.tv_delete)).getText().toString());
        click(history, R.id.lly_delete);
        clickInDialog(history.getString(R.string.dialog_confirm));
        await(() -> progress.getAdapter().getData().size() == 1);
        // The server keeps two of the three feedbacks.
        assertEquals(2, account.feedbackOf(EMAIL).size());
        // The newest one, "App crashes", was at row 0 and was deleted, leaving "Charger offline".
        assertEquals("Charger offline", progress.getAdapter().getData().get(0).content);
        assertEquals(View.GONE, history.findViewById(R.id.rly_select).getVisibility());
    }

    @Test
    public void threadShowsAttachmentsAndIsMarkedSolved() throws Exception {
        byte[] manual = pdf();
        // Attachments in order pdf, png, mp4, png, which become tiles 0 to 3 of the first row.
        int id = seed("Charger offline", manual, png(), mp4(), png());
        account.replyFeedback(id, "Please restart the charger");
        UserFeedbackLogActivity history = history();
        UserFeedbackLogFragment progress = tab(history, 1);
        await(() -> progress.getAdapter().getData().size() == 1);
        clickItem(progress.mRvList, 0);
        UserFeedbackLogDetailsActivity thread = next();
        RecyclerView rows = thread.findViewById(R.id.rv_list);
        // Two rows: the feedback and the service reply.
        await(() -> rows.getAdapter().getItemCount() == 2);
        // A reply shows the bottom bar with the continue and resolved actions.
        assertEquals(View.VISIBLE, thread.findViewById(R.id.lly_bottom).getVisibility());
        // The first row's attachment list scrolls across, and row() lays it out at full length so
        // every tile exists.
        RecyclerView files = row(rows, 0).findViewById(R.id.rcy_feedback_img);
        JSONArray sent = account.feedbackOf(EMAIL).get(0).getJSONArray("enclosureOss");

        // the second picture opens the preview at the second of the two pictures
        clickChild(files, 3, R.id.feedback_detail_img);
        // The preview is shown from the fragment in fl_feedback under the tag "PhotoPreview".
        UserPhotoPreviewDialogFragment preview = (UserPhotoPreviewDialogFragment) thread.getSupportFragmentManager()
                .findFragmentById(R.id.fl_feedback).getChildFragmentManager().findFragmentByTag("PhotoPreview");
        assertNotNull(preview);
        assertEquals(1, preview.getArguments().getInt("currentPos"));
        // Only the two pictures are in the preview; the PDF and the video are left out.
        assertEquals(2, preview.getArguments().getStringArrayList("imageData").size());
        preview.dismiss();

        clickChild(files, 0, R.id.feedback_detail_img);
        UserPdfPreviewActivity pdf = next();
        // The PDF screen gets the file's URL under "Bundle" and enterType 0.
        assertEquals(sent.getJSONObject(0).getString("url"), pdf.getIntent().getStringExtra("Bundle"));
        assertEquals(0, pdf.getIntent().getIntExtra("enterType", -1));
        java.io.File shown = new java.io.File(FileUtils.getDownloadPath(SPManager.getInstance(app).getUserId()) + "temp.pdf");
        // The screen downloads the PDF to temp.pdf in the user's download folder; equal lengths
        // show the whole file arrived.
        await(() -> shown.length() == manual.length);

        clickChild(files, 2, R.id.feedback_detail_img);
        // The video screen is only checked through its intent here; its playback is covered by the
        // last test.
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(UserFeedbackVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(sent.getJSONObject(2).getString("url"), video.getStringExtra("Bundle"));

        thread.findViewById(R.id.lly_bottom).findViewById(R.id.tv_resolved).performClick();
        // Resolving sets status 2 on the server and then hides the bottom bar.
        await(() -> account.feedbackOf(EMAIL).get(0).getIntValue("feedbackStatus") == 2);
        await(() -> thread.findViewById(R.id.lly_bottom).getVisibility() == View.GONE);
    }

    @Test
    public void replyWithAPictureGoesBackToTheThread() throws Exception {
        int id = seed("Charger offline");
        account.replyFeedback(id, "Which firmware?");
        UserFeedbackLogActivity history = history();
        UserFeedbackLogFragment progress = tab(history, 1);
        await(() -> progress.getAdapter().getData().size() == 1);
        clickItem(progress.mRvList, 0);
        UserFeedbackLogDetailsActivity thread = next();
        RecyclerView rows = thread.findViewById(R.id.rv_list);
        await(() -> rows.getAdapter().getItemCount() == 2);
        // Continue opens the reply screen for this thread.
        click(thread, R.id.tv_continue);
        UserFeedbackAgainActivity reply = next();
        type(reply, R.id.et_feedback_content, "Firmware 2.0");
        attach(reply, picture("image-1.png"));
        click(reply, R.id.btn_submit);
        // The reply screen finishes on success, with the submit-success toast.
        await(reply::isFinishing);
        assertEquals(reply.getString(R.string.user_submit_success_tips), toast());
        // The user's reply is the second interaction, carrying its text and the one uploaded
        // picture.
        JSONObject answer = account.feedbackOf(EMAIL).get(0).getJSONArray("interactions").getJSONObject(1);
        assertEquals("Firmware 2.0", answer.getString("content"));
        assertEquals(1, answer.getJSONArray("ossFiles").size());
        // the thread reloads with the reply
        await(() -> rows.getAdapter().getItemCount() == 3);
    }

    @Test
    public void attachedVideoPlaysUntilTheScreenLeaves() throws Exception {
        // Starting through the router builds the intent with the file URL under "Bundle";
        // Robolectric's controller then builds the activity from it so its lifecycle can be
        // driven.
        com.dorritro.ec002.lib_base.helper.ARouterHelper.getInstance().startActivity("/User/FeedbackVideo", "Bundle", account.url() + "files/clip");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<UserFeedbackVideoActivity> controller = Robolectric.buildActivity(UserFeedbackVideoActivity.class, intent).setup();
        MyJzvdStd player = controller.get().findViewById(R.id.jz_video);
        assertTrue(player.isPlaying());
        // Pausing the screen stops the player.
        controller.pause();
        assertFalse(player.isPlaying());
    }

    private static void clickItem(RecyclerView list, int position) {
        // Taps the laid-out row and runs what the tap posted to the main looper.
        row(list, position).performClick();
        ShadowLooper.idleMainLooper();
    }
}

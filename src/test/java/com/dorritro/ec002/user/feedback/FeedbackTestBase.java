package com.dorritro.ec002.user.feedback;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.dorritro.ec002.stubs.AccountServer;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.UserTestBase;
import com.dorritro.ec002.user.ui.act.UserFeedbackLogActivity;
import com.dorritro.ec002.user.ui.frag.UserFeedbackLogFragment;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app signed in to the account-server stand-in (the SDK's stored "KEY_BASE_URL"), which the feedback
 * screens reach through the SDK's HttpProxy, and to the cloud stand-in (the screens' login check).
 */
public abstract class FeedbackTestBase extends UserTestBase {
    protected AccountServer account;

    @Before
    public void signInToAccountServer() throws Exception {
        account = new AccountServer().start();
        account.addUser(EMAIL, PASSWORD);
        SPUtils.getInstance(app).put("KEY_BASE_URL", account.url());
        LMS.getInstance().setUrlType(false);
        // the start-up work registers for push; the login hands that id to the account server
        await(() -> !cn.jpush.android.api.JPushInterface.getRegistrationID(app).isEmpty());
        boolean[] done = new boolean[1];
        LMS.getInstance().login(EMAIL, PASSWORD, bean -> done[0] = true);
        await(() -> done[0] && LMS.getInstance().isLogin());
        // the login also registers this device for push; let that call finish first
        await(() -> account.terminal(cn.jpush.android.api.JPushInterface.getRegistrationID(app)) != null);
        signIn();
    }

    @After
    public void stopAccountServer() throws Exception {
        account.shutdown();
    }

    /** Calls the account server as the signed-in user (to set up what customer service and earlier sessions left). */
    protected JSONObject lms(String path, okhttp3.RequestBody body) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(account.url() + path)
                .header("Authorization", "Bearer " + LMS.getInstance().getToken()).post(body).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** A feedback sent earlier with these files attached; returns its id. */
    protected int seed(String content, byte[]... files) throws Exception {
        List<String> secrets = new ArrayList<>();
        for (byte[] file : files) {
            okhttp3.RequestBody part = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                    .addFormDataPart("file", "f", okhttp3.RequestBody.create(null, file)).build();
            secrets.add(JSON.parseObject(lms("api/v1/file/upload", part).getString("data")).getString("fileSecret"));
        }
        JSONObject body = new JSONObject();
        body.put("title", content);
        body.put("reason", content);
        body.put("enclosure", String.join(",", secrets));
        lms("api/v1/user/feedBack/addFeedback", okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), body.toJSONString()));
        return account.feedbackOf(EMAIL).get(0).getIntValue("id");
    }

    protected void status(int id, int status) throws Exception {
        lms("api/v1/user/feedBack/updateFeedbackStatus", okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"),
                "{\"feedbackId\":" + id + ",\"feedbackStatus\":" + status + "}"));
    }

    protected static byte[] png() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    protected byte[] pdf() throws Exception {
        try (java.io.InputStream in = app.getAssets().open("PulseQ_AC_Lite_User_Manual_V1.0.pdf")) {
            return in.readAllBytes();
        }
    }

    /** The start of an MP4 file (its "ftyp" box). */
    protected static byte[] mp4() {
        return new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0};
    }

    /** The history screen's list for this tab (1 in progress, 2 completed). */
    protected static UserFeedbackLogFragment tab(Activity history, int type) {
        for (Fragment f : ((FragmentActivity) history).getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFeedbackLogFragment && f.getArguments().getInt("type") == type) {
                return (UserFeedbackLogFragment) f;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** Opens the history as the form's history link does. */
    protected UserFeedbackLogActivity history() throws Exception {
        click(open("/User/Feedback"), R.id.rly_feedback_log);
        return next();
    }

    /** A person takes longer between taps than the double-tap guard. */
    protected static void pause() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    /** Taps the add tile of the attachment row and picks this file in the system picker. */
    protected void attach(Activity form, File file) {
        // a device decodes only real pictures (Robolectric's would take any file for one)
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        pause();
        RecyclerView row = form.findViewById(R.id.rv_list);
        clickChild(row, row.getAdapter().getItemCount() - 1, R.id.feedback_img);
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowLooper.idleMainLooper();
    }

    protected static void clickChild(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The laid-out row at this position (a horizontal list is laid out at full length). */
    protected static View row(RecyclerView list, int position) {
        boolean across = list.getLayoutManager().canScrollHorizontally();
        list.measure(View.MeasureSpec.makeMeasureSpec(across ? 20000 : 1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

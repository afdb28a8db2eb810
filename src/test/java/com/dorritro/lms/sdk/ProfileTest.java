/*
 * Runs the profile screen end to end while signed in: it shows the account's email and id, changes
 * the avatar and signs out. The avatar flow chains three results: the chooser dialog starts a
 * gallery pick, the picked file is returned to the profile, the profile starts UCrop, and the crop
 * result is fed back before the upload is awaited on the server.
 */
package com.dorritro.lms.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.dorritro.lms.sdk.activity.LmsUserInfoActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends LmsTestBase {

    @Test
    public void profileWithAvatarChangeAndSignOut() throws Exception {
        signIn();
        LMS.getInstance().activityUserInfo();
        LmsUserInfoActivity profile = startedActivity();
        assertEquals(EMAIL, ((TextView) profile.findViewById(R.id.tv_email)).getText().toString());
        assertEquals(server.user(EMAIL).getString("dorritroId"), ((TextView) profile.findViewById(R.id.tv_topdonid)).getText().toString());

        // avatar: chooser -> gallery -> crop -> upload -> profile picture
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Opens the avatar chooser dialog; the gallery entry is then clicked inside it.
        click(profile, R.id.ll_lms_head);
        clickInDialog(R.id.tv_lms_gallery);
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        // The gallery request is expected to be a plain ACTION_GET_CONTENT pick.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File picture = new File(app.getCacheDir(), "picked.png");
        try (InputStream in = app.getResources().openRawResource(R.mipmap.bg_login); OutputStream out = new FileOutputStream(picture)) {
            in.transferTo(out);
        }
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // Handling the gallery result is expected to start UCrop for a result; the test builds
        // that activity itself from the same intent.
        ShadowActivity.IntentForResult cropRequest = shadowOf(profile).getNextStartedActivityForResult();
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropRequest.intent).setup().get();
        click(crop, android.R.id.button1);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop's own result intent is passed back to the profile, which uploads the cropped
        // image.
        shadowOf(profile).receiveResult(cropRequest.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        await(() -> server.user(EMAIL).getString("url") != null);
        // The server's url field is expected to end with the stored profilePicture value once the
        // upload is saved.
        assertTrue(server.user(EMAIL).getString("url").endsWith(server.user(EMAIL).getString("profilePicture")));

        click(profile, R.id.btn_lms_logout);
        // tv_right_btn confirms the sign-out dialog; the session ends asynchronously, hence the
        // wait.
        clickInDialog(R.id.tv_right_btn);
        await(() -> !LMS.getInstance().isLogin());
        assertFalse(LMS.getInstance().isLogin());
    }
}

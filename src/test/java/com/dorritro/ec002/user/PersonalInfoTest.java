/*
 * Drives the personal-info screen end to end under Robolectric, against the cloud server that
 * UserTestBase starts for each test. The avatar test signs in and grants the storage and media
 * permissions. It then answers the album pick with a local picture, runs the crop screen from the
 * intent the screen starts next, and returns the crop result. Finally it checks that the cloud's
 * user detail holds an image URL under its files path. The logout test checks that confirming
 * clears the stored login and starts the login screen.
 */
package com.dorritro.ec002.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dorritro.ec002.common.bean.user.UserInfoEntity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.user.ui.act.UserPersonalInfoActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class PersonalInfoTest extends UserTestBase {

    @Test
    public void avatarFromAlbumIsCroppedAndUploaded() throws Exception {
        signIn();
        // Granted before the tap, covering both the older storage permissions and the media-images
        // one.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoEntity info = new UserInfoEntity();
        info.setName("driver");
        // Only the name is set on the entity passed as the "userInfo" extra.
        UserPersonalInfoActivity act = open("/User/PersonalInfo", "userInfo", info);
        click(act, R.id.rly_user_head);
        clickInDialog(act.getString(R.string.user_photo));

        ShadowActivity shadow = shadowOf(act);
        // The pick intent must be read first, because the crop intent is queued only after the
        // pick result is received.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("album.png"))));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // The crop screen is built from the exact intent the personal-info screen asked for. Its
        // button1 confirms the crop, and its result code and intent are then handed back to the
        // waiting screen.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        cropper.findViewById(android.R.id.button1).performClick();
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // Waits until the screen finishes before asking the cloud what it stored.
        await(act::isFinishing);
        String imageUrl = cloudCall("POST", "appUser/detail", "{}").getAsJsonObject("data").get("imageUrl").getAsString();
        // The URL is the assertion message, so a failure shows the stored value, which must begin
        // with cloud.url() + "files/".
        assertTrue(imageUrl, imageUrl.startsWith(cloud.url() + "files/"));
    }

    @Test
    public void logOutOpensLogin() throws Exception {
        signIn();
        UserPersonalInfoActivity act = open("/User/PersonalInfo", "userInfo", new UserInfoEntity());
        click(act, R.id.btn_logout);
        clickInDialog(act.getString(R.string.dialog_confirm));
        // Confirming in the dialog must both clear the stored login flag and start the login
        // screen, which is matched by its class name.
        assertFalse(SPManager.getInstance(app).isUserLogin());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals("com.dorritro.ec002.user.ui.act.UserLoginActivity", login.getComponent().getClassName());
    }
}

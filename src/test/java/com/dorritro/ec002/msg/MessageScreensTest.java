/*
 * Opens the message detail and message setting screens by route after signIn and checks them
 * against the account server the test base provides. unread and lmsPost read that server's state
 * directly over HTTP with the signed-in user's LMS token, so a test can compare what a screen
 * shows with what the server stored. Every screen change is awaited, because loads and saves
 * answer asynchronously.
 */
package com.dorritro.ec002.msg;

import android.widget.Switch;

import com.dorritro.ec002.msg.ui.act.MessageDetailActivity;
import com.dorritro.ec002.msg.ui.act.MessageSettingActivity;
import com.dorritro.ec002.testing.StandInTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The message detail and notification setting screens, opened by their routes, against the account-server stand-in. */
public class MessageScreensTest extends StandInTestBase {

    @Test
    public void detailShowsTheMessageAndMarksItRead() throws Exception {
        signIn();
        String num = account.postMessage(EMAIL, 1004, "Charger updated", "<p>Firmware 2.1 is installed.</p>");
        // The message just posted is the only unread one of type 1004, so a later drop to zero
        // shows that opening the detail marked it read.
        assertEquals(1, unread(1004));

        MessageDetailActivity detail = open("/Message/MessageDetail", "Bundle", num);
        // A non-empty title shows the detail has loaded before its text is compared.
        await(() -> detail.getBinding().tvTitle.getText().length() > 0);

        assertEquals("Charger updated", detail.getBinding().tvTitle.getText().toString());
        await(() -> unread(1004) == 0);
    }

    @Test
    public void switchIsSavedForTheTerminalItIsReadFrom() throws Exception {
        signIn();
        MessageSettingActivity setting = open("/Message/MessageSetting");
        Switch service = setting.getBinding().swhServiceMsg;
        // never set: each type is delivered, so each switch is on
        await(() -> service.isChecked() && setting.getBinding().swhSystemMsg.isChecked() && setting.getBinding().swhActivityMsg.isChecked());

        service.setChecked(false);
        // The change must reach the server for terminal 1106: after service is turned off its
        // saved list must hold type 1004 with isReceive 2.
        await(() -> lmsPost("msgReceiveInfo/getMsgReceiveInfos", "{\"msgTerminal\":1106}").getJSONArray("data").toString().contains("{\"msgTypeId\":1004,\"isReceive\":2}"));
        setting.finish();

        MessageSettingActivity again = open("/Message/MessageSetting");
        // Waiting on the system switch shows the settings have loaded; only then is the service
        // switch checked to still be off.
        await(() -> again.getBinding().swhSystemMsg.isChecked());
        assertFalse(again.getBinding().swhServiceMsg.isChecked());
    }

    @Test
    public void switchGoesBackWhenTheChangeFails() throws Exception {
        signIn();
        MessageSettingActivity setting = open("/Message/MessageSetting");
        await(() -> setting.getBinding().swhActivityMsg.isChecked());
        // With the account server shut down the change below cannot be saved, and the switch is
        // expected to turn itself back on.
        account.shutdown();

        setting.getBinding().swhActivityMsg.setChecked(false);

        await(() -> setting.getBinding().swhActivityMsg.isChecked());
    }

    /** Unread messages of one type as the account server counts them for the signed-in user. */
    private int unread(int msgTypeId) {
        // Returns unreadRow of the first record of the given type for terminal 1106; a type with
        // no record counts as 0.
        com.alibaba.fastjson.JSONArray records = lmsPost("msgSendLog/getUnread", "{\"terminalId\":1106}").getJSONObject("data").getJSONArray("records");
        for (int i = 0; i < records.size(); i++) {
            if (records.getJSONObject(i).getIntValue("msgTypeId") == msgTypeId) {
                return records.getJSONObject(i).getIntValue("unreadRow");
            }
        }
        return 0;
    }

    /** A message-centre call to the account server as the signed-in user. */
    private com.alibaba.fastjson.JSONObject lmsPost(String path, String json) {
        // A new OkHttpClient per call; try-with-resources closes the response once its body is
        // read.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(account.url() + "api/v1/msg/" + path)
                .header("Authorization", "Bearer " + com.dorritro.lms.sdk.LMS.getInstance().getToken())
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json))
                .build()).execute()) {
            return com.alibaba.fastjson.JSON.parseObject(response.body().string());
        } catch (java.io.IOException e) {
            // An IOException becomes an AssertionError, so the test fails at the call itself.
            throw new AssertionError(e);
        }
    }
}

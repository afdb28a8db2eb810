/*
 * Calls LMS entry points directly against the local server and checks what their callbacks carry:
 * an update check, push registration bound to the session, a graphical code and its check, and a
 * session-only call made while signed out. Each async call stores its CommonBean in a one-element
 * array, and await polls the array until the reply arrives.
 */
package com.dorritro.lms.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorritro.lms.sdk.bean.AppInfoBean;
import com.dorritro.lms.sdk.bean.CommonBean;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LmsCallsTest extends LmsTestBase {

    @Test
    public void appUpdateCheck() {
        // The release published here is what the update check below reads back as version 2.0.0,
        // code 200 and its text description.
        server.addRelease(com.dorritro.ec002.lib_base.constant.Config.SOFT_CODE, 200, "2.0.0", "0", "Faster charging");
        CommonBean[] result = new CommonBean[1];
        LMS.getInstance().checkAppUpdate(bean -> result[0] = bean);
        await(() -> result[0] != null);
        assertEquals(LMS.SUCCESS, result[0].code);
        AppInfoBean info = JSON.parseObject(result[0].data, AppInfoBean.class);
        assertEquals("2.0.0", info.versionNo);
        assertEquals(200, info.getVersionCode());
        assertEquals("Faster charging", info.softConfigOtherTypeVOList.get(0).textDescription);
    }

    @Test
    public void pushTerminalFollowsTheSession() {
        // JPush is initialised first so the registration id read next is the one the login later
        // sends to the server.
        JPushInterface.init(app);
        String registrationId = JPushInterface.getRegistrationID(app);
        signIn();
        await(() -> server.terminal(registrationId) != null);
        assertEquals(EMAIL, server.terminal(registrationId).getString("alias"));

        LMS.getInstance().logout();
        // Logging out is expected to delete the server's terminal record for this registration id
        // as well as end the local session.
        await(() -> server.terminal(registrationId) == null && !LMS.getInstance().isLogin());
    }

    @Test
    public void graphicalCodeComesAsAnImageWithItsId() {
        signIn();
        CommonBean[] result = new CommonBean[1];
        LMS.getInstance().getGraphicalCode(bean -> result[0] = bean);
        await(() -> result[0] != null);
        assertEquals(LMS.SUCCESS, result[0].code);
        JSONObject captcha = JSON.parseObject(result[0].data);
        assertTrue(captcha.getString("img").startsWith("data:image/png;base64,"));
        CommonBean[] checked = new CommonBean[1];
        // A deliberately wrong answer for the issued uuid; the expected code 60106 is the one
        // RulesTest maps to its error string.
        LMS.getInstance().checkGraphicalCode(captcha.getString("uuid"), "wrong", bean -> checked[0] = bean);
        await(() -> checked[0] != null);
        assertEquals(60106, checked[0].code);
    }

    @Test
    public void callsNeedingASessionAnswerInvalidWithoutOne() {
        CommonBean[] result = new CommonBean[1];
        LMS.getInstance().getUserInfo((com.dorritro.lms.sdk.listener.ICommonCallback) bean -> result[0] = bean);
        // No await here: without a session the callback is expected to run before getUserInfo
        // returns.
        assertEquals(LMS.INVALID, result[0].code);
    }
}

/*
 * Handles two broadcast actions from Config and ignores any other. The logoff action resets the
 * login state through StartAppUtils only when SPManager reports a logged-in user, so it does
 * nothing when there is no session. The login action opens the route /App/Main through the router
 * helper.
 */
package com.dorritro.ec002.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.utils.StartAppUtils;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.lms.sdk.Config;

public class LocalBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(Config.ACTION_BROADCAST_LOGOFF, intent.getAction())) {
            if (SPManager.getInstance(context).isUserLogin()) {
                StartAppUtils.reSetLoginOut(context);
            }
        } else if (TextUtils.equals(Config.ACTION_BROADCAST_LOGIN, intent.getAction())) {
            ARouterHelper.getInstance().startActivity("/App/Main");
        }
    }
}

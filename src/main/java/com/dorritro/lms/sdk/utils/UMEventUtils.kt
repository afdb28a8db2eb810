/*
 * Kotlin object that forwards analytics events and the privacy-policy consent result to the Umeng
 * SDK.
 */
package com.dorritro.lms.sdk.utils

import android.content.Context
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

/**
 * 友盟统计事件
 */
object UMEventUtils {

    fun onEvent(context: Context, eventId: String) {
        MobclickAgent.onEvent(context, eventId)
    }

    fun onEventObject(context: Context, eventId: String, map: Map<String, String>) {
        // onEventObject expects values typed as Any, so the String map is copied into a new
        // HashMap of that type.
        MobclickAgent.onEventObject(context, eventId, HashMap<String, Any>(map))
    }

    fun submitPolicyGrantResult(context: Context, isAgree: Boolean) {
        UMConfigure.submitPolicyGrantResult(context, isAgree)
    }
}

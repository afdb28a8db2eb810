/*
 * Process-wide singleton keeping, per account and code type, the last time a code was sent. It
 * lives in memory only, so the record is lost when the process ends.
 */
package com.dorritro.lms.sdk.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录验证码的发送时间（按账号和验证码类型）
 */
public class ValidateCodeManager {
    private static ValidateCodeManager mInstance;
    private final Map<String, Long> mSendTimes = new HashMap<>();

    public static synchronized ValidateCodeManager getInstance() {
        if (mInstance == null) {
            mInstance = new ValidateCodeManager();
        }
        return mInstance;
    }

    /**
     * 验证码已发送
     */
    public void ValidateCodeStatus(String account, String type) {
        // The key is account_type, e.g. user1 and sms give user1_sms; a later send overwrites the
        // earlier time.
        mSendTimes.put(account + "_" + type, System.currentTimeMillis());
    }
}

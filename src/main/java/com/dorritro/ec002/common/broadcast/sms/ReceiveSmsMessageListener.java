package com.dorritro.ec002.common.broadcast.sms;

/**
 * Both SMS sources call this on the main thread, with one message per call.
 */
public interface ReceiveSmsMessageListener {

    /**
     *
     * @param sender 发信号码
     * @param content   短信内容
     */
    void onReceive(String sender, String content);
}

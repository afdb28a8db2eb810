/*
 * Listens for the SMS-received broadcast, joins all segments of the message into one body, and
 * passes the sender and body to one listener. register must run with a context before any message
 * arrives, and unregister must later be called on the same receiver instance. With no listener
 * set, the sender is logged and the message is dropped.
 */
package com.dorritro.ec002.common.broadcast.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.dorritro.ec002.lib_base.util.LogUtils;

/**
 *  通过广播方式监听短信
 * 权限：需要在清单文件中增加<uses-permission android:name="android.permission.RECEIVE_SMS" />权限
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "SmsReceiver1";
    /**
     * Only one listener is held, so a later setter call replaces the earlier one.
     */
    private ReceiveSmsMessageListener mListener;

    public void setReceiveSmsMessageListener(ReceiveSmsMessageListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored.
        if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            SmsMessage[] parts = getSmsMessages(intent);
            // getSmsMessages returns null instead of an empty array, so parts[0] is read only when
            // at least one segment exists.
            SmsMessage smsMessage = parts == null ? null : parts[0];
            if (smsMessage == null) {
                return;
            }
            // The sender address is read from the first segment alone.
            String address = smsMessage.getOriginatingAddress();
            StringBuilder body = new StringBuilder();
            // Segments are appended in array order, and null segments or null bodies are skipped,
            // so the parts "Hello " and "world" give "Hello world".
            for (SmsMessage part : parts) {
                if (part != null && part.getMessageBody() != null) {
                    body.append(part.getMessageBody());
                }
            }
            //短信内容可能含验证码，不写入日志
            LogUtils.logD(TAG,"短信号码：--" + address);
            // With a null listener the receiver only logs.
            if (mListener != null) {
                mListener.onReceive(address, body.toString());
            }
        }
    }

    /**
     * 取广播中的全部短信分段
     */
    private SmsMessage[] getSmsMessages(Intent intent) {
        SmsMessage[] smsMessage = null;
        // From API 19 the platform helper parses the segments; older devices read the raw "pdus"
        // extra and build each message from its bytes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            smsMessage = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        } else {
            Object[] pdus = (Object[]) intent.getExtras().get("pdus");
            if (pdus == null || pdus.length == 0)
                return null;
            smsMessage = new SmsMessage[pdus.length];
            for (int i = 0; i < pdus.length; i++) {
                smsMessage[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
            }
        }
        // An empty result is turned into null, so the caller needs only one check.
        if (smsMessage == null || smsMessage.length == 0) {
            return null;
        }
        return smsMessage;
    }

    /**
     * 注册广播
     */
    public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        //设置接收广播的优先级
        intentFilter.setPriority(1000);
        // Android throws IllegalArgumentException if unregisterReceiver is called for a receiver
        // that is not registered, so each register should be paired with one unregister.
        context.registerReceiver(this, intentFilter);
    }

    /**
     * 注销广播
     */
    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }
}

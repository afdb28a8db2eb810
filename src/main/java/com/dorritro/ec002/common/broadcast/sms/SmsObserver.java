/*
 * Watches the SMS inbox content URI. On each change it queries the unread inbox rows, newest
 * first, and passes the newest row's sender and body to the listener. Callbacks arrive on the main
 * thread and are limited to one per second through lastTime. register and unregister attach and
 * detach this observer on the content resolver of the stored context.
 */
package com.dorritro.ec002.common.broadcast.sms;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dorritro.ec002.lib_base.util.LogUtils;

/**
 * 通过内容观察者监听短信变化
 * 权限：需要在清单文件中增加android.permission.READ_SMS权限
 */
public class SmsObserver extends ContentObserver {

    private static final String TAG = "SmsReceiver2";
    private Context mContext;

    public SmsObserver(Context context) {
        //使用主线程Handler回调
        super(new Handler(Looper.getMainLooper()));
        mContext = context;
    }

    private ReceiveSmsMessageListener mListener;

    public void setReceiveSmsMessageListener(ReceiveSmsMessageListener listener) {
        mListener = listener;
    }

    /**
     * Starts at 0, so the first change always passes the one-second check.
     */
    private long lastTime;

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        //1秒内多次回调时只处理第一次
        if(System.currentTimeMillis() - lastTime < 1000){
            return;
        }
        // The time is stamped before the query, so a query that finds no rows still blocks further
        // changes for the next second.
        lastTime = System.currentTimeMillis();
        String address = "";
        String body = "";
        Uri uri = Uri.parse("content://sms/inbox");
        Cursor cursor = mContext.getContentResolver().query(uri,
                new String[]{"_id", "address","body", "date"}, "read=?", new String[]{"0"}, "date DESC");
        if (cursor == null) {
            return;
        }
        // With a listener set, only the first row is delivered before the break; without one, the
        // loop logs the sender of every unread row.
        while (cursor.moveToNext()) {
            address = cursor.getString(cursor.getColumnIndex("address"));
            body = cursor.getString(cursor.getColumnIndex("body"));
            //短信内容可能含验证码，不写入日志
            LogUtils.logD(TAG,"短信号码：--" + address);
            if (mListener != null) {
                mListener.onReceive(address, body);
                break;
            }
        }
        if(!cursor.isClosed()){
            cursor.close();
        }
    }

    /**
     * 注册内容监听
     */
    public void register() {
        Uri uri = Uri.parse("content://sms/inbox");
        // Passing true also reports changes to URIs below the inbox path.
        mContext.getContentResolver().registerContentObserver(uri, true, this);
    }

    /**
     * 注销内容监听
     */
    public void unregister() {
        mContext.getContentResolver().unregisterContentObserver(this);
    }
}

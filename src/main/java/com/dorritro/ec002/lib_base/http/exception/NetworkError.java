/*
 * Produces the error text for a failed request. When a context exists and the network is down, it
 * shows a short toast and returns at once; otherwise it maps the throwable through
 * ExceptionHandle.handleException and logs the mapped message at debug level, identically in both
 * switch branches.
 */
package com.dorritro.ec002.lib_base.http.exception;

import android.content.Context;
import android.text.TextUtils;

import com.dorritro.ec002.lib_base.R;
import com.dorritro.ec002.lib_base.util.LogUtils;
import com.dorritro.ec002.lib_base.util.NetworkUtils;
import com.dorritro.ec002.lib_base.widget.CustomToast;

public class NetworkError {
    /**
     * Returns the same generic network-error string, or null without a context. The mapped message is only logged,
     * never returned.
     */
    public static String error(Context context, Throwable t){
        // A null context skips the connectivity check and the toast, going straight to mapping.
        if(context != null && !NetworkUtils.isNetworkAvailable(context)){
            String msg = context.getString(R.string.user_network_error);
            CustomToast.showShort(msg);
            return context.getString(R.string.user_network_error);
        }
        // HTTP failures come back with their status as code (e.g. 404), so they reach default
        // rather than the HTTP_ERROR case.
        ExceptionHandle.ResponseThrowable rt = ExceptionHandle.handleException(t);
        switch (rt.code){
            case ExceptionHandle.ERROR.HTTP_ERROR:
            case ExceptionHandle.ERROR.NETWORD_ERROR:
            case ExceptionHandle.ERROR.PARSE_ERROR:
            case ExceptionHandle.ERROR.SSL_ERROR:
            case ExceptionHandle.ERROR.UNKNOWN:
            case ExceptionHandle.ERROR.API_ERROR:
                if(context != null && !TextUtils.isEmpty(rt.message)) {
                    LogUtils.logD(rt.message);
                }
                break;
            default:
                if(context != null && !TextUtils.isEmpty(rt.message)) {
                    LogUtils.logD(rt.message);
                }
        }
        // Without a context the result is null, even though the mapping ran.
        return context != null ? context.getString(R.string.user_network_error) : null;
    }
}

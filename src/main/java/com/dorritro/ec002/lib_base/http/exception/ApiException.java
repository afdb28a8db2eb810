/*
 * Business error raised from a server return code. It carries the code and the message to show the
 * user. A static helper maps a code to a localized string resource by name, falling back to a
 * generic load-failure text.
 */
package com.dorritro.ec002.lib_base.http.exception;

import android.content.Context;

import com.dorritro.ec002.lib_base.R;

/**
 * 接口返回的业务错误：code 为服务器返回码，displayMessage 为显示给用户的信息
 */
public class ApiException extends RuntimeException {
    /**
     * 错误码对应的字符串资源名前缀，如 server_error_code_600
     */
    private static final String ERROR_STRING_PREFIX = "server_error_code_";

    private final int code;
    private final String displayMessage;

    public ApiException(int code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    /**
     * 服务器返回码对应的提示：取字符串资源 server_error_code_&lt;code&gt;，没有时为通用的加载失败提示
     */
    public static String getErrorMsg(Context context, int code) {
        // Looks the resource up by name at runtime. For code 600 the name is
        // "server_error_code_600". getIdentifier returns 0 when no such string exists.
        int resId = context.getResources().getIdentifier(ERROR_STRING_PREFIX + code, "string", context.getPackageName());
        if (resId == 0) {
            return context.getString(R.string.status_error_load_fail_tips);
        }
        return context.getString(resId);
    }
}

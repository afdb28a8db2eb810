// Stand-in for xUtils3 (org.xutils), which the SDK uses repackaged as com.dorritro.lms.sdk.xutils;
// own code with only the members the SDK calls, HTTP done on OkHttp.
package com.dorritro.lms.sdk.xutils.ex;

import java.io.IOException;

/**
 * HTTP状态码不是2xx时的异常
 */
public class HttpException extends IOException {
    private final int code;
    private final String result;

    public HttpException(int code, String detailMessage, String result) {
        super(detailMessage);
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}

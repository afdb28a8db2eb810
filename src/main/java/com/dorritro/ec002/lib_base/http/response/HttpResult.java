/*
 * Generic response envelope that Gson fills from the JSON keys code, msg and data. isOk treats
 * code 200 as success. Any other code is reported by passing a ServerException built from the code
 * and message to NetworkError.error, and then false is returned, so callers check isOk before
 * reading the result.
 */
package com.dorritro.ec002.lib_base.http.response;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.dorritro.ec002.lib_base.http.exception.ExceptionHandle;
import com.dorritro.ec002.lib_base.http.exception.NetworkError;

public class HttpResult<T> {
    @SerializedName("code")
    public int CODE;      //错误代码
    @SerializedName("msg")
    public String MESSAGE;   //错误信息
    @SerializedName("data")
    public T RESULT;   //返回数据

    public boolean isOk(Context context) {
        if (CODE == 200) {
            return true;
        } else {
            NetworkError.error(context, new ExceptionHandle.ServerException(CODE, MESSAGE));
            return false;
        }
    }

    public int getCode() {
        return CODE;
    }

    public void setCode(int code) {
        CODE = code;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public T getResult() {
        return RESULT;
    }

    public void setResult(T result) {
        RESULT = result;
    }


}

/*
 * Paged-list response envelope mapped from JSON, where code, msg, total and data come from those
 * keys and pageSize, pageIndex, pages and isAsc use their field names. isOk follows the same rule
 * as HttpResult: 200 is success, and any other code is reported through NetworkError.error with
 * the server message before false is returned.
 */
package com.dorritro.ec002.lib_base.http.response;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.dorritro.ec002.lib_base.entity.AppEntity;
import com.dorritro.ec002.lib_base.http.exception.ExceptionHandle;
import com.dorritro.ec002.lib_base.http.exception.NetworkError;

public class ListResultExt<T> extends AppEntity {
    @SerializedName("code")
    public int CODE;
    @SerializedName("msg")
    public String MESSAGE;   //错误信息
    /**
     * Read from the JSON key total but exposed in code as totalRecords.
     */
    @SerializedName("total")
    private int totalRecords;
    private int pageSize;
    private int pageIndex;
    private int pages;
    @SerializedName("data")
    private T data;
    private boolean isAsc;

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isAsc() {
        return isAsc;
    }

    public void setAsc(boolean asc) {
        isAsc = asc;
    }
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


    /**
     * pageIndex has a getter but no setter, so outside Gson it can only be read.
     */
    public int getPageIndex() {
        return pageIndex;
    }
}

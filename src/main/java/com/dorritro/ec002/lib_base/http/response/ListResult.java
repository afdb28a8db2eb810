package com.dorritro.ec002.lib_base.http.response;

import com.google.gson.annotations.SerializedName;
import com.dorritro.ec002.lib_base.entity.AppEntity;

import java.util.List;

/**
 * List envelope: "code", "msg", the records in "data" and their total count in "total".
 */
public class ListResult<T> extends AppEntity {
    @SerializedName("code")
    public int CODE;
    @SerializedName("msg")
    public String MESSAGE;   //错误信息
    @SerializedName("total")
    private int totalRecords;
    @SerializedName("data")
    private List<T> records;

    public int getCode() {
        return CODE;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public List<T> getRecords() {
        return records;
    }
}

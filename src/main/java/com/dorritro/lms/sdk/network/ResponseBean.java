/*
 * Generic holder for the server's code, msg, data and serverTime envelope. It also has
 * convertCommonBean, which parses a raw JSON reply with fastjson into a CommonBean. Data that is
 * not a string is re-serialized to a JSON string. A parse failure becomes LMS.ERROR with the
 * exception's message instead of being thrown.
 */
package com.dorritro.lms.sdk.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.CommonBean;

/**
 * 服务器统一返回格式
 */
public class ResponseBean<T> {
    private int code;
    private String msg;
    private T data;
    private String serverTime;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * 把返回的JSON转为 CommonBean，data 转为JSON字符串
     *
     * @param json 返回的JSON
     * @param into 写入的对象，为空时新建
     */
    public static CommonBean convertCommonBean(String json, CommonBean into) {
        // Passing an existing bean overwrites its fields in place and returns that same object.
        CommonBean bean = into == null ? new CommonBean() : into;
        try {
            JSONObject object = JSON.parseObject(json);
            // getIntValue gives 0 when "code" is absent.
            bean.code = object.getIntValue("code");
            bean.msg = object.getString("msg");
            Object data = object.get("data");
            // String data is kept as is; an object or array is written back as JSON with
            // null-valued keys kept, so {"a":null} stays {"a":null}.
            bean.data = data == null ? null
                    : data instanceof String ? (String) data : JSON.toJSONString(data, SerializerFeature.WriteMapNullValue);
        } catch (Exception e) {
            bean.code = LMS.ERROR;
            bean.msg = e.getMessage();
        }
        return bean;
    }
}

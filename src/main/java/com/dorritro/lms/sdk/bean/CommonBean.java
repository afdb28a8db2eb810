package com.dorritro.lms.sdk.bean;

/**
 * 通用返回结果：code 2000 为成功，data 为 JSON 字符串
 */
public class CommonBean {
    public int code;
    public String msg;
    public String data;
}

/*
 * Response envelope in which success is a Boolean, so it can stay null, unlike the int code.
 */
package com.dorritro.ec002.common.bean.app;

public class LmsResponseBean {
    public int code;
    public Boolean success;
    public String serverTime;
    public String msg;

}

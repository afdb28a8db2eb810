/*
 * Response wrapper for default message-switch settings: status fields code, msg, success and
 * serverTime sit beside a data list that pairs each message type id with an int receive flag.
 */
package com.dorritro.ec002.common.bean.message;

import java.io.Serializable;
import java.util.List;

/**
 * 消息开关默认勾选设置
 */
public class MessageSwitchBean {

    public int code;
    public String msg;
    public Boolean success;
    public String serverTime;
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements Serializable, unlike the enclosing wrapper; setIsReceive stores any int with no
     * range check.
     */
    public static class DataBean implements Serializable {

        private int msgTypeId;
        private int isReceive;

        public int getMsgTypeId() {
            return msgTypeId;
        }

        public void setMsgTypeId(int msgTypeId) {
            this.msgTypeId = msgTypeId;
        }

        public int getIsReceive() {
            return isReceive;
        }

        public void setIsReceive(int isReceive) {
            this.isReceive = isReceive;
        }
    }
}

/*
 * Unread-count response. Besides code and msg it carries a success flag and the server time. Data
 * lists one Records per message type with its unread count. A total across types comes from
 * summing unreadRow, e.g. two types with 2 and 3 give 5.
 */
package com.dorritro.ec002.common.bean.message;

import java.io.Serializable;
import java.util.List;

/**
 * 消息未读数
 */
public class MessageUnReadBean {

    public int code;
    public String msg;
    /**
     * A boxed Boolean, so it is null when absent, and unboxing it directly would throw.
     */
    public Boolean success;
    public String serverTime;
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        private List<Records> records;

        public List<Records> getRecords() {
            return records;
        }

        public void setRecords(List<Records> records) {
            this.records = records;
        }
    }

    public static class Records implements Serializable {

        private int msgTypeId; //消息类型
        private int unreadRow; //未读条数

        public int getMsgTypeId() {
            return msgTypeId;
        }

        public void setMsgTypeId(int msgTypeId) {
            this.msgTypeId = msgTypeId;
        }

        public int getUnreadRow() {
            return unreadRow;
        }

        public void setUnreadRow(int unreadRow) {
            this.unreadRow = unreadRow;
        }
    }
}

/*
 * Response envelope for the message list: a status code and msg around Data. Data holds the total
 * item count and a list of Records, which may be shorter than the total. Data and Records are
 * Serializable and can go into a Bundle; the outer bean is not.
 */
package com.dorritro.ec002.common.bean.message;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表
 */
public class MessageBean {

    /**
     * Fields are public; code and data also have accessors, but msg has none, so it is read
     * directly.
     */
    public int code;
    public String msg;
    public Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        private int total; //总条数
        /**
         * Nothing here initialises the list, so it stays null when the response has none; check it
         * before iterating.
         */
        private List<Records> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<Records> getRecords() {
            return records;
        }

        public void setRecords(List<Records> records) {
            this.records = records;
        }
    }

    public static class Records implements Serializable {

        private String msgLogNum; //消息编号
        private String title; //标题
        private String summary; //摘要
        private String guideMapUrl; //配图
        /**
         * An int rather than a boolean, so tests should compare against 1 instead of treating any
         * non-zero value as read.
         */
        private int isRead; //1 已读
        /**
         * Kept as the server's text; formatting and time-zone conversion are left to the caller.
         */
        private String sendGmtTime; //发送时间

        public String getMsgLogNum() {
            return msgLogNum;
        }

        public void setMsgLogNum(String msgLogNum) {
            this.msgLogNum = msgLogNum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getGuideMapUrl() {
            return guideMapUrl;
        }

        public void setGuideMapUrl(String guideMapUrl) {
            this.guideMapUrl = guideMapUrl;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getSendGmtTime() {
            return sendGmtTime;
        }

        public void setSendGmtTime(String sendGmtTime) {
            this.sendGmtTime = sendGmtTime;
        }
    }
}

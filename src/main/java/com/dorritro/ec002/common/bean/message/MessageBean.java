package com.dorritro.ec002.common.bean.message;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表（分页）
 */
public class MessageBean {

    public int code;
    public String msg;
    public Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        public int total;
        public List<Records> records;

        public int getTotal() {
            return total;
        }

        public List<Records> getRecords() {
            return records;
        }
    }

    public static class Records implements Serializable {

        public String msgLogNum; //消息编号
        public String title;
        public String summary;
        public String guideMapUrl; //引导图
        public int isRead; //1 已读
        public String sendGmtTime;

        public String getMsgLogNum() {
            return msgLogNum;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getGuideMapUrl() {
            return guideMapUrl;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getSendGmtTime() {
            return sendGmtTime;
        }
    }
}

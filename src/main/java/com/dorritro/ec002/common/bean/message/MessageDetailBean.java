package com.dorritro.ec002.common.bean.message;

import java.io.Serializable;

/**
 * 消息详情
 */
public class MessageDetailBean {

    public int code;
    public String msg;
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        public String title;
        public String sendTime;
        public String guideMapUrl; //引导图
        public String content; //HTML 内容

        public String getTitle() {
            return title;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getGuideMapUrl() {
            return guideMapUrl;
        }

        public String getContent() {
            return content;
        }
    }
}

package com.dorritro.ec002.common.bean.message;

import java.io.Serializable;

/**
 * 消息详情
 */
public class MessageDetailBean {

    public int code;
    public String msg;
    public Boolean success;
    public String serverTime;
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String title;
        private String content;
        private String sendTime;
        private String guideMapUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getGuideMapUrl() {
            return guideMapUrl;
        }

        public void setGuideMapUrl(String guideMapUrl) {
            this.guideMapUrl = guideMapUrl;
        }
    }
}

/*
 * Response envelope for one message's detail: code and msg around a Serializable Data holding
 * title, send time, picture URL and content. Only data has accessors; code and msg are read as
 * public fields.
 */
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

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        private String title; //标题
        private String sendTime; //发送时间
        private String guideMapUrl; //配图
        /**
         * Being HTML markup, it needs an HTML-capable view such as a WebView or Html.fromHtml
         * rather than plain setText.
         */
        private String content; //内容（HTML）

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

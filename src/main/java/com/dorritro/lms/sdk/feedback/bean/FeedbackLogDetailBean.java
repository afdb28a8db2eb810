/*
 * Holds a parsed feedback detail reply. Data carries the entry, its attached files and a list of
 * interactions, and each interaction can carry its own OssFilesData files.
 */
package com.dorritro.lms.sdk.feedback.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 反馈详情：反馈本身及之后的往来回复
 */
public class FeedbackLogDetailBean {
    public int code;
    public String msg;
    public Data data;

    public static class Data implements Serializable {
        public int id;
        public String content;
        public long createTime;
        public int feedbackStatus;
        public List<OssFilesData> enclosureOss;
        public List<InteractionsData> interactions;
    }

    public static class InteractionsData implements Serializable {
        public long createTime;
        /**
         * Boxed Long, so it can be null, while the primitive createTime reads 0 when missing.
         */
        public Long newCreateTime;
        public String content;
        /**
         * 0 客服回复，1 用户回复，2 反馈本身
         */
        public int interactionType;
        public int type;
        public List<OssFilesData> ossFiles;
    }

    public static class OssFilesData implements Serializable {
        public int id;
        public String fileSecret;
        public String fileName;
        public String url;
        public String fileType;
    }
}

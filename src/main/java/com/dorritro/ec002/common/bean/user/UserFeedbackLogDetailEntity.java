/*
 * Response body for one feedback log: LmsResponseBean fields plus Data, which carries content,
 * creation time, status, attached files and a list of interactions, each with its own files. Each
 * nested class is Serializable.
 */
package com.dorritro.ec002.common.bean.user;

import com.dorritro.ec002.common.bean.app.LmsResponseBean;

import java.io.Serializable;
import java.util.List;

public class UserFeedbackLogDetailEntity extends LmsResponseBean implements Serializable {

    public Data data;

    public static class Data implements Serializable {
        public int id;
        public String content;
        public long createTime;
        public List<InteractionsData> interactions;
        public List<OssFilesData> enclosureOss;
        public int feedbackStatus; //0已提交,1待确认,2已确认
    }

    public static class InteractionsData implements Serializable {
        public long createTime;
        public int type;
        /**
         * Per the comment, 0 means support to app and 1 app to support; type is a separate field
         * whose values are not described here.
         */
        public int interactionType; //0表示技术支持发给app，1表示App发给技术支持
        public String content;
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

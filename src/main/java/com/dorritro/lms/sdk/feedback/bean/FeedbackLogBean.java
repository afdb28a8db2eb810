/*
 * Holds a parsed feedback list reply: a status code, a message and one DataBean per feedback
 * entry. Each entry also carries private edit and selection flags that a list screen can toggle.
 */
package com.dorritro.lms.sdk.feedback.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 反馈记录列表
 */
public class FeedbackLogBean {
    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public int id;
        public String content;
        public long createTime;
        /**
         * Boxed Long, so it can be null when absent, unlike createTime, which defaults to 0.
         */
        public Long newCreateTime;
        /**
         * 0 已提交，1 已回复，2 已解决
         */
        public int feedbackStatus;
        /**
         * Reached only through the accessors below, unlike the public reply fields.
         */
        private boolean isEdit;
        private boolean isSelect;

        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}

/*
 * Feedback history response: code and msg around a list of DataBean entries, each holding the
 * server's fields plus local edit and select flags.
 */
package com.dorritro.ec002.common.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * 意见反馈记录
 */
public class UserFeedbackLogEntity {

    public int code;
    public String msg;
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        public int id; //反馈id
        public int feedbackStatus; //处理状态
        public String content; //反馈内容
        /**
         * Epoch milliseconds as a long, usable directly as new Date(createTime).
         */
        public long createTime; //反馈时间（毫秒）
        public boolean isEdit; //是否编辑状态（本地）
        public boolean isSelect; //是否选中（本地）
    }
}

package com.dorritro.ec002.common.bean.user;

import com.dorritro.ec002.common.bean.app.LmsResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 意见反馈记录列表
 */
public class UserFeedbackLogEntity extends LmsResponseBean implements Serializable {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public int id;
        public String content;
        public long createTime;
        public int feedbackStatus; //0已提交,1已回复,2已解决
        public boolean isEdit;
        public boolean isSelect;
    }
}

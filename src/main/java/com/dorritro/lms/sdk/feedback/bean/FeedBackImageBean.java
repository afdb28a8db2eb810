/*
 * isAdd and imgUrl have getters only, so a new instance reports false and null.
 */
package com.dorritro.lms.sdk.feedback.bean;

/**
 * 反馈图片：isAdd 为添加按钮
 */
public class FeedBackImageBean {
    private boolean isAdd;
    private String imgUrl;

    public boolean isAdd() {
        return isAdd;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}

/*
 * Holds one time string and a list of zip entries. The getters return the stored references, so
 * the list is null until setList is called, and later changes to that list show through.
 */
package com.dorritro.lms.sdk.feedback.bean;

import java.util.List;

/**
 * 同一天的日志压缩包
 */
public class FeedBackZipLogBean {
    private String time;
    private List<ZipFileInfoBean> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<ZipFileInfoBean> getList() {
        return list;
    }

    public void setList(List<ZipFileInfoBean> list) {
        this.list = list;
    }
}

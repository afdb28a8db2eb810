/*
 * One weekday choice in a repeat picker: a public label and selected flag beside a weekday code
 * with getter and setter.
 */
package com.dorritro.ec002.common.bean.home;

import com.dorritro.ec002.lib_base.entity.AppEntity;

/**
 * 预约重复的日期（星期几）
 */
public class HomeRepeatTimeEntity extends AppEntity {

    public String time; //显示文字
    public boolean isSelected; //是否选中
    private int timeCode; //星期，1-7 为周一至周日

    public int getTimeCode() {
        return timeCode;
    }

    public void setTimeCode(int timeCode) {
        this.timeCode = timeCode;
    }
}

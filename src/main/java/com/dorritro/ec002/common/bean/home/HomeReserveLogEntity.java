/*
 * Describes one reservation log entry: pile serial, time window, plan type, week day, result and
 * failure text, plus isEdit and isSelect flags. Here failedReason is a string, unlike the long
 * held in HomeChargerEntity.
 */
package com.dorritro.ec002.common.bean.home;

import com.dorritro.ec002.lib_base.entity.AppEntity;

import java.io.Serializable;

public class HomeReserveLogEntity extends AppEntity implements Serializable {
    public String id;
    public String serialNo;
    public String startDate;
    public String endDate;
    public boolean notifyFlag;
    public boolean planType;      //false 本次预约 true  重复预约
    public int weekDay;
    public boolean handleFlag;
    public String failedReason;//失败原因
    public String powerCapacity;
    public String createDate;
    public boolean isEdit;
    public boolean isSelect;
}

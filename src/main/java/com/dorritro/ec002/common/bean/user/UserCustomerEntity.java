/*
 * A family member or shared user together with their chargers: id, nickname, account and avatar, a
 * delete-failure type and a HomeChargerEntity list. It also has three public local flags for list
 * editing, selection and expansion.
 */
package com.dorritro.ec002.common.bean.user;

import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.lib_base.entity.AppEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户（亲友）信息及其可用的充电器
 */
public class UserCustomerEntity extends AppEntity implements Serializable {

    private String userId; //用户id
    private String name; //昵称
    private String account; //账号
    public String imageUrl; //头像
    /**
     * Defaults to 0 in a new object, so code should test for 1 specifically.
     */
    public int failureType; //删除失败类型，1：有预约
    /**
     * Null when absent, which callers checking size must tell apart from an empty list.
     */
    private List<HomeChargerEntity> appUserChargePileResponseList; //充电器列表

    /**
     * These three flags start false in each new object, so re-fetching the list resets editing,
     * selection and expansion.
     */
    public boolean isEdit; //是否编辑状态（本地）
    public boolean isSelect; //是否选中（本地）
    public boolean isShow; //是否展开（本地）

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public List<HomeChargerEntity> getAppUserChargePileResponseList() {
        return appUserChargePileResponseList;
    }

    public void setAppUserChargePileResponseList(List<HomeChargerEntity> appUserChargePileResponseList) {
        this.appUserChargePileResponseList = appUserChargePileResponseList;
    }
}

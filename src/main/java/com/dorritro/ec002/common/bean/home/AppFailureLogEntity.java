/*
 * Holds a creation time, a fault status and an account as plain public strings.
 */
package com.dorritro.ec002.common.bean.home;

import com.dorritro.ec002.lib_base.entity.AppEntity;

/**
 * 操作日志响应实体
 */
public class AppFailureLogEntity extends AppEntity {
    public String createTime;
    public String faultStatus;
    public String account;
}

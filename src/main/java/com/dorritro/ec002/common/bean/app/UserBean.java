/*
 * Holds the account, userId and two token strings as public fields, with no accessors or checks.
 */
package com.dorritro.ec002.common.bean.app;

import com.dorritro.ec002.lib_base.entity.AppEntity;

/**
 * 用户oauth操作返回
 */

public class UserBean extends AppEntity {
    public String account;
    public String rechargeToken;
    public String centerToken;
    public String userId;
}

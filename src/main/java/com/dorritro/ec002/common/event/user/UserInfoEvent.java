/*
 * Carries an integer code together with a user info entity, which getUserInfo returns unchanged.
 */
package com.dorritro.ec002.common.event.user;

import com.dorritro.ec002.common.bean.user.UserInfoEntity;

public class UserInfoEvent {

    public int type;
    public UserInfoEntity userInfo;

    public UserInfoEvent(int code,UserInfoEntity info) {
        this.type = code;
        this.userInfo = info;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }
}

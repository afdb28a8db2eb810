/*
 * The signed-in user's profile of nickname, avatar URL and account, behind plain accessors.
 * Serializable, so it can be handed between screens in one piece.
 */
package com.dorritro.ec002.common.bean.user;

import com.dorritro.ec002.lib_base.entity.AppEntity;

import java.io.Serializable;

/**
 * 用户个人信息
 */
public class UserInfoEntity extends AppEntity implements Serializable {

    private String name; //昵称
    private String imageUrl; //头像
    private String account; //账号

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}

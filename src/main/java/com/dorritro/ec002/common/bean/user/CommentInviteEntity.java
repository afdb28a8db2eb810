/*
 * Pairs two int values, selectRes and unSelectRes, with an isSelect flag that starts false and is
 * not set by the constructor.
 */
package com.dorritro.ec002.common.bean.user;

import com.dorritro.ec002.lib_base.entity.AppEntity;

public class CommentInviteEntity extends AppEntity {

    public int selectRes;
    public int unSelectRes;
    public boolean isSelect;

    public CommentInviteEntity(int selectRes, int unSelectRes) {
        this.selectRes = selectRes;
        this.unSelectRes = unSelectRes;
    }
}

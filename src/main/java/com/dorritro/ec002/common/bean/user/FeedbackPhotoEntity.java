/*
 * Feedback attachment item holding a Uri, a type (0 or 1 per its comment) and an isAdd flag, with
 * a no-arg constructor that leaves all fields at defaults.
 */
package com.dorritro.ec002.common.bean.user;

import android.net.Uri;

import com.dorritro.ec002.lib_base.entity.AppEntity;

public class FeedbackPhotoEntity extends AppEntity {

    public Uri uri;
    public int type; //0要验证的最后日志 1更详细的数据
    public boolean isAdd;
    /**
     * Set by neither constructor, so it stays null until assigned directly.
     */
    public String fileSecret;

    public FeedbackPhotoEntity() {
    }

    public FeedbackPhotoEntity(int type, Uri uri, boolean isAdd) {
        this.type = type;
        this.uri = uri;
        this.isAdd = isAdd;
    }
}

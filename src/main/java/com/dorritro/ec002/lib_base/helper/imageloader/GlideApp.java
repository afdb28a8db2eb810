/*
 * Non-instantiable holder of one static method that hands back Glide's request manager for a
 * context.
 */
package com.dorritro.ec002.lib_base.helper.imageloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 图片加载入口，使用 Glide 默认配置
 */
public final class GlideApp {

    private GlideApp() {
    }

    /**
     * context 为 Activity 时请求随页面生命周期暂停和取消
     */
    @NonNull
    public static RequestManager with(@NonNull Context context) {
        return Glide.with(context);
    }
}

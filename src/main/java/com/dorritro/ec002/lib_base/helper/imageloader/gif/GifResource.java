/*
 * Wraps a decoded FrameSequenceDrawable so Glide can hand it out, size it for its memory cache and
 * free it when the resource is released.
 */
package com.dorritro.ec002.lib_base.helper.imageloader.gif;

import android.support.rastermill.FrameSequenceDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * GifDecoder 解码结果，供 Glide 管理 FrameSequenceDrawable
 */
public class GifResource implements Resource<FrameSequenceDrawable> {
    private final FrameSequenceDrawable drawable;

    public GifResource(FrameSequenceDrawable drawable) {
        this.drawable = drawable;
    }

    @NonNull
    @Override
    public Class<FrameSequenceDrawable> getResourceClass() {
        return FrameSequenceDrawable.class;
    }

    @NonNull
    @Override
    public FrameSequenceDrawable get() {
        return drawable;
    }

    /**
     * 按一帧 ARGB_8888 位图估算占用的字节数
     */
    @Override
    public int getSize() {
        // Dimensions below 1 count as 1, so a 100x50 drawable reports 20000 bytes and one with no
        // size reports 4.
        return Math.max(drawable.getIntrinsicWidth(), 1) * Math.max(drawable.getIntrinsicHeight(), 1) * 4;
    }

    @Override
    public void recycle() {
        // Stops the animation before destroy releases the decoder's resources.
        drawable.stop();
        drawable.destroy();
    }
}

/*
 * Holds one locked set of request options that makes Glide decode into FrameSequenceDrawable, and
 * a static helper that applies it to a request builder.
 */
package com.dorritro.ec002.lib_base.helper.imageloader.gif;

import android.support.rastermill.FrameSequenceDrawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class GlideExtension {
    /**
     * lock() makes this shared static instance immutable, so a later attempt to change it throws.
     */
    static final RequestOptions DECODE_TYPE = RequestOptions.decodeTypeOf(FrameSequenceDrawable.class).lock();

    private GlideExtension() {
    }

    public static RequestBuilder<FrameSequenceDrawable> asGif2(RequestBuilder<FrameSequenceDrawable> builder) {
        return builder.apply(DECODE_TYPE);
    }

}

/*
 * Glide resource decoder that turns any input stream into a frame-sequence animated drawable,
 * decoding it through the rastermill frame sequence library. Frame bitmaps are borrowed from
 * Glide's bitmap pool and returned to it, so animation frames reuse memory that Glide already
 * manages.
 */
package com.dorritro.ec002.lib_base.helper.imageloader.gif;

import android.graphics.Bitmap;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.FrameSequenceDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.IOException;
import java.io.InputStream;

public class GifDecoder implements ResourceDecoder<InputStream, FrameSequenceDrawable> {
    private BitmapPool bitmapPool;

    public GifDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(InputStream source, Options options) throws IOException {
        // Returning true without inspecting the stream means this decoder claims every InputStream
        // it is asked about, whatever its format.
        return true;
    }

    @Override
    public Resource<FrameSequenceDrawable> decode(InputStream source, int width, int height, Options options) throws IOException {
        // The requested width, height and options are not used, so the whole stream is decoded at
        // its own size.
        FrameSequence frameSequence = FrameSequence.decodeStream(source);
        FrameSequenceDrawable drawable = new FrameSequenceDrawable(frameSequence, new FrameSequenceDrawable.BitmapProvider() {
            @Override
            public Bitmap acquireBitmap(int minWidth, int minHeight) {
                // Asks the pool for an ARGB_8888 bitmap of this size; Glide's pool hands back a
                // recycled bitmap when one matches and allocates a new one otherwise.
                return bitmapPool.get(minWidth, minHeight, Bitmap.Config.ARGB_8888);
            }

            @Override
            public void releaseBitmap(Bitmap unusedBitmap) {
                // Bitmaps the drawable no longer needs go back to the pool for reuse by later
                // loads.
                bitmapPool.put(unusedBitmap);
            }
        });
        return new GifResource(drawable);
    }
}

/*
 * Stand-in for AOSP framesequence (android.support.rastermill.FrameSequence), a native library that
 * no registry serves: a decoded GIF. Parsing and frame decoding are handed to Glide's pure-Java
 * gifdecoder (com.github.bumptech.glide:gifdecoder).
 */
package android.support.rastermill;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FrameSequence {
    private final GifHeader header;
    private final byte[] data;

    private FrameSequence(GifHeader header, byte[] data) {
        this.header = header;
        this.data = data;
    }

    /**
     * Reads the whole stream; returns null when it is not a GIF with at least one frame.
     */
    public static FrameSequence decodeStream(InputStream stream) {
        byte[] data;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16 * 1024];
            int count;
            while ((count = stream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            data = out.toByteArray();
        } catch (IOException e) {
            return null;
        }
        GifHeader header = new GifHeaderParser().setData(data).parseHeader();
        if (header.getStatus() != GifDecoder.STATUS_OK || header.getNumFrames() <= 0) {
            return null;
        }
        return new FrameSequence(header, data);
    }

    public int getWidth() {
        return header.getWidth();
    }

    public int getHeight() {
        return header.getHeight();
    }

    /**
     * A decoder positioned before the first frame, taking its frame bitmaps from the provider.
     */
    StandardGifDecoder createDecoder(GifDecoder.BitmapProvider provider) {
        StandardGifDecoder decoder = new StandardGifDecoder(provider);
        decoder.setData(header, data);
        return decoder;
    }
}

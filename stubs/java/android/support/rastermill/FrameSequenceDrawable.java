/*
 * Stand-in for AOSP framesequence (android.support.rastermill.FrameSequenceDrawable), a native
 * library that no registry serves: an Animatable drawable that plays a FrameSequence, decoding each
 * frame on the main thread with Glide's gifdecoder into bitmaps from the given BitmapProvider.
 * It loops as often as the GIF asks (forever when it says nothing).
 */
package android.support.rastermill;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

public class FrameSequenceDrawable extends Drawable implements Animatable, Runnable {

    public interface BitmapProvider {
        Bitmap acquireBitmap(int minWidth, int minHeight);

        void releaseBitmap(Bitmap bitmap);
    }

    private final FrameSequence frameSequence;
    private final BitmapProvider bitmapProvider;
    private final StandardGifDecoder decoder;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap frame;
    private boolean running;
    private boolean destroyed;
    private int loopsDone;

    public FrameSequenceDrawable(FrameSequence frameSequence, BitmapProvider bitmapProvider) {
        if (frameSequence == null || bitmapProvider == null) {
            throw new IllegalArgumentException();
        }
        this.frameSequence = frameSequence;
        this.bitmapProvider = bitmapProvider;
        this.decoder = frameSequence.createDecoder(new GifDecoder.BitmapProvider() {
            @Override
            public Bitmap obtain(int width, int height, Bitmap.Config config) {
                return bitmapProvider.acquireBitmap(width, height);
            }

            @Override
            public void release(Bitmap bitmap) {
                bitmapProvider.releaseBitmap(bitmap);
            }

            @Override
            public byte[] obtainByteArray(int size) {
                return new byte[size];
            }

            @Override
            public void release(byte[] bytes) {
            }

            @Override
            public int[] obtainIntArray(int size) {
                return new int[size];
            }

            @Override
            public void release(int[] array) {
            }
        });
        showNextFrame();
    }

    /**
     * Decodes the next frame and hands the one it replaces back to the provider.
     */
    private void showNextFrame() {
        decoder.advance();
        Bitmap next = decoder.getNextFrame();
        if (next == null) {
            return;
        }
        if (frame != null) {
            bitmapProvider.releaseBitmap(frame);
        }
        frame = next;
        invalidateSelf();
    }

    @Override
    public void run() {
        if (!running || destroyed) {
            return;
        }
        int total = decoder.getTotalIterationCount();
        if (decoder.getCurrentFrameIndex() == decoder.getFrameCount() - 1) {
            loopsDone++;
            if (total != GifDecoder.TOTAL_ITERATION_COUNT_FOREVER && loopsDone >= total) {
                running = false;
                return;
            }
        }
        showNextFrame();
        scheduleSelf(this, SystemClock.uptimeMillis() + Math.max(decoder.getNextDelay(), 10));
    }

    @Override
    public void start() {
        // After destroy() this returns quietly, while the AOSP drawable's start throws
        // IllegalStateException once it is destroyed.
        if (running || destroyed || decoder.getFrameCount() <= 1) {
            return;
        }
        running = true;
        loopsDone = 0;
        scheduleSelf(this, SystemClock.uptimeMillis() + Math.max(decoder.getNextDelay(), 10));
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * Stops playback and hands the shown frame back to the provider; the drawable draws nothing
     * afterwards.
     */
    public void destroy() {
        stop();
        destroyed = true;
        if (frame != null) {
            bitmapProvider.releaseBitmap(frame);
            frame = null;
        }
        decoder.clear();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (!visible) {
            stop();
        } else if (restart || changed) {
            start();
        }
        return changed;
    }

    @Override
    public void draw(Canvas canvas) {
        // A destroyed drawable draws nothing here, while the AOSP FrameSequenceDrawable checks for
        // destruction and throws IllegalStateException from draw.
        if (frame != null && !destroyed) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return frameSequence.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frameSequence.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

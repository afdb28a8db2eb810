/*
 * Stand-in for HUAWEI Scan Kit's RemoteView (com.huawei.hms:scan, not served). The kit's camera
 * pipeline is a device service, so here camera frames are handed in through onFrame(Bitmap): the
 * view shows the frame and decodes it with ZXing (all formats, whole frame); a code found is
 * passed to the OnResultCallback unless scanning is paused (between onPause/onStop and
 * onResume/onStart).
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.EnumMap;
import java.util.Map;

public class RemoteView extends FrameLayout {
    private final ImageView mPreview;
    private OnResultCallback mOnResultCallback;
    private boolean mScanning = true;

    private RemoteView(Context context) {
        super(context);
        mPreview = new ImageView(context);
        mPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnResultCallback(OnResultCallback callback) {
        mOnResultCallback = callback;
    }

    /**
     * A camera frame: shows it, decodes it, and reports a code found while scanning.
     *
     * @return whether a code was found
     */
    public boolean onFrame(Bitmap frame) {
        mPreview.setImageBitmap(frame);
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Result result;
        try {
            result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (ReaderException e) {
            return false;
        }
        if (mScanning && mOnResultCallback != null) {
            mOnResultCallback.onResult(new HmsScan[]{new HmsScan(result.getText())});
        }
        return true;
    }

    /** Nothing to set up: frames arrive through onFrame. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
        mScanning = true;
    }

    public void onResume() {
        mScanning = true;
    }

    public void onPause() {
        mScanning = false;
    }

    public void onStop() {
        mScanning = false;
    }

    public void onDestroy() {
        mOnResultCallback = null;
    }

    public static class Builder {
        private Activity mContext;

        public Builder setContext(Activity context) {
            mContext = context;
            return this;
        }

        /** The on-screen scan frame; frames handed to onFrame are decoded whole, so it is not kept. */
        public Builder setBoundingBox(Rect boundingBox) {
            return this;
        }

        /** Code formats to look for; this stand-in always looks for all of them. */
        public Builder setFormat(int format) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(mContext);
        }
    }
}

/*
 * Carries one Bitmap inside a Binder. The field is final, so getBitmap always returns the instance
 * given to the constructor.
 */
package com.dorritro.lms.sdk.bean;

import android.graphics.Bitmap;
import android.os.Binder;

/**
 * 通过 Bundle.putBinder 在同一进程内传递图片
 */
public class BitmapBinder extends Binder {
    private final Bitmap bitmap;

    public BitmapBinder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}

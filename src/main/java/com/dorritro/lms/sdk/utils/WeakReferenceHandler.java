/*
 * Main-looper Handler base that holds its target only weakly, so pending messages do not keep the
 * target alive. Subclasses read it through getReferencedObject and must handle null once it has
 * been collected.
 */
package com.dorritro.lms.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * 弱引用持有对象的主线程Handler
 */
public class WeakReferenceHandler<T> extends Handler {
    private final WeakReference<T> mReference;

    public WeakReferenceHandler(T reference) {
        super(Looper.getMainLooper());
        mReference = new WeakReference<>(reference);
    }

    public T getReferencedObject() {
        return mReference.get();
    }
}

/*
 * Callback that receives a progress value and a completion notice saying whether the result came
 * from cache.
 */
package com.dorritro.ec002.lib_base.helper.imageloader.interceptor;

public interface ProgressListener {
    void onProgress(int progress);

    void onCompleted(boolean isFromCache);
}

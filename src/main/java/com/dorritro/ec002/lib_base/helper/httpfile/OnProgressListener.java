package com.dorritro.ec002.lib_base.helper.httpfile;

/**
 * 异步请求进度回调接口
 */
public interface OnProgressListener {

    /**
     * 有请求的进度
     *
     * @param currentSize 当前大小
     * @param totalSize 总大小
     */
    void onProgress(long currentSize, long totalSize);
}

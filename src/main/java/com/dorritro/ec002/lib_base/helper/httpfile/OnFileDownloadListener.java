/*
 * Callback contract for a file download: start, progress inherited from OnProgressListener,
 * success and failure. The nested wrapper gives empty bodies to every callback except onSuccess.
 */
package com.dorritro.ec002.lib_base.helper.httpfile;

/**
 * 文件下载成功回调接口
 */
public interface OnFileDownloadListener extends OnProgressListener{
    // 开始下载
    public void onStart(Object tag);
    // 下载成功
    public void onSuccess(Object result);
    // 下载失败
    public void onFailure(Exception ex);

    /**
     * Subclasses only have to implement onSuccess; start, progress and failure are silently
     * ignored unless overridden.
     */
    abstract class OnFileDownloadListenerSuccessWrapper implements OnFileDownloadListener {

        @Override
        public void onStart(Object tag) {

        }

        @Override
        public void onProgress(long currentBytes, long totalSize) {

        }

        @Override
        public void onFailure(Exception ex) {

        }
    }
}

package com.dorritro.ec002.lib_base.helper.httpfile;

/**
 * 文件上传回调接口
 */
public interface OnFileUploadListener extends OnProgressListener{
    // 开始
    public void onStart();
    // 成功
    public void onSuccess(String jsonResult);
    // 失败
    public void onFailure(Exception ex);


}

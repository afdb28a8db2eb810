/*
 * Holds the code, cause and payload of a failed send for SocketListener.onSendDataError. release()
 * resets all three, so the object stops holding on to the throwable and the data.
 */
package com.dordazo.websocket.response;

/**
 * 数据发送失败的信息
 */
public class ErrorResponse {
    /**
     * 错误码
     */
    public int errorCode;
    /**
     * 错误原因
     */
    public Throwable cause;
    /**
     * 发送失败的数据
     */
    public String requestData;

    /**
     * 处理完后释放持有的数据
     */
    public void release() {
        errorCode = 0;
        cause = null;
        requestData = null;
    }

    @Override
    public String toString() {
        // A null cause or requestData prints as the text null through string concatenation.
        return "ErrorResponse{errorCode=" + errorCode + ", cause=" + cause + ", requestData=" + requestData + "}";
    }
}

package com.dordazo.websocket.response;

/**
 * 普通回调
 */
public class CommonResponse {
    /**
     * First element of the received array, compared with SocketCmdUtil CMD_ORDER_* values.
     */
    public int cmdOrder;//命令序号
    public String cmdIdentify;//推送服务器的命令标识
    public String responseJson;//推送信息
}

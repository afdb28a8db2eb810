package com.dorritro.ec002.common.event;

/**
 * @desc   网络连接变化的通知（配网界面收到后检查当前连接的WiFi）
 */
public class NetWorkStateChangeEvent {
}

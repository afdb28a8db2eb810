package com.dorritro.ec002.common.event;

/**
 * 网络连接变化（连上或断开某个网络），由 StartBaseApplication 注册的网络监听发出
 */
public class NetWorkStateChangeEvent {
}

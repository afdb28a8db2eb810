package com.dorritro.ec002.lib_base.util.network

import com.dorritro.ec002.lib_base.util.network.enums.NetworkState
import java.lang.reflect.Method

/**
 * 带有 NetworkMonitor 注解的方法及其所属对象和关心的网络状态
 */
class NetworkStateReceiverMethod(
    val any: Any,
    val method: Method,
    val monitorFilter: Array<NetworkState>?
)

package com.dorritro.ec002.lib_base.util.network.interfaces

import com.dorritro.ec002.lib_base.util.network.enums.NetworkState

/**
 * 标记接收网络状态变化的方法（方法只有一个 NetworkState 参数），monitorFilter 为关心的状态
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NetworkMonitor(
    val monitorFilter: Array<NetworkState> = [NetworkState.NONE, NetworkState.WIFI, NetworkState.CELLULAR]
)

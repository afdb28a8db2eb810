package com.dorritro.ec002.lib_base.util.network.enums

/**
 * 网络状态：无网络、WiFi、蜂窝网络
 */
enum class NetworkState {
    NONE,
    WIFI,
    CELLULAR
}

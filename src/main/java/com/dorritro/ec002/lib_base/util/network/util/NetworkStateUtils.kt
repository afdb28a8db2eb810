/*
 * Reads the device's connection state from ConnectivityManager and TelephonyManager. It uses the
 * NetworkCapabilities API on newer SDK levels and the older NetworkInfo API otherwise.
 * hasNetworkCapability answers whether the internet is usable, the getNetworkState overloads
 * reduce a network to WIFI, CELLULAR or NONE, and getDataNetworkType gives a finer NetworkType.
 * For cellular data that last path runs through getNetworkType, which maps telephony codes to
 * generations. For LTE it calls adjustNetworkType, which uses getSubId and a reflective
 * service-state lookup, and isServiceStateFiveGAvailable then checks the text. No state is kept
 * between calls.
 */
package com.dorritro.ec002.lib_base.util.network.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.ServiceState
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.dorritro.ec002.lib_base.util.LogUtils
import com.dorritro.ec002.lib_base.util.ReflectionUtil
import com.dorritro.ec002.lib_base.util.network.enums.NetworkState
import kotlin.jvm.JvmStatic

object NetworkStateUtils {

    /**
     * 手机是否有上网能力
     */
    @JvmStatic
    fun hasNetworkCapability(context: Context): Boolean {
        // On SDK 23+ the active network counts only if it has both VALIDATED and INTERNET, so a
        // network with INTERNET that is not yet validated gives false. Any exception also ends in
        // false.
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (Build.VERSION.SDK_INT >= 23) {
                val network = cm?.activeNetwork ?: return false
                val capabilities = cm.getNetworkCapabilities(network) ?: return false
                return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } else {
                // Older SDKs fall back to NetworkInfo, which must be both available and connected.
                val activeNetworkInfo = cm?.activeNetworkInfo ?: return false
                return activeNetworkInfo.isAvailable
                        && activeNetworkInfo.isConnected
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 获取当前网络状态
     * @return [NetworkState.CELLULAR]：蜂窝网络；[NetworkState.WIFI]：WiFi；[NetworkState.NONE]：无网络；
     */
    @JvmStatic
    fun getNetworkState(context: Context?): NetworkState {
        try {
            val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (Build.VERSION.SDK_INT >= 23) {
                val network: Network = manager?.activeNetwork ?: return NetworkState.NONE
                val capabilities: NetworkCapabilities = manager.getNetworkCapabilities(network) ?: return NetworkState.NONE
                // WIFI is tested before CELLULAR, so a network reporting both transports is WIFI.
                // Ethernet or any other transport on its own yields NONE.
                return when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkState.WIFI
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkState.CELLULAR
                    else -> NetworkState.NONE
                }
            } else {
                // A null context, manager or active network makes the type null, which falls to
                // NONE.
                return when (manager?.activeNetworkInfo?.type) {
                    ConnectivityManager.TYPE_WIFI -> NetworkState.WIFI
                    ConnectivityManager.TYPE_MOBILE -> NetworkState.CELLULAR
                    else -> NetworkState.NONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return NetworkState.NONE
    }

    /**
     * 获取指定网络的网络状态
     */
    internal fun getNetworkState(context: Context?, network: Network?): NetworkState {
        // Same mapping as the overload above, but for a given network. A null network, or one
        // without capabilities, gives NONE.
        try {
            val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (Build.VERSION.SDK_INT >= 23) {
                val capabilities: NetworkCapabilities = manager?.getNetworkCapabilities(network) ?: return NetworkState.NONE
                return when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkState.WIFI
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkState.CELLULAR
                    else -> NetworkState.NONE
                }
            } else {
                // Below SDK 23 the network argument is not used, and the active network's type is
                // reported instead.
                return when (manager?.activeNetworkInfo?.type) {
                    ConnectivityManager.TYPE_WIFI -> NetworkState.WIFI
                    ConnectivityManager.TYPE_MOBILE -> NetworkState.CELLULAR
                    else -> NetworkState.NONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return NetworkState.NONE
    }


    /**
     * 获取当前数据网络类型
     */
    @JvmStatic
    fun getDataNetworkType(context: Context?): NetworkType {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // This branch starts at N rather than 23, and TelephonyManager.dataNetworkType, read
        // below, exists from N onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val network = cm?.activeNetwork ?: return NetworkType.NETWORK_NONE
            val capabilities = cm.getNetworkCapabilities(network) ?: return NetworkType.NETWORK_NONE
            return when {
                // Order decides ties: WIFI first, then ETHERNET, then CELLULAR.
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.NETWORK_WIFI
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.NETWORK_ETHERNET
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    val manager = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return NetworkType.NETWORK_UNKNOWN
                    // context is non-null here, since a null context would have made cm null and
                    // returned NETWORK_NONE above. Without READ_PHONE_STATE the data network type
                    // is not read and UNKNOWN is returned.
                    if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        return NetworkType.NETWORK_UNKNOWN
                    }
                    getNetworkType(context, manager.dataNetworkType)
                }
                else -> NetworkType.NETWORK_NONE
            }
        } else {
            return when (cm?.activeNetworkInfo?.type) {
                ConnectivityManager.TYPE_WIFI -> NetworkType.NETWORK_WIFI
                // Before N, any mobile connection is reported as NETWORK_4G without checking its
                // generation.
                ConnectivityManager.TYPE_MOBILE -> NetworkType.NETWORK_4G
                else -> NetworkType.NETWORK_NONE
            }
        }
    }

    /**
     * 将系统返回的type转换为自定义type
     */
    private fun getNetworkType(context: Context, networkTypeReal: Int): NetworkType {
        // Codes not listed, including NETWORK_TYPE_UNKNOWN, give NETWORK_UNKNOWN.
        return when (networkTypeReal) {
            TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_GSM, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_GPRS -> {
                NetworkType.NETWORK_2G
            }
            TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> {
                NetworkType.NETWORK_3G
            }
            TelephonyManager.NETWORK_TYPE_LTE -> {
                // LTE is rechecked against the service state, and only an NR result from
                // adjustNetworkType turns it into NETWORK_5G.
                if (TelephonyManager.NETWORK_TYPE_NR == adjustNetworkType(context, TelephonyManager.NETWORK_TYPE_LTE)) {
                    NetworkType.NETWORK_5G
                } else {
                    NetworkType.NETWORK_4G
                }
            }
            // IWLAN is counted as 4G.
            TelephonyManager.NETWORK_TYPE_IWLAN -> NetworkType.NETWORK_4G
            TelephonyManager.NETWORK_TYPE_NR -> NetworkType.NETWORK_5G
            else -> NetworkType.NETWORK_UNKNOWN
        }
    }

    /**
     * 通过反射调用隐藏方法获取服务状态，据此判断 LTE 是否实为 5G
     */
    private fun adjustNetworkType(context: Context, networkTypeFromSys: Int): Int {
        // The parameter is shadowed by a var so it can be overwritten. Every path that does not
        // pass the 5G check returns the input unchanged.
        var networkTypeFromSys: Int = networkTypeFromSys
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var serviceState: ServiceState? = null

            val subscriptionId = getSubId()

            // With no valid data subscription (-1) the hidden call is skipped and serviceState
            // stays null.
            if (subscriptionId != -1) {
                // The result is used only if it is a ServiceState, and anything else, including
                // null, leaves serviceState null. Throwable is caught below, so a failing
                // reflective call just keeps the input type.
                val serviceStateObj = ReflectionUtil.invokeMethod(
                    tm,
                    "android.telephony.TelephonyManager",
                    "getServiceStateForSubscriber",
                    arrayOf(Int::class.java),
                    subscriptionId
                )

                if (serviceStateObj != null && serviceStateObj is ServiceState) {
                    serviceState = serviceStateObj
                }
            }

            serviceState?.let {
                val serviceStateStr = it.toString()
                // Example: an LTE input whose ServiceState text contains both "nrState" and
                // "nsaState=2" becomes NETWORK_TYPE_NR, which getNetworkType turns into
                // NETWORK_5G.
                if (isServiceStateFiveGAvailable(serviceStateStr)) {
                    //强制设置为5G
                    networkTypeFromSys = TelephonyManager.NETWORK_TYPE_NR
                }
            }

        } catch (t: Throwable) {
            t.printStackTrace()
        }

        return networkTypeFromSys
    }


    /**
     * 获取订阅ID
     */
    private fun getSubId(): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N the default data subscription is used, and it may itself be invalid. Below N,
            // -1 makes adjustNetworkType skip the lookup.
            return SubscriptionManager.getDefaultDataSubscriptionId()
        }
        //返回-1：INVALID_SUBSCRIPTION_ID
        return -1
    }

    /**
     * 服务状态信息是否表明5G可用
     * @param serviceState 服务状态信息
     */
    private fun isServiceStateFiveGAvailable(serviceState: String): Boolean {
        // The whole service-state text is logged on every check.
        LogUtils.log("5G 服务状态信息:\n$serviceState")
        // Plain substring match: both markers must appear somewhere in the text, and an empty
        // string gives false.
        return !TextUtils.isEmpty(serviceState) && serviceState.let {
            it.contains("nrState") && it.contains("nsaState=2")
        }
    }


    /**
     * 网络类型
     */
    enum class NetworkType(val typeCode: Int, val aliasName: String) {
        /**
         * Known kinds use typeCode 0 to 5, while unknown and no-network use -1 and -2. aliasName
         * is a display label.
         */
        NETWORK_ETHERNET(0,"以太网"),
        NETWORK_WIFI(1,"WIFI"),
        NETWORK_2G(2,"2G"),
        NETWORK_3G(3,"3G"),
        NETWORK_4G(4,"4G"),
        NETWORK_5G(5,"5G"),
        NETWORK_UNKNOWN(-1,"未知网络"),
        NETWORK_NONE(-2,"没有网络")
    }
}

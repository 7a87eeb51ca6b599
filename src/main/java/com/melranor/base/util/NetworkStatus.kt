/*
 * Answers connectivity questions through system services taken from AppContext.context. Lint's
 * permission check is suppressed for the whole object, so the calls still rely on the
 * network-state and Wi-Fi-state permissions at runtime.
 */
package com.melranor.base.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build

@SuppressLint("MissingPermission")
object NetworkStatus {


    fun isNetworkConnected(): Boolean {
        val connectivityManager =
            AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val mNetworkInfo = connectivityManager.activeNetworkInfo
            mNetworkInfo?.isAvailable ?: false
        } else {
            // From API 23, a network counts only if it is active, has capabilities and uses Wi-Fi
            // or cellular transport. Other transports, such as Ethernet, report false.
            val network = connectivityManager.activeNetwork ?: return false
            val nc = connectivityManager.getNetworkCapabilities(network) ?: return false
            nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        }
    }


    fun isWifiEnabled(): Boolean {
        val context = AppContext.context.applicationContext
        // Reports whether the Wi-Fi radio is on, not whether a network is connected.
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        return wifiManager?.isWifiEnabled ?: false
    }


}

package com.melranor.base.util

/** Whether a network is connected, as NetworkStatus tells it. */
object NetworkUtil {
    @JvmStatic
    fun isConnected(): Boolean = NetworkStatus.isNetworkConnected()
}

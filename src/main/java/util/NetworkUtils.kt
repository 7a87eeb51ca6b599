package util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** How good the current network is for video: none, a metered (mobile) one, or an unmetered one. */
object NetworkUtils {
    const val QUALITY_NONE = 0
    const val QUALITY_LOW = 1
    const val QUALITY_HIGH = 2

    fun getNetworkQuality(context: Context): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = manager.getNetworkCapabilities(manager.activeNetwork) ?: return QUALITY_NONE
        return if (caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)) QUALITY_HIGH else QUALITY_LOW
    }
}

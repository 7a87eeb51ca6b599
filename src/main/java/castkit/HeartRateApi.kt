package castkit

import android.content.Context
import android.net.wifi.WifiManager

/**
 * The phone's Wi-Fi as the cast screen shows it: the network's name and the phone's address on it.
 */
object HeartRateApi {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getWifiName(context: Context): String {
        val wifi = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        // The SSID comes quoted when it is a plain name.
        return wifi?.connectionInfo?.ssid?.removeSurrounding("\"") ?: ""
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getIpAddress(context: Context): String {
        val wifi = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        // The address is an int in network (little-endian) byte order.
        val ip = wifi?.connectionInfo?.ipAddress ?: 0
        return "${ip and 0xff}.${ip shr 8 and 0xff}.${ip shr 16 and 0xff}.${ip shr 24 and 0xff}"
    }
}

package ne

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import log2.XLogger

/**
 * Logs when the network that requests go out on comes and goes, so request failures in the logs
 * can be told apart from a lost connection.
 */
object NetRequestEventListener {

    fun register(application: Application) {
        val manager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                XLogger.logWarn("NetRequestEventListener", "network available: $network")
            }

            override fun onLost(network: Network) {
                XLogger.logWarn("NetRequestEventListener", "network lost: $network")
            }
        })
    }
}

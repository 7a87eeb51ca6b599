/*
 * Decides when a cache manager may preload a list of course videos, and starts or stops it as
 * conditions change. preload checks a stored on/off setting, the network type, the battery level
 * and the login state. It then picks a quality from a stored setting, moves the currently playing
 * URL to the front and hands the list to the cache manager. The last requested list is kept, so
 * resumeAll, Wi-Fi validation and power connection can run preload again with the stored
 * mobile-data setting, while network loss and low battery call stopAll. The network and battery
 * listeners are registered in init, on first access to this object.
 */
package com.melranor.videocache

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.util.Log
import cache.CacheCallback
import cache.CacheManager
import cache.CacheManagerFactory
import com.melranor.base.util.AppContext
import com.melranor.base.util.KvStore
import com.melranor.videoplayer.quality.Quality
import config.UrlConfig
import app.session.SessionState

object VideoCacheController {

    /**
     * Built on first use, so code paths that never touch the cache manager don't create it.
     */
    val cacheManager: CacheManager by lazy { CacheManagerFactory.create() }

    /**
     * Both this and clearCache pass the URL list straight to the cache manager together with the
     * app context.
     */
    fun getCacheSize(excludedUrls: List<String>): Long =
        cacheManager.calculateCacheSize(AppContext.getContext(), excludedUrls)

    fun clearCache(excludedList: List<String>) {
        val context = AppContext.getContext()
        cacheManager.deleteCache(context, excludedList)
    }

    private fun getBatteryCapacity(): Int {
        val batteryManager = AppContext.getContext().getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // Remaining charge as an integer percentage, compared with 20 in preload.
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    private fun isCharging(): Boolean {
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // Passing a null receiver reads the sticky battery intent without registering anything. A
        // missing intent or status gives -1 and counts as not charging, while a full battery
        // counts as charging.
        val batteryStatus = AppContext.getContext().registerReceiver(null, intentFilter)
        val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        return status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL
    }

    fun isWifiEnabled(): Boolean {
        // Reports whether the Wi-Fi radio is on, which differs from isWifiConnected: the radio can
        // be on while the active network is mobile data.
        val wifiManager =
            AppContext.getContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        return wifiManager != null && wifiManager.isWifiEnabled
    }

    private fun isWifiConnected(): Boolean {
        val connectivityManager =
            AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false when there is no active network, since capabilities are then null.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    /**
     * Set on every preload call before any check, so a call that is turned away is still retried
     * later by resumeAll and the listeners.
     */
    private var lastUrls: List<String>? = null
    val defaultUrls: ArrayList<String> = arrayListOf(
        "https://static-cdn.example/course-video/20-0808-HD-1080p.mp4",
        "https://video-storage.example/course-video/second-generation-watch.mp4",
        "https://video-storage.example/course-video/cardiopulmonary-test.mp4",
        UrlConfig.getVideoUrl()
    )

    /**
     * operatorEnable allows preloading without Wi-Fi. The checks run in order and the first one
     * that fails returns. At 15% on a charger the battery check passes; unplugged, it returns. The
     * login check stops only on an explicit false, so an unknown state passes.
     */
    fun preload(urls: List<String>, operatorEnable: Boolean) {
        lastUrls = urls
        if (!KvStore.getInstance().getBoolean("enable_video_cache", true)) {
            return
        }
        // When operatorEnable is true the Wi-Fi check is skipped. isWifiConnected reports whether
        // the active network uses Wi-Fi, not only whether the Wi-Fi radio is on.
        if (operatorEnable.not() && isWifiConnected().not()) {
            return
        }
        // Skip preloading on low battery unless the device is charging
        if (getBatteryCapacity() < 20 && isCharging().not()) {
            return
        }
        if (SessionState.loginStateObservable.value == false) {
            return
        }
        val definition = KvStore.getInstance().getInt("video_cache_definition", 1)
        Log.i(
            "PreLoadCache",
            "##preLoad ${urls.map { "$it)" }},definition = $definition,operatorEnable:$operatorEnable"
        )
        // Stored values 0, 1 and 2 map to 480, 720 and 1080. Any other value falls back to 720,
        // the same as the default.
        val quality = when (definition) {
            0 -> Quality.Quality480
            1 -> Quality.Quality720
            2 -> Quality.Quality1080
            else -> Quality.Quality720
        }
        val currentPlayUrl = KvStore.getInstance().getString("current_play_url")
        Log.i("PreLoadCache", "##preLoad currentPlayUrl: $currentPlayUrl")
        // The currently playing video is cached first
        val list = ArrayList<String>()
        // With urls a, b, c and b playing, the list becomes b, a, c. Every copy of the playing URL
        // is skipped in the loop, so it appears once. If it isn't in urls, the order is kept.
        if (urls.contains(currentPlayUrl)) {
            list.add(currentPlayUrl)
            urls.forEach {
                if (!it.equals(currentPlayUrl)) {
                    list.add(it)
                }
            }
        } else {
            list.addAll(urls)
        }
        cacheManager.startPreload(
            AppContext.getContext(),
            list,
            quality,
            PreloadCallback()
        )
    }

    fun resumeAll() {
        Log.i("PreLoadCache", "##resumeAll")
        // Reads the mobile-data setting from storage instead of taking it as an argument. It
        // defaults to false, so without it preload needs Wi-Fi.
        val operatorEnable = KvStore.getInstance().getBoolean("enable_operator_net", false)
        lastUrls?.let { preload(it, operatorEnable) }
    }

    fun stopAll() {
        Log.i("PreLoadCache", "##stopAll")
        // Returns early when nothing is preloading or the user is known to be logged out;
        // otherwise it stops the URLs from the last preload call.
        if (!cacheManager.isPreloading(AppContext.getContext())) {
            return
        }
        if (SessionState.loginStateObservable.value == false) {
            return
        }
        lastUrls?.let { cacheManager.stopPreload(AppContext.getContext(), it) }
    }

    private fun registerNetworkListener() {
        val connectivityManager =
            AppContext.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // An empty request matches every network, so the callback hears about Wi-Fi and mobile
        // networks alike.
        val networkStateCallback = NetworkStateCallback()
        val networkRequest = NetworkRequest.Builder().build()
        connectivityManager.registerNetworkCallback(networkRequest, networkStateCallback)
    }

    private fun registerBatteryListener() {
        BatteryStateMonitor(AppContext.getContext()).register(BatteryStateCallback())
    }

    private class PreloadCallback : CacheCallback

    private class NetworkStateCallback : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            // Only logs; resuming is left to onCapabilitiesChanged once a Wi-Fi network is
            // validated.
            val wifiEnabled = isWifiEnabled()
            Log.i("PreLoadCache", "wifiEnabled = $wifiEnabled")
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Checked after the loss, so this reflects whichever network is active now.
            val wifiEnabled = isWifiConnected()
            val operatorEnable = KvStore.getInstance().getBoolean("enable_operator_net", false)
            // Preloading keeps running after a network loss while Wi-Fi is still connected or mobile
            // data is allowed.
            if (wifiEnabled || operatorEnable) {
            } else {
                stopAll()
            }
            Log.i("PreLoadCache", "wifiEnabled = $wifiEnabled enableOperator = $operatorEnable")
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // Capability changes can arrive several times for one network, and each validated
            // Wi-Fi report calls preload again with the stored list.
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            ) {
                Log.d("PreLoadCache", "onCapabilitiesChanged: 网络类型为wifi")
                val operatorEnable = KvStore.getInstance().getBoolean("enable_operator_net", false)
                lastUrls?.let { preload(it, operatorEnable) }
            }
        }
    }

    private class BatteryStateCallback : BatteryStateMonitor.BatteryStateListener {
        /**
         * Only power connection and low battery act; the other events are ignored.
         */
        override fun onBatteryOkay() {
        }

        override fun onPowerConnected() {
            val operatorEnable = KvStore.getInstance().getBoolean("enable_operator_net", false)
            lastUrls?.let { preload(it, operatorEnable) }
        }

        override fun onPowerDisconnected() {
        }

        override fun onBatteryChanged() {
        }

        override fun onBatteryLow() {
            // preload refuses to start below 20% unless the device is charging, and this call
            // stops a run already in progress.
            stopAll()
        }
    }

    /**
     * Runs on first access to the object, so the listeners are registered once and exist from then
     * on.
     */
    init {
        registerNetworkListener()
        registerBatteryListener()
    }
}

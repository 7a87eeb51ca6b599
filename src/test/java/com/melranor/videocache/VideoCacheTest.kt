/*
 * Checks VideoCacheController's preloading against a video served by the test backend. setUp
 * starts a fresh backend and stores a 150 000-byte body under course/walk.mp4. It also turns Wi-Fi
 * on and gives the active network only the Wi-Fi transport. Each test sets the battery level and
 * charge status, preloads the url and compares the cached byte count. The url is built from the
 * melranor.oss.endpoint property read after the backend starts, and tearDown stops the backend and
 * clears both address properties.
 */
package com.melranor.videocache

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.BatteryManager
import com.melranor.base.util.AppContext
import com.melranor.base.util.KvStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.BackendStandIn

/** Course videos preload into the video cache on Wi-Fi, unless the battery is low and not charging. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoCacheTest {

    /**
     * A new backend for each test, stopped in tearDown.
     */
    private lateinit var backend: BackendStandIn
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Bytes cycle through 0 to 250 (index mod 251), so the body is not uniform; its 150 000 bytes
     * are the expected cached size.
     */
    private val video = ByteArray(150_000) { (it % 251).toByte() }

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        KvStore.init(app)
        backend.data.objects["course/walk.mp4"] = video
        (app.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled = true
        // Wi-Fi is the default for every test; the mobile-data test overrides it.
        activeNetwork(NetworkCapabilities.TRANSPORT_WIFI)
    }

    @After
    fun tearDown() {
        backend.stop()
        // Cleared so the next test's backend sets its own addresses.
        System.clearProperty("melranor.api.base")
        System.clearProperty("melranor.oss.endpoint")
    }

    private fun battery(capacity: Int, status: Int) {
        // The level is set through BatteryManager's capacity property and the status through a
        // sticky ACTION_BATTERY_CHANGED intent, so either way of reading sees the same state.
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, capacity)
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status))
    }

    /** The active network (of the app the controller reads) goes over [transport]; Robolectric's is mobile data. */
    private fun activeNetwork(transport: Int) {
        val cm = AppContext.getContext().getSystemService(ConnectivityManager::class.java)!!
        // Gives the current active network capabilities that carry only the given transport.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) })
    }

    private fun cachedAfterPreload(url: String): Long {
        // Preloading runs in the background; the loop polls every 20 ms for up to ten seconds
        // until it stops.
        VideoCacheController.preload(listOf(url), false)
        val deadline = System.currentTimeMillis() + 10_000
        while (VideoCacheController.cacheManager.isPreloading(app) && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // A timeout is not reported here; the size returned is whatever had been cached by then.
        return VideoCacheController.getCacheSize(listOf(url))
    }

    @Test
    fun videoIsCachedWholeAndClearedAgain() {
        battery(80, BatteryManager.BATTERY_STATUS_DISCHARGING)
        val url = System.getProperty("melranor.oss.endpoint") + "/melranor-stand-in/course/walk.mp4"

        // At 80% and discharging, preloading runs, and the whole 150 000 bytes must be cached.
        assertEquals(video.size.toLong(), cachedAfterPreload(url))

        VideoCacheController.clearCache(listOf(url))
        // Clearing the same url brings its cached size back to 0.
        assertEquals(0L, VideoCacheController.getCacheSize(listOf(url)))
    }

    @Test
    fun mobileDataWithWifiRadioOnPreloadsNothing() {
        battery(80, BatteryManager.BATTERY_STATUS_DISCHARGING)
        // The Wi-Fi radio stays on from setUp, but the active network carries only cellular, and
        // nothing may be cached.
        activeNetwork(NetworkCapabilities.TRANSPORT_CELLULAR)
        val url = System.getProperty("melranor.oss.endpoint") + "/melranor-stand-in/course/walk.mp4"

        assertEquals(0L, cachedAfterPreload(url))
    }

    @Test
    fun lowBatteryPreloadsOnlyWhileCharging() {
        val url = System.getProperty("melranor.oss.endpoint") + "/melranor-stand-in/course/walk.mp4"
        battery(15, BatteryManager.BATTERY_STATUS_DISCHARGING)
        // At 15% and discharging, nothing is cached.
        assertEquals(0L, cachedAfterPreload(url))

        battery(15, BatteryManager.BATTERY_STATUS_CHARGING)
        // At the same level while charging, the whole video is cached, so the earlier zero came
        // from the battery rule.
        assertEquals(video.size.toLong(), cachedAfterPreload(url))
        // Cleared so no cached video is left behind.
        VideoCacheController.clearCache(listOf(url))
    }
}

package com.melranor.patient

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.util.KvStore
import com.melranor.bledevice.BleActionData
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.common.config.RemoteConfig
import com.melranor.hybrid.entity.JSEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendStandInRule

/** The app going to the foreground and back (MelranorApp's LifecycleMonitor on the process lifecycle). */
@RunWith(RobolectricTestRunner::class)
class LifecycleMonitorTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backendRule = BackendStandInRule()
        private val backend get() = backendRule.standIn
    }

    @Test
    fun foregroundTellsPagesRescansTheBandAndSyncsConfigAndBackgroundTellsPages() {
        // RemoteConfig is cleared so that the value 3 read below can only come from the sync this
        // start triggers.
        KvStore.instance.putBoolean("LAGREE_AGREEMENT_V2", true)
        BleDeviceManager.status = BleStatus.UN_CONNECTED
        RemoteConfig.instance.clear()
        backend.data.putConfig("application", "home.bannerCount", "3")
        val appStatus = mutableListOf<String>()
        val bandActions = mutableListOf<String>()
        LiveEventBus.get(JSEvent::class.java).observeForever { if (it.eventName == "app_status") appStatus.add(it.eventData) }
        LiveEventBus.get("ble_connect", BleActionData::class.java).observeForever { bandActions.add(it.action) }

        // The cast gives write access: the test can set the state and fire events itself, and it
        // keeps the old state for the finally block.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val before = process.currentState
        // Forcing CREATED first makes ON_START a real transition even if an earlier test left the
        // process started; appStatus is cleared after it, so any event this step posts is dropped.
        process.currentState = Lifecycle.State.CREATED
        appStatus.clear()
        try {
            process.handleLifecycleEvent(Lifecycle.Event.ON_START)
            AppDriver.idle()
            // The config sync is polled every 20 ms for up to 5 seconds, because idling the looper
            // alone may not complete it.
            val deadline = System.currentTimeMillis() + 5000
            while (RemoteConfig.instance.getInt("home.bannerCount", 0) != 3 && System.currentTimeMillis() < deadline) Thread.sleep(20)
            assertEquals(3, RemoteConfig.instance.getInt("home.bannerCount", 0))
            // the band manager was asked to scan again (it says whether Bluetooth is on)
            assertTrue(bandActions.toString(), bandActions.any { it.startsWith("ble_action_bluetooth_") })

            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            AppDriver.idle()
            // distinct() collapses repeated posts, so only the order of the two values is checked.
            assertEquals(listOf("""{"foreground":true}""", """{"foreground":false}"""), appStatus.distinct())
        } finally {
            // The state is restored only when it had left INITIALIZED, so the registry is never
            // driven back down to INITIALIZED.
            if (before != Lifecycle.State.INITIALIZED) process.currentState = before
        }
    }
}

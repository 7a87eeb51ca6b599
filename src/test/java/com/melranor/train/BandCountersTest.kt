/*
 * Each test opens BleDeviceActivity fresh and reads its text views or the toast it leaves. The
 * counters are written to KvStore under today's prefix before the page opens, so the page finds
 * them while it is created. The connection state is a static field on BleDeviceManager, which is
 * why the after-test step sets it back to unconnected for later tests.
 */
package com.melranor.train

import android.app.Application
import android.content.Intent
import android.widget.TextView
import com.melranor.base.util.KvStore
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.bledevice.util.BleCommand
import com.melranor.track.TrackInit
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The band counters page (opened from the debug screen) shows today's counters that the band's data
 * keeps under the day's key prefix, and only while a band is connected.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BandCountersTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun init() {
        // The test runs under a plain Application, so tracking and KvStore are started by hand.
        TrackInit.init(app)
        KvStore.init(app)
    }

    @After
    fun disconnect() {
        BleDeviceManager.status = BleStatus.UN_CONNECTED
    }

    private fun open(): BleDeviceActivity {
        return Robolectric.buildActivity(BleDeviceActivity::class.java, Intent(app, BleDeviceActivity::class.java)).setup().get()
    }

    @Test
    fun todaysCountersShowWhileTheBandIsConnected() {
        // Keys are this prefix plus "_heart_min" or "_steps_total"; 61 and 4321 appear in the
        // labels exactly as written.
        val prefix = BleCommand.getHeartRateKeyPrefix()
        KvStore.instance.putInt("${prefix}_heart_min", 61)
        KvStore.instance.putInt("${prefix}_steps_total", 4321)
        BleDeviceManager.status = BleStatus.CONNECTED
        val page = open()
        assertEquals("今日最小心率：61", page.findViewById<TextView>(R.id.min_heart_tv)!!.text.toString())
        assertEquals("今日步数：4321", page.findViewById<TextView>(R.id.steps_total_tv)!!.text.toString())
    }

    @Test
    fun withoutABandThePageCloses() {
        // Nothing marks a band connected here.
        val page = open()
        assertTrue(page.isFinishing)
        assertEquals("设备未连接", ShadowToast.getTextOfLatestToast())
    }
}

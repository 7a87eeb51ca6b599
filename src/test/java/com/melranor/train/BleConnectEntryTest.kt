package com.melranor.train

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.lifecycle.Observer
import cn.wandersnail.ble.EasyBLE
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.bledevice.BandStandIn
import com.melranor.bledevice.BandSetUp
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleHeartRateService
import com.melranor.bledevice.BleStatus
import com.melranor.patient.AppDriver
import com.melranor.train.test.ui.BleConnectActivity
import com.melranor.train.test.ui.ConnectHeartRatePatchActivity
import com.melranor.user.UserHealthBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import router.Router
import java.time.Duration

/**
 * The band connect entry (/ble/connect): with the Bluetooth permissions granted it hands over to the
 * connect guide (type 3, or 4 to upgrade the plan from a step test) unless the band is already
 * connected, when it tells the backend of the band's first connection and refreshes the home instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleConnectEntryTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Only the connected test sets this; otherwise it stays null and the teardown skips destroy.
     */
    private var service: ServiceController<BleHeartRateService>? = null

    @Before
    fun setUp() {
        BandSetUp.bluetoothOn(
            app, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        Router.init(app)
    }

    @After
    fun tearDown() {
        service?.destroy()
        // an earlier test's app may hold EasyBLE (initialize keeps the first): its receiver is not this app's to unregister
        runCatching { EasyBLE.getInstance().release() }
        BleDeviceManager.resetConnection(app)
        BleDeviceManager.status = BleStatus.UN_CONNECTED
    }

    /**
     * Real sleeps let other threads move on, and main-looper time lets their posted callbacks run.
     * Fifteen rounds give about 1.5 s of wall time and 7.5 s of looper time.
     */
    private fun settle() = repeat(15) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }

    private fun open(upgradeStepPlan: Boolean): BleConnectActivity {
        // The entry reads "source" and "upgradeStepPlan"; the guide is expected to carry "home"
        // back.
        Router.build("/ble/connect").withString("source", "home").withBoolean("upgradeStepPlan", upgradeStepPlan).navigation()
        return AppDriver.followNext() as BleConnectActivity
    }

    @Test
    fun withoutABandTheEntryOpensTheConnectGuide() {
        UserHealthBackend.newUser()
        // false leads to type 3 and true to type 4. Each pass opens a new entry, and
        // nextStartedActivity consumes the intent, so each pass sees only its own guide.
        for ((upgrade, type) in listOf(false to 3.toByte(), true to 4.toByte())) {
            val entry = open(upgradeStepPlan = upgrade)
            assertTrue(entry.isFinishing)
            val guide = shadowOf(app).nextStartedActivity
            assertEquals(ConnectHeartRatePatchActivity::class.java.name, guide.component?.className)
            assertEquals(type, guide.getByteExtra("type", 0))
            assertEquals("home", guide.getStringExtra("source"))
        }
    }

    @Test
    fun aConnectedBandIsReportedAndTheHomeRefreshed() {
        val user = UserHealthBackend.newUser()
        val band = BandStandIn("YEE-0A1B", "C0:11:22:33:44:55")
        BleDeviceManager.startConnectByMac(app, band.address, band.name)
        // The connect call only asks for BleHeartRateService to start, and Robolectric records
        // started services without running them, so the test builds the service from that same
        // intent and starts it.
        service = Robolectric.buildService(BleHeartRateService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        band.acceptConnection()
        // Lets the band's answer pass through the service's callbacks until BleDeviceManager
        // reports CONNECTED.
        settle()
        assertEquals(BleStatus.CONNECTED, BleDeviceManager.status)
        val refreshes = mutableListOf<Boolean>()
        val observer = Observer<Boolean> { refreshes.add(it) }
        // observeForever needs no lifecycle owner. The observer is registered before the entry
        // opens so the entry's post is caught, and it is removed before the asserts so it isn't
        // left on the process-wide bus.
        LiveEventBus.get("refresh_home", Boolean::class.java).observeForever(observer)

        val entry = open(upgradeStepPlan = false)
        settle()
        LiveEventBus.get("refresh_home", Boolean::class.java).removeObserver(observer)
        assertTrue(entry.isFinishing)
        assertTrue(refreshes.contains(true))
        // Exactly one device record, carrying the band's MAC.
        assertEquals(listOf(band.address), UserHealthBackend.records(user, "device").map { it["mac"].asString })
        // The entry finished without starting the connect guide.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}

/*
 * Drives the my-devices page against bound-device records kept by UserHealthBackend and a
 * simulated band from BandStandIn. Each test binds records and opens the page through the router.
 * Connection tests then run the BleHeartRateService the page started by hand, let the band accept,
 * and answer its writes with notifications. The shared BLE state is cleared before and after each
 * test: the EasyBLE singleton, the BleDeviceManager connection and its status. setUp must run
 * before the router is used, and tearDown must undo what a connected test left.
 */
package com.melranor.user

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.ble.EasyBLE
import com.google.gson.JsonObject
import com.melranor.base.util.KvStore
import com.melranor.bledevice.BandStandIn
import com.melranor.bledevice.BandSetUp
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleHeartRateService
import com.melranor.bledevice.BleStatus
import com.melranor.bledevice.NotDisturbKeys
import com.melranor.patient.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import com.melranor.user.device.ui.OtaActivity
import com.melranor.user.device.viewmodel.OTAStatus
import server.StandInUser
import java.time.Duration

/** My devices (/mine/my_devices): the bound bands from the backend, the first one connected, its do-not-disturb, factory reset and unbinding. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyDevicesTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Set only by runStartedService; stays null in tests that never connect, which tearDown's safe
     * call allows.
     */
    private var service: ServiceController<BleHeartRateService>? = null

    @Before
    fun setUp() {
        // MelranorApp initializes EasyBLE: an earlier test's application would stay its context
        EasyBLE::class.java.getDeclaredField("application").apply { isAccessible = true }.set(EasyBLE.getInstance(), null)
        // Passes the scan, connect, advertise and fine-location permissions along with the app
        // before any page opens.
        BandSetUp.bluetoothOn(
            app, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Needed before open() builds a route.
        Router.init(app)
    }

    @After
    fun tearDown() {
        // The service is destroyed first, then EasyBLE is released and the manager reset, so no
        // connection is left for the next test.
        service?.destroy()
        EasyBLE.getInstance().release()
        BleDeviceManager.resetConnection(app)
        // status lives outside any test instance; without this a later test could start out
        // CONNECTED.
        BleDeviceManager.status = BleStatus.UN_CONNECTED
    }

    /** Nordic's BLE library and the network answer on their own threads, so the test waits as a phone would. */
    private fun settle() = repeat(15) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }

    /**
     * Adds one bound-device record for the user, with the MAC as both its id and its mac.
     */
    private fun bind(user: StandInUser, mac: String, name: String, version: String, connected: Long) {
        UserHealthBackend.records(user, "device").add(JsonObject().apply {
            addProperty("id", mac)
            addProperty("mac", mac)
            addProperty("name", name)
            addProperty("version", version)
            addProperty("lastConnectedTime", connected)
        })
    }

    private fun open(): Activity {
        Router.build("/mine/my_devices").navigation()
        // followNext gives the activity the navigation started; the !! makes the test fail at once
        // when there is none.
        val activity = AppDriver.followNext()!!
        // Gives the page time to load the device list from the backend before rows are read.
        settle()
        return activity
    }

    private fun rows(activity: Activity): List<View> {
        // childCount counts only the rows the RecyclerView has attached, so rows lists attached
        // row views, not every item of the adapter.
        val list = activity.findViewById<RecyclerView>(R.id.rv_device)!!
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.tap(id: Int) {
        // Clicks the child view by id and runs what the click queued before returning; the !!
        // fails the test if the row lacks that view.
        findViewById<View>(id)!!.performClick()
        AppDriver.idle()
    }

    private fun View.name() = findViewById<TextView>(R.id.tv_device_name)!!.text.toString()

    /** Runs the band service the page started, as Android would. */
    private fun runStartedService() {
        // Robolectric records started services without running them; the intent the page sent is
        // taken here and checked to be for BleHeartRateService.
        val intent = shadowOf(app).nextStartedService
        assertEquals(BleHeartRateService::class.java.name, intent.component?.className)
        // Creates the service and delivers that intent with flags 0 and start id 1, keeping the
        // controller so tearDown can destroy it.
        service = Robolectric.buildService(BleHeartRateService::class.java, intent).create().startCommand(0, 1)
        settle()
    }

    @Test
    fun theFirstBandConnectsAndTakesDoNotDisturbAndAFactoryReset() {
        val user = UserHealthBackend.newUser()
        // The band answers at the same address and name as the first record, so the page's
        // connection to the first row reaches it.
        val band = BandStandIn("YEE-0A1B", "C0:11:22:33:44:55", firmware = "G2.9.3")
        bind(user, band.address, band.name, "G2.9.3", 2_000)
        bind(user, "C0:11:22:33:44:66", "YEE-0C2D", "G2.8.0", 1_000)

        val activity = open()
        assertEquals(listOf("YEE-0A1B", "YEE-0C2D"), rows(activity).map { it.name() })
        // the page connects the first band by its address
        runStartedService()
        // The band accepts only after the service has started; the settle then lets the status
        // reach CONNECTED.
        band.acceptConnection()
        settle()
        assertEquals(BleStatus.CONNECTED, BleDeviceManager.status)
        val row = rows(activity)[0]
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.ll_not_disturb)!!.visibility)

        // do-not-disturb off: the band is told, and the choice is kept once it agrees
        row.tap(R.id.sw_band_not_disturb)
        settle()
        // lastWritten holds the newest command written to the band; the stored switch value is
        // checked only after the band's reply below.
        assertEquals(listOf<Byte>(0x14, 0, 23, 0, 6, 0), band.lastWritten()!!.toList())
        band.notify(com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleUuids.uuidNotifyCharacteristic, byteArrayOf(0x14, 1))
        settle()
        // The read defaults to true, so false here can only come from a value saved under the
        // band-specific key after the reply.
        assertFalse(KvStore.getInstance().getBoolean(NotDisturbKeys.combineKeys(band.name, "not_disturb_time_enable"), true))

        // factory reset, confirmed: the band is asked, the backend told, and the page says it is done
        row.tap(R.id.ll_factory_data_reset)
        // Confirms the dialog the reset row opened.
        AppDriver.click(activity, "确定")
        settle()
        // Only the first byte of the newest write is checked.
        assertEquals(0x07.toByte(), band.lastWritten()!!.first())
        // A second wait lets the backend call and the page's message finish after the command is
        // written.
        settle()
        // The text is searched across every screen AppDriver finds for the activity, so a dialog
        // outside the activity's own views still counts.
        assert(AppDriver.screens(activity).flatMap(AppDriver::texts).contains("恢复成功"))
    }

    @Test
    fun anUnboundBandLeavesTheListAndTheAccount() {
        val user = UserHealthBackend.newUser()
        bind(user, "C0:11:22:33:44:55", "YEE-0A1B", "G2.9.3", 2_000)
        bind(user, "C0:11:22:33:44:66", "YEE-0C2D", "G2.8.0", 1_000)
        val activity = open()

        // The second row's unbind button; its dialog then needs its own confirmation.
        rows(activity)[1].tap(R.id.ll_unbind)
        AppDriver.click(activity, "确定解绑")
        settle()
        // Both the page and the backend's device records must lose the band; checking only one
        // would pass if the page hid a row without telling the backend.
        assertEquals(listOf("YEE-0A1B"), rows(activity).map { it.name() })
        assertEquals(listOf("C0:11:22:33:44:55"), UserHealthBackend.records(user, "device").map { it["mac"].asString })
    }

    @Test
    fun aNewerFirmwareIsOfferedOnConnectAndOpensTheUpdatePage() {
        val user = UserHealthBackend.newUser()
        @Suppress("UNCHECKED_CAST")
        val releases = UserHealthBackend.data.settings.getOrPut("band_firmware") { mutableListOf<JsonObject>() } as MutableList<JsonObject>
        releases.add(JsonObject().apply {
            addProperty("id", "fw-294")
            addProperty("type", "G")
            addProperty("versionName", "G2.9.4")
            addProperty("md5", "")
            // The release's URL points at the backend given by the melranor.api.base system
            // property.
            addProperty("otaUrl", System.getProperty("melranor.api.base") + "melranor-stand-in/fw/G2.9.4.bin")
            addProperty("signature", "")
            addProperty("updateLog", "心率更稳")
        })
        // The band reports G2.9.1, older than the G2.9.4 release, which is what makes an update
        // available.
        val band = BandStandIn("YEE-0A1B", "C0:11:22:33:44:55", firmware = "G2.9.1")
        bind(user, band.address, band.name, "G2.9.1", 2_000)

        val devices = open()
        runStartedService()
        band.acceptConnection()
        settle()
        // the firmware the band reports is checked against the backend's releases: the row offers the update
        assertEquals("G2.9.4", BleDeviceManager.upgradeData?.versionName)
        val row = rows(devices)[0]
        // With an update known, the row's connect button shows the update label instead.
        assertEquals("设备更新", row.findViewById<TextView>(R.id.btn_connect)!!.text.toString())
        row.tap(R.id.btn_connect)
        // Tapping opens OtaActivity, which must hold the same release and start in READY.
        val ota = AppDriver.followNext() as OtaActivity
        assertEquals("G2.9.4", ota.mViewModel.upgradeData.versionName)
        assertEquals(OTAStatus.READY, ota.mViewModel.otaStatusLiveData.value)
    }
}

/*
 * Drives the band code through scanning, connecting, live heart rate, commands, a sleep sync and
 * firmware updates, with each band a BandStandIn built on Robolectric's Bluetooth shadows. Results
 * are checked through BleDeviceManager.status, the KvStore and the actions posted on the
 * "ble_connect" LiveEventBus channel. setUp turns Bluetooth on and subscribes the observer that
 * records every posted BleActionData in events. tearDown undoes this so the next case starts
 * unconnected. Most cases connect, make the band act, then call idle or settle so the main looper
 * delivers the effects before asserting. Cases that reach the network log a user into one
 * BackendStandIn shared by the whole class.
 */
package com.melranor.bledevice

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Looper
import androidx.lifecycle.Observer
import cn.wandersnail.ble.EasyBLE
import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleUuids
import com.braretec.apiheartrate.ota.BleOtaManager
import com.braretec.apiheartrate.ota.OtaCallback
import com.braretec.apiheartrate.ota.OtaError
import com.braretec.apiheartrate.ota.OtaStatus
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.util.KvStore
import com.melranor.network.http.NetworkManager
import config2.AppConfig
import network.NetworkDependency
import network.NetworkDependencyHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import server.BackendStandIn
import server.StandInUser
import com.melranor.bledevice.worker.GetSummarySleepWorker
import java.util.Calendar
import java.time.Duration

/** The band's jobs from scan to live heart rate, with Robolectric's Bluetooth shadows as the band. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BandJobsTest {

    /**
     * A getter rather than a stored value, so each access returns the application Robolectric set
     * up for the running case.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /** One backend stand-in for the class: the repositories keep the Retrofit service of their first call. */
    private val backend: BackendStandIn by lazy { shared }
    /**
     * Holds the posted actions in order. It starts empty in each case because JUnit builds a new
     * instance for every test method.
     */
    private val events = mutableListOf<BleActionData>()
    private val observer = Observer<BleActionData> { events.add(it) }
    /**
     * Set only by connect. It stays null in cases that never connect, so tearDown's destroy is
     * skipped for them.
     */
    private var service: ServiceController<BleHeartRateService>? = null

    /**
     * Lives in the companion so every test instance reuses one backend. It starts on the first use
     * of backend, which only loggedIn makes.
     */
    companion object {
        private val shared: BackendStandIn by lazy { BackendStandIn.start() }
    }

    @Before
    fun setUp() {
        // Grants only these three permissions, turns the adapter on and initializes the stores and
        // EasyBLE before any case touches the manager.
        BandSetUp.bluetoothOn(
            app, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Uses observeForever because the test has no lifecycle owner. Subscribing before the case
        // runs means the first action the manager posts is already caught.
        LiveEventBus.get("ble_connect", BleActionData::class.java).observeForever(observer)
    }

    @After
    fun tearDown() {
        // Unsubscribes this instance's observer so it does not keep collecting into a finished
        // test's list.
        LiveEventBus.get("ble_connect", BleActionData::class.java).removeObserver(observer)
        // Destroys the service connect started before EasyBLE is released below.
        service?.destroy()
        EasyBLE.getInstance().release()
        BleDeviceManager.resetConnection(app)
        // Forces the status back to UN_CONNECTED so the next case's status checks start from a
        // known value.
        BleDeviceManager.status = BleStatus.UN_CONNECTED
    }

    /**
     * Advances the main looper's clock by the given seconds and runs every task that falls due in
     * that time. The default is one second.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Nordic's BLE library times its steps (service discovery, disconnect) on a real timer, so the test waits as a phone would. */
    private fun settle() = repeat(10) { Thread.sleep(100); idle() }

    /**
     * Returns the action names in posting order, so contains checks look across the whole case.
     */
    private fun actions() = events.map { it.action }

    /** Starts the connection by the stored address as StartUp does, and runs the service it asks for. */
    private fun connect(band: BandStandIn) {
        // Robolectric records the service start but does not run it. The test takes the recorded
        // intent, checks that it names BleHeartRateService, and then creates the service and
        // starts it with flags 0 and start id 1.
        BleDeviceManager.startConnectByMac(app, band.address, band.name)
        val intent = shadowOf(app).nextStartedService
        assertEquals(BleHeartRateService::class.java.name, intent.component?.className)
        service = Robolectric.buildService(BleHeartRateService::class.java, intent).create().startCommand(0, 1)
        idle()
    }

    @Test
    fun scanListsOnlyTheBands() {
        // Idling after startScan lets the scan start, so the scanner's shadow holds the callbacks
        // that are fed below.
        BleDeviceManager.startScan(app)
        idle()
        val scanner = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.bluetoothLeScanner
        val band = BandStandIn("YEE-0A1B", "C0:11:22:33:44:55")
        val phone = BandStandIn("Pixel 8", "C0:11:22:33:44:66")
        // Every registered callback gets both results. Neither result carries a scan record, and
        // the phone's signal (-40) is stronger than the band's (-50), so the single band listed
        // below is not chosen by signal strength.
        for (callback: ScanCallback in shadowOf(scanner).scanCallbacks) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(band.device, null, -50, 0))
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(phone.device, null, -40, 0))
        }
        idle()
        assertTrue(actions().contains("ble_action_begin_scan"))
        // Uses the last devices action, because the list may be posted more than once while
        // results arrive.
        val listed = events.last { it.action == "ble_action_devices" }.deviceResult!!
        assertEquals(listOf("YEE-0A1B"), listed.map { it.name })
    }

    @Test
    fun connectByStoredAddressThenLiveHeartRate() {
        val band = BandStandIn("YEE-0A1B", "C0:11:22:33:44:55")
        connect(band)
        // The status is checked before the band answers, right after the service has started the
        // connection.
        assertEquals(BleStatus.CONNECTING, BleDeviceManager.status)
        band.acceptConnection()
        settle()
        assertEquals(BleStatus.CONNECTED, BleDeviceManager.status)
        assertEquals(band.address, KvStore.getInstance().getString("device_mac_info"))
        assertEquals(2, KvStore.getInstance().getInt("device_generation_info"))
        assertTrue(actions().contains("ble_action_connected"))

        // The frame follows the Bluetooth Heart Rate Measurement layout: flags 0x00 (bit 0 clear)
        // mean byte 1 holds the rate as one unsigned byte, here 72. The rate reaches the bus as
        // the string "72".
        band.notify(FBKBleUuids.uuidHeartCharacteristic, byteArrayOf(0x00, 72))
        idle()
        assertEquals("72", events.last { it.action == "ble_action_heart_rate" }.data)
    }

    @Test
    fun aBandThatNeverAnswersTimesOut() {
        val band = BandStandIn("YEE-0A1B", "C0:11:22:33:44:55")
        connect(band)
        // CONNECT_TIMEOUT is in milliseconds, so dividing by 1000 gives seconds, and the extra 2
        // seconds run the looper just past the limit. For example, a 10000 ms timeout gives
        // idle(12).
        idle(BleHeartRateService.CONNECT_TIMEOUT / 1000 + 2)
        // The band then reports the failure that an unanswered attempt ends with, so the case
        // needs both the timeout and the error 133 disconnect.
        band.neverAnswer()
        settle()
        assertEquals(BleStatus.UN_CONNECTED, BleDeviceManager.status)
        assertTrue(actions().contains("ble_action_connect_fail"))
    }

    /** Connects the band and lets the connection steps after it run. */
    private fun connected(band: BandStandIn = BandStandIn("YEE-0A1B", "C0:11:22:33:44:55")): BandStandIn {
        connect(band)
        band.acceptConnection()
        settle()
        assertEquals(BleStatus.CONNECTED, BleDeviceManager.status)
        return band
    }

    @Test
    fun theBandDroppingTheLinkDisconnects() {
        val band = connected()
        // Besides the status, the manager must clear currentDevice and post a disconnect action.
        band.dropConnection()
        settle()
        assertEquals(BleStatus.UN_CONNECTED, BleDeviceManager.status)
        assertEquals(null, BleDeviceManager.currentDevice)
        assertTrue(actions().contains("ble_action_disconnect"))
    }

    @Test
    fun doNotDisturbIsSentToTheBand() {
        val band = connected()
        var result: Result<Any?>? = null
        // The arguments are enabled, then a start of 22:30 and an end of 07:00. The callback only
        // stores the result, which stays null until the band replies.
        BleSensorCaller.getInstance().sendCommand("setDoNotDisturbTime", arrayOf(true, 22, 30, 7, 0)) { result = it }
        idle()
        // The written frame is opcode 0x14, then 1 for true, then the four time values in argument
        // order.
        assertEquals(listOf<Byte>(0x14, 1, 22, 30, 7, 0), band.lastWritten()!!.toList())
        // The band's reply repeats opcode 0x14 with 1. Only after this notification does the
        // pending command complete with true.
        band.notify(FBKBleUuids.uuidNotifyCharacteristic, byteArrayOf(0x14, 1))
        idle()
        assertEquals(true, result!!.getOrNull())
    }

    /** Logs a new user in to the backend stand-in, as the app's session does. */
    private fun loggedIn(): StandInUser {
        // Builds a distinct phone number on each call: "139" followed by 10000000 plus the next
        // id. For example, id 5 gives "13910000005".
        val user = backend.data.addUser("139" + (10000000 + backend.data.nextId()))
        val session = backend.data.newSession(user.id).id
        // The registered dependency has an empty token, the new user's id and the session. The
        // session id is also stored in the KvStore below.
        NetworkDependencyHolder.register(object : NetworkDependency {
            override val token = ""
            override val userId = user.id.toString()
            override val sessionId = session
        })
        KvStore.getInstance().putString("wechat_session_id", session)
        // Set before NetworkManager.init, so the backend's address is in place when the network
        // layer is initialized.
        System.setProperty("melranor.api.base", backend.baseUrl())
        NetworkManager.init(app, AppConfig("release"))
        return user
    }

    /** Idles until the app has written a frame with this opcode to the band. */
    private fun awaitWrite(band: BandStandIn, opcode: Int) {
        // Waits at most 100 rounds, each a 50 ms real sleep plus one second of looper time. It
        // returns as soon as the first byte of the last written frame equals the opcode.
        repeat(100) {
            if (band.lastWritten()?.firstOrNull()?.toInt() == opcode) return
            Thread.sleep(50); idle()
        }
        // Reports the last frame written, which shows what the app sent instead.
        throw AssertionError("the app never wrote opcode $opcode, last: ${band.lastWritten()?.toList()}")
    }

    @Test
    fun aSyncUploadsTheBandsSleepToTheBackend() {
        val user = loggedIn()
        val band = connected()
        var result: Result<Boolean>? = null
        // doWork blocks until the sync ends, so it runs on its own thread. Meanwhile this thread
        // plays the band and pumps the main looper.
        val worker = Thread { result = GetSummarySleepWorker().doWork() }.apply { start() }

        awaitWrite(band, 0x2C)
        // Midnight at the start of yesterday, in seconds since the epoch. It becomes the record's
        // first four bytes, low byte first.
        val night = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, -1); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
        }.timeInMillis / 1000
        // a night of 420 minutes, 300 light and 120 deep: light from 23:30, deep from 01:00, awake at 06:10
        val record = listOf(night, night shr 8, night shr 16, night shr 24).map { it.toByte() } +
                listOf<Byte>(0xA4.toByte(), 1, 0x2C, 1, 0x78, 0, 3, 23, 30, 1, 1, 0, 2, 6, 10, 0) + List(191 - 20) { 0 }
        // Announces the transfer. Byte 1 is the record length: 4 time bytes plus 16 sleep bytes
        // plus 171 padding bytes make 191, which toByte stores as the signed value -65.
        band.notify(FBKBleUuids.uuidNotifyCharacteristic, byteArrayOf(0x2D, record.size.toByte(), 0, 0, 0))
        // The app must answer the announcement with its own 0x2D write before the band sends the
        // data.
        awaitWrite(band, 0x2D)
        // Sends the data frame: opcode 0x2E followed by the whole 191-byte record.
        band.notify(FBKBleUuids.uuidNotifyCharacteristic, (listOf<Byte>(0x2E) + record).toByteArray())
        idle()
        // A lone 0x2F frame ends the transfer.
        band.notify(FBKBleUuids.uuidNotifyCharacteristic, byteArrayOf(0x2F))
        // Polls up to 200 rounds of 50 ms until the worker thread ends. Later rounds skip both the
        // sleep and the idle.
        repeat(200) { if (worker.isAlive) { Thread.sleep(50); idle() } }

        assertEquals(true, result?.getOrNull())
        // single fails if the sync uploaded no summary or more than one.
        val upload = backend.data.userRecords(user, "band_daily_summary").single()
        assertEquals("sleep", upload.get("summaryType").asString)
        // 420 is the total of the night written into the record, 300 light minutes plus 120 deep
        // minutes.
        assertEquals(420, upload.getAsJsonArray("summaryData")[0].asJsonObject.get("sleepSum").asInt)
    }

    @Test
    fun aFirmwareUpdateStartsByAskingTheBandToErase() {
        val band = connected()
        // The image is 1024 bytes counting 0 up to 127, then wrapping to negative byte values. The
        // callback is empty because only the first write is checked.
        BleSensorCaller.getInstance().sendCommand("startOTA", arrayOf(ByteArray(1024) { it.toByte() })) {}
        idle()
        // The first frame written to the band is the erase request: opcode 0x16 with 0.
        assertEquals(listOf<Byte>(0x16, 0), band.lastWritten()!!.toList())
    }

    /**
     * Builds an OTA manager whose callback appends every frame it would send to the given list and
     * ignores the others.
     */
    private fun otaSendingInto(sent: MutableList<ByteArray>) = BleOtaManager(object : OtaCallback {
        override fun onReady() {}
        override fun onSendData(data: ByteArray) { sent += data }
        override fun onError(errorCode: OtaError) {}
        override fun onStatus(type: OtaStatus, progress: Float) {}
    })

    @Test
    fun aFirmwareOfWholeSectionsSendsItsLastSectionWhole() {
        val sent = mutableListOf<ByteArray>()
        val ota = otaSendingInto(sent)
        // The image is exactly two sections of 5120 bytes, 10240 bytes in all.
        ota.startUpgrade(ByteArray(2 * 5120) { 1 })
        // The band acknowledges the erase with 0x16, 0. The four-second idle then covers the wait
        // after the erase.
        ota.onReadValue(byteArrayOf(0x16, 0))
        idle(4)
        // Feeds 256 one-byte read replies, so the manager can move on through its sends of section
        // 0 before the band's checksum reply.
        repeat(256) { ota.onReadValue(byteArrayOf(0)) }
        // the band's reply on section 0: its checksum, 5120, little-endian in bytes 6 and 7
        ota.onNotifyValue(byteArrayOf(0x14, 0x13, 0, 0, 0, 0, 0x00, 0x14))
        val header = sent.last()
        // 5120 is 0x1400, written little-endian as 0x00, 0x14. The header echoes the opcodes and
        // the checksum, and it gives 5120 in bytes 2–3 and again in bytes 8–9 for the whole last
        // section.
        assertEquals(listOf<Byte>(0x14, 0x13, 0x00, 0x14, 0, 0, 0x00, 0x14, 0x00, 0x14), header.toList())
    }

    @Test
    fun aFirmwareUpdateCancelledDuringTheEraseWaitSendsNoSection() {
        val sent = mutableListOf<ByteArray>()
        val ota = otaSendingInto(sent)
        ota.startUpgrade(ByteArray(1024))
        ota.onReadValue(byteArrayOf(0x16, 0))
        // Cancels right after the erase acknowledgement, before the idle that would let the erase
        // wait elapse.
        ota.cancel()
        idle(4)
        // Only the erase request was ever sent.
        assertEquals(listOf<Byte>(0x16, 0), sent.single().toList())
    }

    @Test
    fun aFirstGenerationBandGoesThroughItsOwnSdkWhichFindsNoBand() {
        // The band never accepts. The case checks only that a connecting action was posted and
        // then a disconnect, with no connected action in between.
        connect(BandStandIn("HW807-0A1B", "C0:11:22:33:44:77"))
        settle()
        assertEquals(BleStatus.UN_CONNECTED, BleDeviceManager.status)
        assertTrue(actions().containsAll(listOf("ble_action_connecting", "ble_action_disconnect")))
        assertFalse(actions().contains("ble_action_connected"))
    }

    @Test
    fun commandsFailWhenNoBandIsConnected() {
        var result: Result<Any?>? = null
        // Nothing has connected. The assertion follows with no idle, so the callback must run
        // synchronously inside sendCommand.
        BleSensorCaller.getInstance().sendCommand("readFirmware", arrayOf()) { result = it }
        assertTrue(result!!.exceptionOrNull() is BleNotConnectedEx)
    }
}

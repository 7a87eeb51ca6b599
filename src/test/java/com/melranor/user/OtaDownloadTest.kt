/*
 * Connects a simulated band the way the app does at start, stores a 4096-byte firmware file in the
 * backend's object store, and drives OtaActivity's download of it. The md5 the test passes decides
 * the path. The real digest lets the status reach UPGRADE with the file kept under filesDir/OTA,
 * while a different one ends in DOWNLOAD_FAILED with no file left. setUp brings up the router, the
 * downloader and its process binding before a page opens. tearDown unbinds the downloader first
 * and then resets the shared BLE state.
 */
package com.melranor.user

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.download.DownloaderInitializer
import cn.wandersnail.ble.EasyBLE
import com.melranor.bledevice.BandStandIn
import com.melranor.bledevice.BandSetUp
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleHeartRateService
import com.melranor.bledevice.BleStatus
import com.melranor.bledevice.model.UpgradeData
import com.melranor.patient.AppDriver
import com.melranor.testing.AppContextReset
import com.melranor.testing.DownloaderProcess
import com.melranor.user.device.ui.OtaActivity
import com.melranor.user.device.viewmodel.OTAStatus
import java.io.File
import java.security.MessageDigest
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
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

/** The band's firmware update page: "开始更新" downloads the release, checks its md5 and goes on to the band's sync; a file that fails the check is dropped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtaDownloadTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Holds the band service so tearDown can destroy it.
     */
    private var band: ServiceController<BleHeartRateService>? = null
    /**
     * Fixed content: byte i is i*7 cut to eight bits, so index 40 gives 280, stored as 24.
     */
    private val firmware = ByteArray(4096) { (it * 7).toByte() }

    @Before
    fun setUp() {
        // Also reset at the start, so this test does not reuse a context left by an earlier one.
        AppContextReset.reset()
        BandSetUp.bluetoothOn(app, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        Router.init(app)
        DownloaderInitializer.initDownloader(app)
        // Binds the downloader's process after the downloader is initialized.
        DownloaderProcess.bind(app)
    }

    @After
    fun tearDown() {
        // Unbinding first lets the downloader stop before the band and BLE state are torn down.
        DownloaderProcess.unbind()
        band?.destroy()
        EasyBLE.getInstance().release()
        BleDeviceManager.resetConnection(app)
        AppContextReset.reset() // the next test's app is found afresh, not this plain one
        BleDeviceManager.status = BleStatus.UN_CONNECTED
    }

    /**
     * 15 rounds of a 100 ms sleep plus 500 ms of main-looper time, about 1.5 s of wall time for
     * BLE and network threads to answer.
     */
    private fun settle() = repeat(15) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }

    /** The downloader posts its callbacks to the main thread a few milliseconds later: the clock moves on while waiting. */
    private fun awaitStatus(page: OtaActivity, status: OTAStatus) {
        // Gives up after 20 s, so the assertion below reports the last status.
        val until = System.currentTimeMillis() + 20_000
        while (page.mViewModel.otaStatusLiveData.value != status && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertEquals(status, page.mViewModel.otaStatusLiveData.value)
    }

    /** Connects a band as the app does at start, and opens the update page for a release kept in the backend's object store. */
    private fun openUpdate(md5: String): OtaActivity {
        UserHealthBackend.newUser()
        val stand = BandStandIn("YEE-0A1B", "C0:11:22:33:44:55", firmware = "G2.9.1")
        // Connects by MAC directly instead of through the devices page; that call starts the
        // service taken on the next line.
        BleDeviceManager.startConnectByMac(app, stand.address, stand.name)
        band = Robolectric.buildService(BleHeartRateService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        settle()
        stand.acceptConnection()
        settle()
        assertEquals(BleStatus.CONNECTED, BleDeviceManager.status)

        // The nanoTime suffix makes each run's object key, and so the downloaded file's name,
        // unique; a file from the other test cannot be found.
        val key = "fw/G2.9.4-${System.nanoTime()}.bin"
        UserHealthBackend.data.objects[key] = firmware
        val release = UpgradeData("fw-294", md5, System.getProperty("melranor.api.base") + "melranor-stand-in/" + key, "", "心率更稳", "G2.9.4", null, null, null)
        // The release reaches the page as the upgrade_data extra.
        val page = AppDriver.start(Intent(app, OtaActivity::class.java).putExtra("upgrade_data", release)) as OtaActivity
        AppDriver.settle()
        // The page's button opens the dialog whose "开始更新" starts the download.
        page.findViewById<View>(R.id.btn_ota)!!.performClick()
        AppDriver.idle()
        AppDriver.click(page, "开始更新")
        return page
    }

    /**
     * The file name is the last path segment of otaUrl, such as G2.9.4-<nanoTime>.bin, under the
     * app's OTA folder.
     */
    private fun target(page: OtaActivity) = File(page.filesDir, "OTA/" + page.mViewModel.upgradeData.otaUrl.substringAfterLast('/'))

    @Test
    fun theCheckedReleaseIsKeptAndTheBandIsSynced() {
        // Lower-case hex, two digits per byte, giving a 32-character digest.
        val md5 = MessageDigest.getInstance("MD5").digest(firmware).joinToString("") { "%02x".format(it) }
        val page = openUpdate(md5)
        awaitStatus(page, OTAStatus.UPGRADE)
        // The kept file must equal the served bytes exactly.
        assertArrayEquals(firmware, target(page).readBytes())
        assertEquals("固件升级", page.findViewById<TextView>(R.id.tv_title_primary)!!.text.toString())
    }

    @Test
    fun aReleaseFailingItsMd5IsDropped() {
        // Well-formed, but not this file's digest.
        val page = openUpdate("0123456789abcdef0123456789abcdef")
        awaitStatus(page, OTAStatus.DOWNLOAD_FAILED)
        assertFalse(target(page).exists())
        // The button is enabled again after the failure.
        assertEquals(true, page.findViewById<View>(R.id.btn_ota)!!.isEnabled)
    }
}

package com.melranor.home

import android.app.Activity
import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import cn.wandersnail.ble.EasyBLE
import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleUuids
import com.melranor.bledevice.BandStandIn
import com.melranor.bledevice.BleHeartRateService
import com.melranor.bledevice.worker.GetSummarySleepWorker
import network.NetworkDependencyHolder
import org.robolectric.Robolectric
import org.robolectric.android.controller.ServiceController
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.melranor.android.flutter_iml.FlutterInitializer
import com.melranor.base.util.KvStore
import com.melranor.base.widgets.NavigationBar
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.bledevice.model.UpgradeData
import com.melranor.bledevice.util.BleLogger
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.melranor.home.ui.home.HomePageActivity
import com.melranor.train.treatment.ui.CreateTreatmentActivity
import com.melranor.patient.AppDriver
import com.melranor.user.UserHealthBackend
import com.melranor.user.device.ui.OtaActivity
import app.window.WindowQueue
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.android.flutter_iml.FlutterNativePlugin
import com.melranor.bledevice.BleActionData
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.Router
import java.time.Duration
import java.util.Calendar

/** The tab host (/home/page) for a logged-in user, and the prompts it shows over its tabs. */
@RunWith(RobolectricTestRunner::class)
class HomePageTest {

    @Before
    fun clearStoredState() {
        // walk_flow_id: a walk cut off in an earlier test would bring the walk-recovery prompt over the hub
        listOf("sleep_show", "wechat_session_id", "last_collect_summary_sleep_time", "msd_unread_num", "device_name", "firmware_version", "user_onboard_code", "walk_flow_id").forEach { KvStore.instance.remove(it) }
        // screens of earlier tests stay alive with their prompts up: close them as the hub does when it goes
        WindowQueue.dismissAll()
        AppDriver.idle()
        pointHomeRepositoryAtTheGateway()
    }

    private var service: ServiceController<BleHeartRateService>? = null

    @After
    fun dropBand() {
        service?.let {
            it.destroy()
            runCatching { EasyBLE.getInstance().release() }
            BleDeviceManager.resetConnection(AppDriver.app)
        }
        BleDeviceManager.setUpgradeData(null)
        BleDeviceManager.status = BleStatus.UN_CONNECTED
    }

    private fun open(tabIndex: Int = -1): HomePageActivity {
        Router.build("/home/page").withInt("tabIndex", tabIndex).buildAndExecute()
        val hub = AppDriver.followNext() as HomePageActivity
        settle()
        return hub
    }

    private fun settle() = repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }

    /** Idles as settle does until the condition holds (the band library times its steps on a real timer), at most 10 s. */
    private fun until(done: () -> Boolean) = repeat(200) { if (!done()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) } }

    private fun Activity.navBar() = findViewById<NavigationBar>(R.id.nav_bar)!!

    /** The tab whose fragment is shown in the hub's container. */
    private fun FragmentActivity.shownTab() =
        (0..3).single { supportFragmentManager.findFragmentByTag("$it")?.let { f -> f.isAdded && !f.isHidden } == true }

    /** What the band's callback does once the backend named a newer release for the connected band. */
    private fun offerNewerFirmware() {
        KvStore.instance.putString("device_name", "YEE-0A1B")
        KvStore.instance.putString("firmware_version", "G2.9.1")
        BleDeviceManager.status = BleStatus.CONNECTED
        UpgradeData.resetHasShown()
        BleDeviceManager.setUpgradeData(UpgradeData("fw-294", "", "", "", "心率更稳", "G2.9.4", "G2.0.0", 1, false))
        BleLogger.postBleEvent("ble_action_ota_info")
        settle()
    }

    @Test
    fun theHubShowsFourTabsAndTabIndexSelectsOne() {
        UserHealthBackend.newUser()
        val hub = open()
        assertTrue(AppDriver.texts(hub.navBar()).containsAll(listOf("训练任务", "健康中心", "健康学堂", "个人中心")))
        assertEquals(0, hub.shownTab())

        AppDriver.click(hub, "个人中心")
        assertEquals(3, hub.shownTab())

        assertEquals(2, open(tabIndex = 2).shownTab())
    }

    @Test
    fun unreadNotificationsPutARedDotOnTheRecordTab() {
        val user = UserHealthBackend.newUser()
        UserHealthBackend.records(user, "notification").add(JsonObject().apply { addProperty("date", "2099-01-01") })
        val hub = open()
        assertTrue(hub.navBar().getTabAt(3)!!.showRedDot)
        assertFalse(hub.navBar().getTabAt(1)!!.showRedDot)
    }

    @Test
    fun aNewerBandFirmwareIsOfferedAndOpensTheUpdatePage() {
        UserHealthBackend.newUser()
        val hub = open()
        offerNewerFirmware()

        assertTrue(AppDriver.texts(AppDriver.dialog(hub)!!).contains("智能腕带更新提醒"))
        AppDriver.click(hub, "立即更新")
        val ota = AppDriver.followNext() as OtaActivity
        assertEquals("G2.9.4", ota.mViewModel.upgradeData.versionName)
    }

    /** The app's band sync of a night: GetSummarySleepWorker pulls last night from a connected band and uploads it. */
    private fun syncLastNight() {
        val app = AppDriver.app
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        EasyBLE.getInstance().initialize(app)
        val band = BandStandIn("YEE-0A1B", "C0:11:22:33:44:55")
        BleDeviceManager.startConnectByMac(app, band.address, band.name)
        val started = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == BleHeartRateService::class.java.name }
        service = Robolectric.buildService(BleHeartRateService::class.java, started).create().startCommand(0, 1)
        band.acceptConnection()
        until { BleDeviceManager.status == BleStatus.CONNECTED }
        KvStore.instance.putString("wechat_session_id", NetworkDependencyHolder.dependency!!.sessionId)
        var result: Result<Boolean>? = null
        val worker = Thread { result = GetSummarySleepWorker().doWork() }.apply { start() }
        // the band answers the sync request (0x2C) with the size of one night's record, then the record when asked (0x2D)
        until { band.lastWritten()?.firstOrNull() == 0x2C.toByte() }
        val night = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, -1); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
        }.timeInMillis / 1000
        val record = (0..3).map { (night shr 8 * it).toByte() } +
                listOf<Byte>(0xA4.toByte(), 1, 0x2C, 1, 0x78, 0, 3, 23, 30, 1, 1, 0, 2, 6, 10, 0) + List(191 - 20) { 0 }
        band.notify(FBKBleUuids.uuidNotifyCharacteristic, byteArrayOf(0x2D, record.size.toByte(), 0, 0, 0))
        until { band.lastWritten()?.firstOrNull() == 0x2D.toByte() }
        band.notify(FBKBleUuids.uuidNotifyCharacteristic, (listOf<Byte>(0x2E) + record).toByteArray())
        settle()
        band.notify(FBKBleUuids.uuidNotifyCharacteristic, byteArrayOf(0x2F))
        until { !worker.isAlive }
        assertEquals(true, result?.getOrNull())
    }

    @Test
    fun aSyncedNightBringsTheSleepReportOnceADay() {
        UserHealthBackend.newUser()
        syncLastNight()
        // as the app's start does once the user has consented: Flutter, where the report opens
        FlutterInitializer.init(AppDriver.app)
        val hub = open()
        assertTrue(AppDriver.texts(AppDriver.dialog(hub)!!).contains("睡眠报告已生成"))
        AppDriver.click(hub, "查看报告")
        assertEquals("/flutter/health/sleep_history", shadowOf(hub).nextStartedActivity?.getStringExtra(FlutterBoostActivity.EXTRA_URL))
        assertNull(AppDriver.dialog(hub))

        // a second visit the same day shows no report
        val again = open()
        assertNull(AppDriver.dialog(again))
        // and the closed report freed the hub's prompt queue: the next prompt shows
        offerNewerFirmware()
        assertTrue(AppDriver.texts(AppDriver.dialog(again)!!).contains("智能腕带更新提醒"))
    }

    @Test
    fun aSpotHeartRateMeasurementUploadsItsSamplesAndOpensTheHistory() {
        val user = UserHealthBackend.newUser()
        FlutterInitializer.init(AppDriver.app)
        BleDeviceManager.status = BleStatus.CONNECTED
        val hub = open()
        // what the Flutter home sends when the user taps its heart-rate card
        FlutterNativePlugin().onMethodCall(MethodCall("showTheHeartRate", null), object : MethodChannel.Result {
            override fun success(result: Any?) {}
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
            override fun notImplemented() {}
        })
        settle()
        assertTrue(AppDriver.texts(AppDriver.dialog(hub)!!).contains(hub.getString(R.string.heart_rate_measuring)))

        // the band's live heart rate
        LiveEventBus.get("ble_connect", BleActionData::class.java).post(BleActionData("ble_action_heart_rate", "72"))
        settle()
        AppDriver.click(hub, "查看记录")
        val records = UserHealthBackend.records(user, "heart_rate_measure")
        AppDriver.waitFor { records.isNotEmpty() }
        assertEquals(3, records.single()["type"].asInt)
        assertEquals(72, records.single()["sampleData"].asJsonArray.single().asJsonObject["heartRateValue"].asInt)
        AppDriver.waitFor { AppDriver.dialog(hub) == null }
        assertEquals("/flutter/health/heart_rate_history", shadowOf(hub).nextStartedActivity?.getStringExtra(FlutterBoostActivity.EXTRA_URL))
    }

    @Test
    fun thePlanFromBandDataIsOpenedOrLeftForTheHomeTab() {
        UserHealthBackend.newUser()
        val hub = open()
        // still onboarding, with the band's data in: nothing in this source sets loading2, so the test does what its setter would
        KvStore.instance.putString("user_onboard_code", "upload_lipid")
        hub.mViewModel.loading2.value = true
        settle()
        assertTrue(AppDriver.texts(AppDriver.dialog(hub)!!).contains("现在点击查看吧！"))
        AppDriver.click(hub, "立即查看")
        AppDriver.waitFor { KvStore.instance.getString("user_onboard_code") == "skip_onboard" }
        val plan = shadowOf(AppDriver.app).nextStartedActivity
        assertEquals(CreateTreatmentActivity::class.java.name, plan?.component?.className)
        assertEquals(3, plan!!.extras!!.getInt("test_treatment_from"))

        // the other choice makes the plan and leaves the user on the train tab
        KvStore.instance.putString("user_onboard_code", "upload_lipid")
        AppDriver.click(hub, "个人中心")
        hub.mViewModel.loading2.value = true
        settle()
        AppDriver.click(hub, "直接生成")
        AppDriver.waitFor { KvStore.instance.getString("user_onboard_code") == "skip_onboard" }
        settle()
        assertNull(shadowOf(AppDriver.app).nextStartedActivity)
        assertEquals(0, hub.shownTab())
    }
}

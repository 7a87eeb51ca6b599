/*
 * Runs as a foreground service. On the first start that carries a device extra, it picks a
 * controller for the band: FitHeartRateImpl for bands matched by isHwOrYuezhiDevice, otherwise
 * BrareTecHeartRateImpl backed by BandCallbackHub with a BrareTecHeartRateCallback registered. It
 * hands that controller to BleSensorCaller and starts connecting under a time-out. Commands
 * arriving on the "ble_command" bus are routed to the same controller, and sync requests become
 * one unique WorkManager job. onDestroy takes this down in order: the observer, the pending
 * time-out, the SDK callbacks, the connection, then the shared status.
 */
package com.melranor.bledevice

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Data
import app.analytics.TrackUtil
import app.band.summary.BandCallbackHub
import cn.wandersnail.ble.Device
import com.braretec.apiheartrate.base.ScenarioType
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.util.KvStore
import com.melranor.bledevice.braretec.BrareTecHeartRateCallback
import com.melranor.bledevice.braretec.BrareTecHeartRateImpl
import com.melranor.bledevice.quabevio.FitHeartRateImpl
import com.melranor.bledevice.util.BleLogger
import com.melranor.bledevice.util.isHwOrYuezhiDevice
import com.melranor.bledevice.worker.BleSyncWorker
import event.PageEvent

/**
 * Foreground service that holds one band connection, driven through the band SDK (BandCallbackHub)
 * and handed to BleSensorCaller. It takes the commands posted on "ble_command" and starts the
 * data sync.
 */
class BleHeartRateService : Service() {

    companion object {
        /** A band that has not reported BleConnected by then is disconnected and reported failed. */
        const val CONNECT_TIMEOUT = 14 * 1000L
        const val NOTIFICATION_ID = 21
        private const val CHANNEL_ID = "ble_heart_rate"

        fun logConnectError(msg: String) {
            TrackUtil.trackTechData(
                PageEvent.Builder().setEventName("ble-err-event")
                    .addParam("err-name", "connect-error").addParam("err-msg", msg).build()
            )
        }

        fun logConnectDuration(startTime: Long) {
            val interval = System.currentTimeMillis() - startTime
            // Buckets the elapsed time with inclusive bounds: 9500 ms gives "8s-10s" and 13000
            // gives "10s-13s". Anything above 13000, or a negative interval if the clock moved
            // back, gives ">13s".
            val range = when (interval) {
                in 0..3000 -> "0-3s"
                in 3001..8000 -> "3s-8s"
                in 8001..10000 -> "8s-10s"
                in 10001..13000 -> "10s-13s"
                else -> ">13s"
            }
            TrackUtil.trackEventMap("fit_ble_event", mapOf("conn_time_interval" to range))
        }

        /**
         * This and reportConnectError are aliases of the two log functions above and add no
         * behaviour.
         */
        fun reportConnectTime(startTime: Long) = logConnectDuration(startTime)

        fun reportConnectError(msg: String) = logConnectError(msg)
    }

    var device: Device? = null

    /** Holds only the connect time-out, so clearing it cancels a pending time-out. */
    val connHandler = Handler(Looper.getMainLooper())

    /** Consecutive connect errors reported by the band SDK. */
    var shockValue = 0
    var sportMode: Boolean? = null
    var walkRecovery = false
    var connTimeout = false
    /**
     * Read-only view of connTimeout.
     */
    val isConnTimeout: Boolean
        get() = connTimeout

    /** Start of the connect attempt; -1 once its duration has been logged. */
    var connectTime = -1L

    /**
     * One hub per service instance; its callbacks are registered in onStartCommand and removed by
     * tag in onDestroy.
     */
    val heartRateApi = BandCallbackHub()
    private var controller: BleDeviceController? = null
    private var sdkCallback: BrareTecHeartRateCallback? = null

    private val commandObserver = Observer<BleCommandData> { handleCommand(it) }

    override fun onCreate() {
        super.onCreate()
        // Goes foreground at once, before any device is known, so the title of this first
        // notification falls back to the channel name.
        startForeground(NOTIFICATION_ID, buildNotification(BleStatus.CONNECTING))
        // observeForever is not bound to a lifecycle, so the observer stays registered until
        // onDestroy removes it.
        LiveEventBus.get("ble_command", BleCommandData::class.java).observeForever(commandObserver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val dev = intent?.getParcelableExtra<Device>("device")
        // A start without a device, or any start once a controller exists, is ignored, so one
        // service holds at most one connection. START_NOT_STICKY keeps the system from recreating
        // the service after it is killed.
        if (dev == null || controller != null) {
            return START_NOT_STICKY
        }
        device = dev
        BleLogger.log("BleHeartRateService start ${dev.name}(${dev.address})")
        // A first-generation band (HW807, Yuezhi) speaks through its own SDK, the others through BandCallbackHub.
        val ctrl = if (dev.isHwOrYuezhiDevice()) {
            FitHeartRateImpl(this)
        } else {
            val callback = BrareTecHeartRateCallback(this, heartRateApi)
            sdkCallback = callback
            // The callback is registered under its tag for both heart-rate and BLE events before
            // connect is called further down.
            heartRateApi.start(application)
                .setListener(callback)
                .addHeartRateCallback(callback.tag, callback)
                .addBleCallback(callback.tag, callback)
            BrareTecHeartRateImpl(heartRateApi)
        }
        controller = ctrl
        // From here on, BleSensorCaller sends its commands to this controller.
        BleSensorCaller.getInstance().setConnection(ctrl)
        BleDeviceManager.status = BleStatus.CONNECTING
        connTimeout = false
        // This is the start time for logConnectDuration; the time-out below fires 14 s later
        // unless connHandler's callbacks are cleared first.
        connectTime = System.currentTimeMillis()
        connHandler.postDelayed({
            BleLogger.log("connect ${dev.name} time out")
            connTimeout = true
            ctrl.disconnect()
        }, CONNECT_TIMEOUT)
        ctrl.connect(dev.device)
        return START_NOT_STICKY
    }

    private fun handleCommand(cmd: BleCommandData) {
        // Commands that arrive before a controller exists are dropped, and unknown command names
        // do nothing.
        val ctrl = controller ?: return
        BleLogger.log("command ${cmd.command}(${cmd.data})")
        // For the sport-mode command, data reading "true" in any letter case selects sport mode
        // and anything else selects daily mode. The daily-scene command sets walkRecovery only
        // when its data is exactly "walkRecovery".
        when (cmd.command) {
            "ble_command_sync" -> startSync()
            "ble_command_ota_check" -> ctrl.readFirmware()
            "ble_command_go_sport_mode" -> ctrl.switchDeviceMode(cmd.data.toBoolean(), true)
            "ble_command_scene_lesson" -> ctrl.setScenario(ScenarioType.Lesson)
            "ble_command_scene_walk" -> ctrl.setScenario(ScenarioType.QuickWalk)
            "ble_command_scene_daily" -> {
                if (cmd.data == "walkRecovery") walkRecovery = true
                ctrl.setScenario(ScenarioType.Daily)
            }
        }
    }

    /** Queues the band's data sync; it runs once the band is connected, and only one at a time. */
    fun startSync(walkRecovery: Boolean = false) {
        // Nothing is queued unless the shared status is CONNECTED.
        if (BleDeviceManager.status != BleStatus.CONNECTED) return
        // The parameter, not the walkRecovery field, goes to BleSyncWorker as the "walkRecovery"
        // input; the sync command calls this with false.
        val request = OneTimeWorkRequestBuilder<BleSyncWorker>()
            .setInputData(Data.Builder().putBoolean("walkRecovery", walkRecovery).build())
            .build()
        // With KEEP, a request made while "ble_data_sync" is still queued or running is dropped.
        WorkManager.getInstance(this).enqueueUniqueWork(
            "ble_data_sync", androidx.work.ExistingWorkPolicy.KEEP, request
        )
    }

    fun buildNotification(status: BleStatus): Notification {
        // Creating a channel that already exists with the same values does nothing, so calling
        // this on every status change adds no channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.ble_notification_channel), NotificationManager.IMPORTANCE_LOW)
            )
        }
        // Any status other than CONNECTED shows the connecting text.
        val text = if (status == BleStatus.CONNECTED) R.string.ble_notification_connected else R.string.ble_notification_connecting
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
            .setContentTitle(device?.name ?: getString(R.string.ble_notification_channel))
            .setContentText(getString(text))
            .setOngoing(true)
            .build()
    }

    /** Sends the do-not-disturb time stored for this band; 23:00 to 6:00, on, when none is stored. */
    fun applyNotDisturb() {
        // With no device this returns without sending anything; each key is built from the band's
        // name through NotDisturbKeys.
        val name = device?.name ?: return
        val kv = KvStore.getInstance()
        BleSensorCaller.getInstance().sendCommand(
            "setDoNotDisturbTime",
            arrayOf(
                kv.getBoolean(NotDisturbKeys.combineKeys(name, "not_disturb_time_enable"), true),
                kv.getInt(NotDisturbKeys.combineKeys(name, "not_disturb_time_h1"), 23),
                kv.getInt(NotDisturbKeys.combineKeys(name, "not_disturb_time_m1"), 0),
                kv.getInt(NotDisturbKeys.combineKeys(name, "not_disturb_time_h2"), 6),
                kv.getInt(NotDisturbKeys.combineKeys(name, "not_disturb_time_m2"), 0)
            )
        ) { result -> BleLogger.log("setDoNotDisturbTime ${result.isSuccess}") }
    }

    /** Sends the heart-rate range the band warns outside of, when a course has stored one. */
    fun applyShockConfig() {
        val max = KvStore.getInstance().getInt("bluetooth_shock_value", 0)
        // A stored shock value of 160 with an effective value of 120 sends a range of 120 to 160.
        // A shock value of 0, or none stored, sends nothing, and a missing effective value gives a
        // minimum of 0.
        if (max > 0) {
            controller?.setHeartRateRange(KvStore.getInstance().getInt("bluetooth_effective_value", 0), max)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        // The observer is removed first so no command reaches a controller that is being torn
        // down.
        LiveEventBus.get("ble_command", BleCommandData::class.java).removeObserver(commandObserver)
        // Cancels a pending time-out so it cannot set connTimeout or disconnect after the service
        // is gone.
        connHandler.removeCallbacksAndMessages(null)
        sdkCallback?.let {
            heartRateApi.removeHeartRateCallback(it.tag)
            heartRateApi.removeBleCallback(it.tag)
        }
        controller?.disconnect()
        BleSensorCaller.getInstance().setConnection(null)
        // disconnect() has already been called at this point. The status stays CONNECTED only when
        // it was CONNECTED and the controller still reports a connection now; otherwise it becomes
        // UN_CONNECTED.
        if (BleDeviceManager.status != BleStatus.CONNECTED || controller?.isConnected() != true) {
            BleDeviceManager.status = BleStatus.UN_CONNECTED
        }
        controller = null
        super.onDestroy()
    }
}

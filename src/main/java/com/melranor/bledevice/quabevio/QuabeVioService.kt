/*
 * Runs a service that connects to one heart-rate band through ApiHeartRate and turns its callbacks
 * into broadcast actions and shared state. onStartCommand reads the device from the intent, starts
 * the connection and sets a 14-second timeout on a main-thread handler. The connection callback
 * cancels that timeout, reports connect time to analytics, updates ViaBleManager.status and
 * curDevice, and applies the stored max heart rate. Once a device is set, a timer asks the band
 * for battery power every ten seconds, and the battery and real-time heart-rate callbacks forward
 * their values through sendAction. onDestroy disconnects, unregisters the listener and stops the
 * timer.
 */
package com.melranor.bledevice.quabevio

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import cn.wandersnail.ble.Device
import android.os.Build
import app.quabevio.sync.DeviceInfo
import app.quabevio.sync.SyncController
import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleDeviceStatus
import com.melranor.base.util.SPUtil
import com.melranor.bledevice.BleService
import com.melranor.bledevice.ViaBleManager
import app.analytics.TrackUtil
import heartrate.ApiHeartRate
import heartrate.HeartRateApiCallback
import java.util.Timer
import java.util.TimerTask

@SuppressLint("MissingPermission")
class QuabeVioService : BleService() {

    companion object {
        /**
         * Milliseconds between starting a connection and the forced disconnect that marks the
         * attempt as timed out.
         */
        const val CONNECT_TIMEOUT = 14 * 1000L
        /**
         * Analytics event name shared by the timeout, error and connect-time reports; each PROP
         * key below names the single value one report carries.
         */
        const val EVENT_FIT_BLE = "fit_ble_event"
        const val PROP_CONN_TIME_OUT = "conn_time_out"
        const val PROP_CONN_TIME_INTERVAL = "conn_time_interval"
        const val PROP_CONN_ERR = "conn_err"
    }

    override fun writeData(data: ByteArray) {

    }

    fun scanResult(device: MutableList<Device>, update: Boolean) {
    }


    /**
     * Time the current connection attempt started; set to -1 once its duration has been reported,
     * so later connected callbacks skip the report.
     */
    private var connStartTime:Long = 0
    /**
     * Counts connection errors; the third error sends the failure broadcast and resets the count
     * to zero.
     */
    private var errorCount = 0

    /**
     * Created on first use with heartRateCallBack, so every band event for this service arrives in
     * that callback object.
     */
    internal val apiHeartRate by lazy { ApiHeartRate(this, heartRateCallBack) }

    private val timer by lazy { Timer() }

    // Periodically polls the band while it is connected
    private val timerTask by lazy {
        object : TimerTask() {
            override fun run() {
                // Skips the battery read while no band is connected, so the timer can keep running
                // across disconnects.
                val c = apiHeartRate.isConnected
                if (c) {
                    apiHeartRate.readDeviceBatteryPower()
                }
            }
        }
    }

    /**
     * Main-looper handler whose only posted work is the connection timeout; clearing all its
     * callbacks is how each state change cancels that timeout.
     */
    private val connHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val heartRateCallBack = object : HeartRateApiCallback {
        override fun onConnectionError(msg: String, controller: SyncController?) {
            log("onConnectionStateChanged error $msg")
            val params = HashMap<String, String>().also {
                it[PROP_CONN_ERR] = msg
            }
            TrackUtil.reportUmengEvent(EVENT_FIT_BLE, params)
            // Errors one and two are only reported; on the third the pending timeout is dropped
            // because the failure is broadcast here instead.
            errorCount++
            if (errorCount > 2) {
                connHandler.removeCallbacksAndMessages(null)
                sendAction("ble_action_connect_fail", "", device)
                errorCount = 0
            }
        }

        override fun onLogMessage(msg: String, controller: SyncController?) {
            log(msg)
        }

        override fun onConnectionStateChanged(status: FBKBleDeviceStatus, controller: SyncController?) {
            log("onConnectionStateChanged status:$status")
            when (status) {
                FBKBleDeviceStatus.BleDisconnected -> {
                    log("onConnectionStateChanged: ${device?.name}已断开连接!connTimeout:${connTimeout} ")
                    connHandler.removeCallbacksAndMessages(null)
                    SPUtil.inst.putString("connected_device_debug","")
                    // A disconnect counts as a failed connection only when it happens while still
                    // CONNECTING and after the timeout has fired; any other disconnect is sent as
                    // an ordinary disconnect.
                    val action = if (ViaBleManager.status == QuabeVioStatus.CONNECTING && connTimeout){
                        ViaBleManager.status = QuabeVioStatus.CONNECT_FAILED
                        "ble_action_connect_fail"
                    }else {
                        ViaBleManager.status = QuabeVioStatus.UN_CONNECTED
                        "ble_action_disconnect"
                    }
                    sendAction(action, "", device)
                }
                FBKBleDeviceStatus.BleConnected -> {
                    connHandler.removeCallbacksAndMessages(null)
                    // connStartTime is -1 after a report, so this branch measures only the first
                    // connect of an attempt.
                    if (System.currentTimeMillis() > connStartTime && connStartTime >= 0){
                        val interval = System.currentTimeMillis() - connStartTime
                        // For example, connecting 5200 ms after onStartCommand gives the bucket
                        // "3s-8s", and 13001 ms or more gives ">13s".
                        val rangeDescription = when(interval) {
                            in 1..3000 -> "0-3s"
                            in 3001..8000 -> "3s-8s"
                            in 8001..10000 -> "8s-10s"
                            in 10001..13000 -> "10s-13s"
                            else -> ">13s"
                        }
                        val params = HashMap<String, String>().also {
                            it[PROP_CONN_TIME_INTERVAL] = rangeDescription
                        }
                        TrackUtil.reportUmengEvent(EVENT_FIT_BLE, params)
                        connStartTime = -1
                    }
                    log("onConnectionStateChanged: ${device?.name}已连接!")
                    sendAction("ble_action_connected", "", device)
                    SPUtil.inst.putString(
                        "device_mac_info", device?.address ?: ""
                    )
                    SPUtil.inst.putString(
                        "connected_device_debug", device?.name ?: ""
                    )
                    ViaBleManager.status = QuabeVioStatus.CONNECTED
                    ViaBleManager.curDevice = device
                    // Runs after status becomes CONNECTED, writing the stored limit to the band.
                    setHeartConfig()
                    // Returns so the shared step at the end, which clears curDevice, is skipped
                    // for a connected band.
                    return
                }
                FBKBleDeviceStatus.BleConnecting -> {
                    log("onConnectionStateChanged: ${device?.name}正在连接!hashcode == ${hashCode()}")
                    ViaBleManager.status = QuabeVioStatus.CONNECTING
                    sendAction("ble_action_connecting", "", device)
                    return
                }
                FBKBleDeviceStatus.BleReconnect -> {
                    log("onConnectionStateChanged: ${device?.name}正在重连!")
                    // A reconnect is not followed; the band is disconnected and the status reset,
                    // and curDevice is then cleared below.
                    disconnect()
                    ViaBleManager.status = QuabeVioStatus.UN_CONNECTED
                }
                else -> return
            }
            // Reached only for the disconnected and reconnect states; the other branches return
            // first.
            ViaBleManager.curDevice = null
        }

        override fun onAccelerationData(data: List<Any?>?, api: ApiHeartRate?) {}

        override fun onSerialNumber(msg: String, controller: SyncController?) {}

        override fun onClearRecordStatus(flag: Boolean, api: ApiHeartRate?) {}

        override fun onManufacturerName(msg: String, controller: SyncController?) {}

        override fun onTotalVersion(version: Any?, api: ApiHeartRate?) {}

        override fun onSoftwareVersion(msg: String, controller: SyncController?) {}

        override fun onHardwareVersion(msg: String?, controller: SyncController?) {}

        override fun onFirmwareVersion(firmwareVersion: String, controller: SyncController?) {}

        override fun onBatteryPower(value: Int, controller: SyncController?) {
            sendAction("ble_action_battery_level", value.toString(), device)

        }

        override fun onModelNumber(msg: String, controller: SyncController?) {}

        override fun onDeviceMacAddress(macAddress: Any?, api: ApiHeartRate?) {}

        override fun onRecordData(data: Any?, api: ApiHeartRate?) {}

        override fun onStepData(data: Any?, api: ApiHeartRate?) {}

        override fun onDeviceInfo(deviceInfo: DeviceInfo?, controller: SyncController?) {}

        override fun onDeviceSystemData(map: Map<String, String>?, controller: SyncController?) {}

        override fun onShockStatus(flag: Boolean, api: ApiHeartRate?) {}

        override fun onVibrationStatus(flag: Boolean, api: ApiHeartRate?) {}

        override fun onBondAddress(macAddress: Any?, api: ApiHeartRate?) {}

        override fun onSetLightSwitchStatus(flag: Boolean, api: ApiHeartRate?) {}

        override fun onRealTimeHeartRate(heartRate: Any?, api: ApiHeartRate?) {
            (heartRate as? Map<String, String>)?.run {
                // Both keys must hold strings, or the cast throws. Only the heart rate is
                // broadcast; the HRV value is just logged.
                val heartRate = this["heartRate"] as String
                val hrv = this["HRV"] as String
                sendAction("ble_action_heart_rate", heartRate, device)
                log("HeartRate: $heartRate->$hrv")
            }
        }

        override fun onSetColorIntervalStatus(flag: Boolean, api: ApiHeartRate?) {}

        override fun onSetColorShockStatus(flag: Boolean, api: ApiHeartRate?) {}

        override fun onOpenSettingShow(flag: Boolean, api: ApiHeartRate?) {}

        override fun onCloseSettingShow(flag: Boolean, api: ApiHeartRate?) {}

        override fun onSetPrivateFiveZone(flag: Boolean, api: ApiHeartRate?) {}

        override fun onRawData(msg: ByteArray?, controller: SyncController?) {}

        override fun onDeviceName(msg: String, controller: SyncController?) {}

        override fun onHealthData(dataHealth: Map<String, String>?, controller: SyncController?) {}

        override fun onHeartRateData(heartRate: Any?, api: ApiHeartRate?) {}

        override fun onUserInfoStatus(flag: Boolean, api: ApiHeartRate?) {}

        override fun onTimeStatus(flag: Boolean, api: ApiHeartRate?) {}

        override fun onSettingResult(flag: Boolean, result: Any?, api: ApiHeartRate?) {}

        override fun onSensorData(data: Any?, api: ApiHeartRate?) {}
    }


    private fun disconnect() {
        // Broadcasts the disconnect before asking the band to drop the link; the later
        // BleDisconnected callback sends its own action.
        sendAction("ble_action_disconnect")
        apiHeartRate.disconnect()
    }

    private var timerStarted = false

    private fun initTimer() {
        // A TimerTask can be scheduled only once, and a second schedule call would throw, so the
        // flag makes repeated starts harmless.
        if (timerStarted) return
        timerStarted = true
        // First battery read after one second, then one every ten seconds.
        timer.schedule(timerTask, 1000, 10000)
    }

    private fun setHeartConfig() {
        val shockValue = SPUtil.inst.getInt("bluetooth_shock_value", 0)
        // A stored value of zero, or none at all, leaves the band's limit unchanged.
        if (shockValue > 0) {
            apiHeartRate.setMaxHeartRate(shockValue)
        }
    }

    fun startReadHeart() {
        // Polling starts only when a device was given in the start intent.
        device?.let {
            val name = device?.name
            val rssi = it.rssi
            log("startReadHeart name:$name,rssi:$rssi")
            initTimer()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val isConnected = apiHeartRate.isConnected
        log("《================onDestroy(${this.hashCode()}) isConnected:${isConnected}======》")
        // Drops any pending timeout so it cannot fire after the service is destroyed.
        connHandler.removeCallbacksAndMessages(null)
        apiHeartRate.disconnect()
        apiHeartRate.unregisterBleListenerReceiver()
        timer.cancel()
        timerTask.cancel()
    }

    /**
     * Set only by the timeout runnable and cleared at each new start, so the disconnect callback
     * can tell a timed-out attempt from an ordinary disconnect.
     */
    private var connTimeout = false

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        device = extras?.getParcelable("device")
        // Local copy, so the timeout lambda and the let block read one stable value even if the
        // field changes.
        val device = device
        log("onStartCommand ${device?.name}")
        device?.let {
            connStartTime = System.currentTimeMillis()
            // Clears the flag left by any earlier attempt before the new connection begins.
            connTimeout = false
            apiHeartRate.connectBluetooth(it.device)
            // If no connected, third-error or disconnect callback clears the handler within 14
            // seconds, this reports the device and phone model, marks the timeout and forces a
            // disconnect. The BleDisconnected callback can then report a failed connection if the
            // status is still CONNECTING.
            connHandler.postDelayed({
                val params = HashMap<String, String>().also { map ->
                    val timeoutDevice = "${device?.name}-${Build.MANUFACTURER}-${Build.MODEL}-${Build.VERSION.RELEASE}"
                    map[PROP_CONN_TIME_OUT] = timeoutDevice
                }
                TrackUtil.reportUmengEvent(EVENT_FIT_BLE, params)
                connTimeout = true
                connStartTime = 0
                disconnect()
            }, CONNECT_TIMEOUT)
        }

        startReadHeart()
        return 0
    }
}

package com.melranor.bledevice.quabevio

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import cn.wandersnail.ble.Device
import com.belnolix.fitblekit.API.ArmBand.a_2
import com.belnolix.fitblekit.API.ArmBand.b_2
import com.belnolix.fitblekit.API.Base.c_2
import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleDeviceStatus
import com.melranor.base.util.SPUtil
import com.melranor.bledevice.BleService
import com.melranor.bledevice.ViaBleManager
import com.melranor.track.TrackUtil
import java.util.Timer
import java.util.TimerTask

@SuppressLint("MissingPermission")
class QuabeVioService : BleService() {

    companion object {
        /**
         * Connection window in milliseconds (14 s). If the band has not reported BleConnected by
         * then, the pending timeout runs and forces a disconnect.
         */
        const val CONNECT_TIMEOUT = 14 * 1000L
        const val EVENT_FIT_BLE = "fit_ble_event"
        const val PROP_CONN_TIME_OUT = "conn_time_out"
        const val PROP_CONN_TIME_INTERVAL = "conn_time_interval"
        const val PROP_CONN_ERR = "conn_err"
    }

    override fun parsingData(value: ByteArray) {

    }

    override fun scanResult(device: MutableList<Device>, update: Boolean) {
    }


    /**
     * Start of the current connect attempt. It is set to -1 once the interval has been tracked, so
     * each attempt reports at most once. The timeout sets it to 0, so a later connect is measured
     * from the epoch and always lands in ">13s".
     */
    private var connStartTime:Long = 0
    private var errorCount = 0

    internal val apiHeartRate by lazy { a_2(this, heartRateCallBack) }

    private val timer by lazy { Timer() }

    // Periodically polls the band while it is connected
    private val timerTask by lazy {
        object : TimerTask() {
            override fun run() {
                val c = apiHeartRate.c
                if (c) {
                    apiHeartRate.r()
                }
            }
        }
    }

    /**
     * Holds only the connect-timeout runnable. Clearing all callbacks therefore cancels a pending
     * timeout.
     */
    private val connHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val heartRateCallBack = object : b_2 {
        override fun bleConnectError(msg: String, api: com.belnolix.fitblekit.API.Base.b_2?) {
            printLog("onConnectionStateChanged error $msg")
            val params = HashMap<String, String>().also {
                it[PROP_CONN_ERR] = msg
            }
            TrackUtil.umengTrack(EVENT_FIT_BLE, params)
            // Errors are counted across attempts. The third one reports connect_fail, drops the
            // pending timeout and restarts the count.
            errorCount++
            if (errorCount > 2) {
                connHandler.removeCallbacksAndMessages(null)
                sendAction("ble_action_connect_fail", "", bleConnectDevice)
                errorCount = 0
            }
        }

        override fun bleConnectInfo(msg: String, api: com.belnolix.fitblekit.API.Base.b_2?) {
            printLog(msg)
        }

        override fun bleConnectStatus(
            status: FBKBleDeviceStatus,
            api: com.belnolix.fitblekit.API.Base.b_2?
        ) {
            printLog("onConnectionStateChanged status:$status")
            when (status) {
                FBKBleDeviceStatus.BleDisconnected -> {
                    printLog("onConnectionStateChanged: ${bleConnectDevice?.d()}已断开连接!connTimeout:${connTimeout} ")
                    connHandler.removeCallbacksAndMessages(null)
                    SPUtil.inst.putString("connected_device_debug","")
                    // Only a disconnect caused by the timeout while still CONNECTING counts as a
                    // failed connect. Any other disconnect is reported as a plain disconnect.
                    val action = if (ViaBleManager.status == QuabeVioStatus.CONNECTING && connTimeout){
                        ViaBleManager.status = QuabeVioStatus.CONNECT_FAILED
                        "ble_action_connect_fail"
                    }else {
                        ViaBleManager.status = QuabeVioStatus.UN_CONNECTED
                        "ble_action_disconnect"
                    }
                    sendAction(action, "", bleConnectDevice)
                }
                FBKBleDeviceStatus.BleConnected -> {
                    // Connected in time, so the pending timeout must not fire.
                    connHandler.removeCallbacksAndMessages(null)
                    if (System.currentTimeMillis() > connStartTime && connStartTime >= 0){
                        val interval = System.currentTimeMillis() - connStartTime
                        // Example: an interval of 5200 ms is tracked as "3s-8s".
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
                        TrackUtil.umengTrack(EVENT_FIT_BLE, params)
                        connStartTime = -1
                    }
                    printLog("onConnectionStateChanged: ${bleConnectDevice?.d()}已连接!")
                    sendAction("ble_action_connected", "", bleConnectDevice)
                    SPUtil.inst.putString(
                        "device_mac_info", bleConnectDevice?.b() ?: ""
                    )
                    SPUtil.inst.putString(
                        "connected_device_debug", bleConnectDevice?.d() ?: ""
                    )
                    ViaBleManager.status = QuabeVioStatus.CONNECTED
                    ViaBleManager.curDevice = bleConnectDevice
                    // Pushes the stored shock value to the band on every connect.
                    setHeartConfig()
                    // Returns so curDevice keeps the device just set. BleDisconnected and
                    // BleReconnect fall through and clear it.
                    return
                }
                FBKBleDeviceStatus.BleConnecting -> {
                    printLog("onConnectionStateChanged: ${bleConnectDevice?.d()}正在连接!hashcode == ${hashCode()}")
                    ViaBleManager.status = QuabeVioStatus.CONNECTING
                    sendAction("ble_action_connecting", "", bleConnectDevice)
                    return
                }
                FBKBleDeviceStatus.BleReconnect -> {
                    printLog("onConnectionStateChanged: ${bleConnectDevice?.d()}正在重连!")
                    // The library's reconnect is not used. The link is dropped and the status
                    // becomes UN_CONNECTED.
                    disconnect()
                    ViaBleManager.status = QuabeVioStatus.UN_CONNECTED
                }
                else -> return
            }
            ViaBleManager.curDevice = null
        }

        override fun accelerationData(data: MutableList<Any>?, api: a_2?) {}

        override fun armBandTemperature(temperature: Any?, api: a_2?) {}

        override fun deviceSerialNumber(serialNumber: String, api: com.belnolix.fitblekit.API.Base.b_2?) {}

        override fun armBandSPO2(spo2: Any?, api: a_2?) {}

        override fun HRVResultData(success: Boolean, result: Any?, api: a_2?) {}

        override fun clearRecordStatus(success: Boolean, api: a_2?) {}

        override fun setMaxIntervalStatus(success: Boolean, api: a_2?) {}

        override fun deviceManufacturerName(
            name: String, api: com.belnolix.fitblekit.API.Base.b_2?
        ) {
        }

        override fun privateVersion(versions: MutableMap<String, String>?, api: com.belnolix.fitblekit.API.Base.b_2?) {}

        override fun setAgeStatus(success: Boolean, api: a_2?) {}

        override fun totalVersion(version: Any?, api: a_2?) {}

        override fun softwareVersion(version: String, api: com.belnolix.fitblekit.API.Base.b_2?) {}

        override fun hardwareVersion(version: String, api: com.belnolix.fitblekit.API.Base.b_2?) {}

        override fun firmwareVersion(version: String, api: com.belnolix.fitblekit.API.Base.b_2?) {}

        override fun protocolVersion(
            version: String, api: com.belnolix.fitblekit.API.Base.b_2?
        ) {
        }

        override fun batteryPower(
            power: Int, api: com.belnolix.fitblekit.API.Base.b_2?
        ) {
            sendAction("ble_action_battery_level", power.toString(), bleConnectDevice)

        }

        override fun deviceModelString(
            model: String, api: com.belnolix.fitblekit.API.Base.b_2?
        ) {
        }

        override fun deviceMacAddress(address: Any?, api: a_2?) {}

        override fun armBandRecord(record: Any?, api: a_2?) {
        }

        override fun realTimeStepFrequency(record: Any?, api: a_2?) {
        }

        override fun deviceBaseInfo(
            info: c_2?, api: com.belnolix.fitblekit.API.Base.b_2?
        ) {
        }

        override fun deviceSystemData(
            data: ByteArray?, api: com.belnolix.fitblekit.API.Base.b_2?
        ) {
        }

        override fun getShockStatus(shockStatus: Any?, api: a_2?) {
        }

        override fun closeShockStatus(success: Boolean, api: a_2?) {
        }

        override fun privateMacAddress(
            addresses: MutableMap<String, String>?, api: com.belnolix.fitblekit.API.Base.b_2?
        ) {
        }

        override fun setLightSwitchStatus(success: Boolean, api: a_2?) {

        }

        override fun realTimeHeartRate(record: Any?, api: a_2?) {
            (record as? Map<String, String>)?.run {
                // Both "heartRate" and "HRV" must be present as strings, or these casts throw.
                val heartRate = this["heartRate"] as String
                val hrv = this["HRV"] as String
                sendAction("ble_action_heart_rate", heartRate, bleConnectDevice)
                printLog("HeartRate: $heartRate->$hrv")
            }
        }

        override fun setShockStatus(success: Boolean, api: a_2?) {
        }

        override fun setColorIntervalStatus(success: Boolean, api: a_2?) {
        }

        override fun setColorShockStatus(success: Boolean, api: a_2?) {
        }
    }


    private fun disconnect() {
        sendAction("ble_action_disconnect")
        apiHeartRate.g()
    }

    /**
     * A TimerTask can be scheduled only once, and a cancelled Timer accepts no tasks. This must
     * therefore run at most once per service instance.
     */
    private fun initTimer() {
        timer.schedule(timerTask, 1000, 10000)
    }

    private fun setHeartConfig() {
        val shockValue = SPUtil.inst.getInt("bluetooth_shock_value", 0)
        // 0 is the default when nothing is stored, so only a positive value is sent.
        if (shockValue > 0) {
            apiHeartRate.d0(shockValue)
        }
    }

    override fun startReadHeart() {
        // Does nothing when no device was passed in.
        bleConnectDevice?.let {
            apiHeartRate.z()
            val name = bleConnectDevice?.d()
            val rssi = it.g()
            printLog("startReadHeart name:$name,rssi:$rssi")
            initTimer()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val isConnected = apiHeartRate.c
        printLog("《================onDestroy(${this.hashCode()}) isConnected:${isConnected}======》")
        // Cancels a pending timeout so it cannot run after the service is gone.
        connHandler.removeCallbacksAndMessages(null)
        apiHeartRate.g()
        apiHeartRate.D()
        timer.cancel()
        timerTask.cancel()
    }

    private var connTimeout = false

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val extras = intent.extras
        bleConnectDevice = extras?.getParcelable("device")
        val device = bleConnectDevice
        printLog("onStartCommand ${device?.d()}")
        device?.let {
            // Marks the attempt start for the interval tracked on BleConnected.
            connStartTime = System.currentTimeMillis()
            apiHeartRate.e(it.e())
            // Runs on the main looper after CONNECT_TIMEOUT, unless BleConnected, the third
            // connect error or onDestroy removes it first.
            connHandler.postDelayed({
                val params = HashMap<String, String>().also { map ->
                    val timeoutDevice = "${bleConnectDevice?.d()}-${com.melranor.viaanalytics.util.a_2.e()}-${com.melranor.viaanalytics.util.a_2.l()}-${com.melranor.viaanalytics.util.a_2.g()}"
                    map[PROP_CONN_TIME_OUT] = timeoutDevice
                }
                TrackUtil.umengTrack(EVENT_FIT_BLE, params)
                // Read on the following BleDisconnected to report connect_fail instead of
                // disconnect.
                connTimeout = true
                // Keeps a late connect from reporting a real interval for this attempt.
                connStartTime = 0
                disconnect()
            }, CONNECT_TIMEOUT)
        }

        startReadHeart()
        // 0 is Service.START_STICKY_COMPATIBILITY.
        return 0
    }
}

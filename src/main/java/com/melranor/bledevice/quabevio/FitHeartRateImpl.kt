/*
 * Forwards BleDeviceController calls for a heart-rate strap to a single ApiHeartRate instance
 * bound to one BleHeartRateService. The ApiHeartRate and its HeartRateCallback are built lazily on
 * the first call that touches apiHeartRate. Results of those calls therefore arrive later through
 * the callback rather than as return values. Each call writes a tagged log line before anything
 * else, and no line is written once the service has been collected.
 */
package com.melranor.bledevice.quabevio

import android.bluetooth.BluetoothDevice
import android.util.Log
import com.braretec.apiheartrate.base.ScenarioType
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleDeviceController
import com.melranor.bledevice.BleHeartRateService
import heartrate.ApiHeartRate
import java.lang.ref.WeakReference
import log2.XLogger

/**
 * Adapts ApiHeartRate to BleDeviceController. The overrides ApiHeartRate has a call for run it; the
 * rest only log.
 */
class FitHeartRateImpl(serv: BleHeartRateService) : BleDeviceController {

    /**
     * Held weakly and read only by log(), which writes nothing once the service is gone.
     */
    private val serviceRef: WeakReference<BleHeartRateService> = WeakReference(serv)

    /**
     * Created on first use, which also creates heartRateCallback; a call to isConnected() is
     * enough to trigger this.
     */
    private val apiHeartRate by lazy {
        ApiHeartRate(serv, heartRateCallback)
    }

    private fun log(msg: String) {
        val context = serviceRef.get() ?: return
        // The tag joins the device name, the manager's shared macAddress and the service's
        // identity hash, so lines from two service instances can be told apart.
        val tag = "BleService(${context.device?.name},${BleDeviceManager.macAddress})@${context.hashCode()}"
        XLogger.logJson("$tag# $msg")
    }

    private val heartRateCallback by lazy {
        HeartRateCallback(serv)
    }

    /**
     * The version comes back through HeartRateCallback.onFirmwareVersion, which stores it and
     * delivers it under the key "readFirmware".
     */
    override fun readFirmware() {
        log("readFirmwareVersion")
        apiHeartRate.readFirmwareVersion()
    }


    override fun connect(bluetoothDevice: BluetoothDevice) {
        log("connectBluetooth($bluetoothDevice)")
        apiHeartRate.connectBluetooth(bluetoothDevice)
    }

    override fun isConnected(): Boolean = apiHeartRate.isConnected

    override fun disconnect() {
        // Logs the stack trace of a throwaway Throwable whose message is the device, which records
        // the caller that asked for the disconnect.
        log("disconnect() ${Log.getStackTraceString(Throwable(serviceRef.get()?.device.toString()))}")
        apiHeartRate.disconnect()
    }

    override fun registerBleListenerReceiver() {
        log("registerBleListenerReceiver")
        apiHeartRate.registerBleListenerReceiver()
    }

    override fun updateSeq(sportMode: Boolean) {
        log("updateSeq sportMode $sportMode not support!")
    }

    /**
     * Stops the Bluetooth listener receiver that registerBleListenerReceiver() registers.
     */
    override fun unregisterBleListenerReceiver() {
        log("unregisterBleListenerReceiver")
        apiHeartRate.unregisterBleListenerReceiver()
    }

    override fun readDeviceBatteryPower() {
        log("readDeviceBatteryPower")
        apiHeartRate.readDeviceBatteryPower()
    }

    override fun getSummaryHeartRate(startTimeStamp: Long, endTimeStamp: Long) {
        log("getSummaryHeartRate not support!")
    }

    override fun getSummaryBloodOxygen(startTimeStamp: Long, endTimeStamp: Long) {
        log("getSummaryBloodOxygen not support!")
    }

    override fun getSummaryPressureIndex(startTimeStamp: Long, endTimeStamp: Long) {
        log("getSummaryPressureIndex not support!")
    }

    override fun getSummarySteps(startTimeStamp: Long, endTimeStamp: Long) {
        log("getSummarySteps not support!")
    }

    override fun getSummarySleep(startTimeStamp: Long, endTimeStamp: Long) {
        log("getSummarySleep not support!")
    }

    override fun getExerciseData(startTimeStamp: Long, endTimeStamp: Long) {
        log("getExerciseData not support!")
    }

    override fun getSummaryCalorieInfo(startTimeStamp: Long, endTimeStamp: Long) {
        log("getSummaryCalorie not support!")
    }

    override fun setLightSwitch(enabled: Boolean) {
        log("lightSwitch not support!")
    }

    override fun setDoNotDisturbTime(
        enabled: Boolean,
        startHour: Int,
        startMin: Int,
        endHour: Int,
        endMin: Int
    ) {
        log("setDoNotDisturbTime not support!")
    }

    override fun getMotionData(type: Int, enabled: Boolean) {
        log("getMotionData not support!")
    }

    override fun startOta(msg: ByteArray) {
        log("startOTA not support!")
    }

    override fun switchDeviceMode(enabled: Boolean, repeated: Boolean) {
        log("switchDeviceMode $enabled not support!")
    }

    override fun setScenario(mode: ScenarioType) {
        log("switchScene not support!")
    }

    override fun heartBeat() {
        log("heartBeat not support!")
    }

    override fun factoryReset() {
        // Only logs, and its message, unlike those of the other no-op overrides, does not mark it
        // as unsupported.
        log("factoryReset")
    }

    override fun setHeartRateRange(min: Int, max: Int) {
        // Only max reaches the device; min appears in the log line alone.
        log("setHeartRateRange($min,$max)")
        apiHeartRate.setMaxHeartRate(max)
    }
}

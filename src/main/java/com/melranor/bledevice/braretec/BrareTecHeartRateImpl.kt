/*
 * Forwards each BleDeviceController call to the FBKManagerController that BandCallbackHub hands
 * out at that moment. Where the SDK uses its own types, this translates: a sport flag becomes an
 * FBKDeviceMode, a scenario goes to switchScenario, and a heart-rate range becomes a device
 * threshold. Apart from isConnected, every method returns nothing, so none reports back whether
 * the band acted on the call.
 */
package com.melranor.bledevice.braretec

import android.bluetooth.BluetoothDevice
import app.band.summary.BandCallbackHub
import com.braretec.apiheartrate.base.FBKArmBandCmd
import com.braretec.apiheartrate.base.FBKDeviceMode
import com.braretec.apiheartrate.base.ScenarioType
import com.melranor.bledevice.BleDeviceController

/**
 * Adapts the band SDK (BandCallbackHub and its FBKManagerController) to BleDeviceController for the
 * second-generation bands. As in FitHeartRateImpl, each override runs the band call of its name,
 * the one BleSensorCaller sends it for.
 */
class BrareTecHeartRateImpl(private val api: BandCallbackHub) : BleDeviceController {

    /**
     * This is a getter, so each call asks the hub afresh; while the hub has no controller, every
     * call below is skipped silently.
     */
    private val controller get() = api.getController()

    override fun connect(bluetoothDevice: BluetoothDevice) {
        controller?.connectBluetooth(bluetoothDevice, null)
    }

    /**
     * Also false when the hub has no controller.
     */
    override fun isConnected(): Boolean = controller?.getIsConnected() == true

    override fun disconnect() {
        controller?.disconnectBle()
    }

    override fun registerBleListenerReceiver() {
        controller?.registerBleListenerReceiver()
    }

    override fun unregisterBleListenerReceiver() {
        controller?.unregisterBleListenerReceiver()
    }

    override fun readDeviceBatteryPower() {
        // Battery and firmware are both read through readCharacteristic, differing only in the
        // FBKArmBandCmd passed.
        controller?.readCharacteristic(FBKArmBandCmd.Battery)
    }

    override fun readFirmware() {
        controller?.readCharacteristic(FBKArmBandCmd.Firmware)
    }

    override fun startOta(data: ByteArray) {
        controller?.startOta(data)
    }

    override fun heartBeat() {
        // heartBeat maps to the SDK's keepSportAlive.
        controller?.keepSportAlive()
    }

    override fun factoryReset() {
        controller?.resetFactory()
    }

    override fun updateSeq(sportMode: Boolean) {
        controller?.updateSeq(sportMode)
    }

    override fun setDoNotDisturbTime(enable: Boolean, startHour: Int, startMinute: Int, endHour: Int, endMinute: Int) {
        controller?.setDoNotDisturbTime(enable, startHour, startMinute, endHour, endMinute)
    }

    override fun getMotionData(pageSize: Int, sportMode: Boolean) {
        controller?.getMotionData(pageSize, sportMode)
    }

    override fun switchDeviceMode(sport: Boolean, isReal: Boolean) {
        // true selects FBKDeviceMode.Sport and false selects FBKDeviceMode.Daily; isReal is passed
        // through unchanged.
        controller?.switchDeviceMode(if (sport) FBKDeviceMode.Sport else FBKDeviceMode.Daily, isReal)
    }

    override fun setLightSwitch(enable: Boolean) {
        controller?.setLightSwitch(enable)
    }

    override fun setScenario(scenario: ScenarioType) {
        controller?.switchScenario(scenario)
    }

    override fun getSummaryHeartRate(startD: Long, endD: Long) {
        controller?.getSummaryHeartRate(startD, endD)
    }

    override fun getExerciseData(startD: Long, endD: Long) {
        controller?.getExerciseData(startD, endD)
    }

    override fun getSummaryBloodOxygen(start: Long, end: Long) {
        controller?.getSummaryBloodOxygen(start, end)
    }

    override fun getSummaryPressureIndex(start: Long, end: Long) {
        controller?.getSummaryPressureIndex(start, end)
    }

    override fun getSummarySleep(start: Long, end: Long) {
        controller?.getSummarySleep(start, end)
    }

    override fun getSummarySteps(start: Long, end: Long) {
        controller?.getSummarySteps(start, end)
    }

    override fun getSummaryCalorieInfo(start: Long, end: Long) {
        controller?.getSummaryCalorieInfo(start, end)
    }

    override fun setHeartRateRange(min: Int, max: Int) {
        // min and max go to setDeviceThreshold in that order.
        controller?.setDeviceThreshold(min, max)
    }
}

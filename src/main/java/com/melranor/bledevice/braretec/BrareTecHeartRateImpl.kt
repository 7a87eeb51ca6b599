package com.melranor.bledevice.braretec

import android.bluetooth.BluetoothDevice
import app.band.summary.BandCallbackHub
import com.braretec.apiheartrate.base.FBKArmBandCmd
import com.braretec.apiheartrate.base.FBKDeviceMode
import com.braretec.apiheartrate.base.ScenarioType
import com.melranor.bledevice.BleDeviceController

/**
 * Adapts the band SDK (BandCallbackHub and its FBKManagerController) to BleDeviceController for the
 * second-generation bands. As in FitHeartRateImpl, each override runs the band call that
 * BleSensorCaller sends it for, named in the comment.
 */
class BrareTecHeartRateImpl(private val api: BandCallbackHub) : BleDeviceController {

    private val controller get() = api.getController()

    override fun connect(bluetoothDevice: BluetoothDevice) {
        controller?.connectBluetooth(bluetoothDevice, null)
    }

    override fun isConnected(): Boolean = controller?.getIsConnected() == true

    override fun disconnect() {
        controller?.disconnectBle()
    }

    // registerBleListenerReceiver
    override fun reset() {
        controller?.clearBleQueue()
    }

    // unregisterBleListenerReceiver
    override fun startSync() {
        controller?.clearBleData()
    }

    // readDeviceBatteryPower
    override fun stopSync() {
        controller?.readCharacteristic(FBKArmBandCmd.Battery)
    }

    // readFirmware
    override fun clearData() {
        controller?.readCharacteristic(FBKArmBandCmd.Firmware)
    }

    // startOTA
    override fun writeData(data: ByteArray) {
        controller?.startOta(data)
    }

    override fun heartBeat() {
        controller?.keepSportAlive()
    }

    override fun factoryReset() {
        controller?.resetFactory()
    }

    // updateSeq
    override fun setDebug(debug: Boolean) {
        controller?.updateSeq(debug)
    }

    // setDoNotDisturbTime
    override fun setUserInfo(isFemale: Boolean, weight: Int, height: Int, age: Int, armLength: Int) {
        controller?.setDoNotDisturbTime(isFemale, weight, height, age, armLength)
    }

    // getMotionData(pageSize, sportMode)
    override fun setWorkMode(sportType: Int, type: Boolean) {
        controller?.getMotionData(sportType, type)
    }

    // switchDeviceMode(sport, isReal)
    override fun setAlarm(alarm: Boolean, antiLoss: Boolean) {
        controller?.switchDeviceMode(if (alarm) FBKDeviceMode.Sport else FBKDeviceMode.Daily, antiLoss)
    }

    // lightSwitch
    override fun setNotifyEnabled(enable: Boolean) {
        controller?.setLightSwitch(enable)
    }

    override fun setScenario(scenario: ScenarioType) {
        controller?.switchScenario(scenario)
    }

    // getSummaryHeartRate
    override fun syncSteps(startD: Long, endD: Long) {
        controller?.getSummaryHeartRate(startD, endD)
    }

    // getExerciseData
    override fun syncSleep(startD: Long, endD: Long) {
        controller?.getExerciseData(startD, endD)
    }

    // getSummaryBloodOxygen
    override fun syncHeartRate(start: Long, end: Long) {
        controller?.getSummaryBloodOxygen(start, end)
    }

    // getSummaryPressureIndex
    override fun syncBloodPressure(start: Long, end: Long) {
        controller?.getSummaryPressureIndex(start, end)
    }

    // getSummarySleep
    override fun syncTemperature(start: Long, end: Long) {
        controller?.getSummarySleep(start, end)
    }

    // getSummarySteps
    override fun syncSpo2(start: Long, end: Long) {
        controller?.getSummarySteps(start, end)
    }

    // getSummaryCalorieInfo
    override fun syncBloodSugar(start: Long, end: Long) {
        controller?.getSummaryCalorieInfo(start, end)
    }

    // setHeartRateRange(min, max)
    override fun updateProgress(dataType: Int, progress: Int) {
        controller?.setDeviceThreshold(dataType, progress)
    }
}

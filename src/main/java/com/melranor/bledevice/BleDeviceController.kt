/*
 * Declares what a Bluetooth device controller must offer. It covers connecting to an Android
 * BluetoothDevice, checking and dropping the link, and OTA updates from a byte array. It also
 * covers device settings such as do-not-disturb times, mode, light and scenario. Reads include
 * firmware, battery and time-ranged summaries. The interface holds no state, and only isSimulated
 * has a default body.
 */
package com.melranor.bledevice

import android.bluetooth.BluetoothDevice
import com.braretec.apiheartrate.base.ScenarioType
import java.text.ParseException

interface BleDeviceController {
    fun startOta(data: ByteArray)
    fun isConnected(): Boolean
    fun connect(bluetoothDevice: BluetoothDevice)
    fun disconnect()
    fun registerBleListenerReceiver()
    fun readFirmware()
    fun setDoNotDisturbTime(enable: Boolean, startHour: Int, startMinute: Int, endHour: Int, endMinute: Int)
    fun getMotionData(pageSize: Int, sportMode: Boolean)
    fun switchDeviceMode(sport: Boolean, isReal: Boolean)
    fun setLightSwitch(enable: Boolean)
    fun updateSeq(sportMode: Boolean)
    fun setScenario(scenario: ScenarioType)
    fun factoryReset()
    fun unregisterBleListenerReceiver()
    fun readDeviceBatteryPower()
    /**
     * All range reads may throw ParseException, so callers must handle it for each one.
     */
    @Throws(ParseException::class)
    fun getSummaryHeartRate(startD: Long, endD: Long)
    @Throws(ParseException::class)
    fun getExerciseData(startD: Long, endD: Long)
    @Throws(ParseException::class)
    fun getSummaryBloodOxygen(start: Long, end: Long)
    @Throws(ParseException::class)
    fun getSummaryPressureIndex(start: Long, end: Long)
    @Throws(ParseException::class)
    fun getSummarySleep(start: Long, end: Long)
    @Throws(ParseException::class)
    fun getSummarySteps(start: Long, end: Long)
    @Throws(ParseException::class)
    fun getSummaryCalorieInfo(start: Long, end: Long)
    fun heartBeat()
    /**
     * Returns false unless an implementation overrides it, so real devices need not declare it.
     */
    fun isSimulated(): Boolean{return false}
    fun setHeartRateRange(min:Int,max:Int)
}

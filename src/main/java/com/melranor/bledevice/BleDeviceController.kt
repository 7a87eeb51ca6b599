package com.melranor.bledevice

import android.bluetooth.BluetoothDevice
import com.braretec.apiheartrate.base.ScenarioType
import java.text.ParseException

interface BleDeviceController {
    fun writeData(data: ByteArray)
    fun isConnected(): Boolean
    fun connect(bluetoothDevice: BluetoothDevice)
    fun disconnect()
    fun reset()
    fun clearData()
    fun setUserInfo(isFemale: Boolean, weight: Int, height: Int, age: Int, armLength: Int)
    fun setWorkMode(sportType: Int, type: Boolean)
    fun setAlarm(alarm: Boolean, antiLoss: Boolean)
    fun setNotifyEnabled(enable: Boolean)
    fun setDebug(debug: Boolean)
    fun setScenario(scenario: ScenarioType)
    fun factoryReset()
    fun startSync()
    fun stopSync()
    /**
     * All sync calls may throw ParseException, so callers must handle it for each range sync.
     */
    @Throws(ParseException::class)
    fun syncSteps(startD: Long, endD: Long)
    @Throws(ParseException::class)
    fun syncSleep(startD: Long, endD: Long)
    @Throws(ParseException::class)
    fun syncHeartRate(start: Long, end: Long)
    @Throws(ParseException::class)
    fun syncBloodPressure(start: Long, end: Long)
    @Throws(ParseException::class)
    fun syncTemperature(start: Long, end: Long)
    @Throws(ParseException::class)
    fun syncSpo2(start: Long, end: Long)
    @Throws(ParseException::class)
    fun syncBloodSugar(start: Long, end: Long)
    fun heartBeat()
    /**
     * Only a simulated controller needs to override this; by default a controller reports itself
     * as real.
     */
    fun isSimulated(): Boolean{return false}
    /**
     * Takes Int progress, while SyncActionData carries a Double.
     */
    fun updateProgress(dataType:Int,progress:Int)
}

/*
 * Contract for a BLE service: takes scan results and raw bytes, sends named actions and starts
 * heart reading.
 */
package com.melranor.bledevice

import cn.wandersnail.ble.Device

interface IBleService {

    fun scanResult(devices: MutableList<Device>, isConnectedDevice: Boolean)

    fun parsingData(it: ByteArray)

    fun sendAction(action: String, data: String = "", device: Device? = null, deviceResult: MutableList<Device>? = null)

    fun startReadHeart()
}

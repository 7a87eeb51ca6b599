/*
 * Contract for emitting action events with optional payloads and for writing raw byte arrays.
 */
package com.melranor.bledevice

import cn.wandersnail.ble.Device

interface BleActionSender {
    fun sendAction(action: String, data: String = "", device: Device? = null, deviceResult: List<Device>? = null)
    fun writeData(data: ByteArray)
}

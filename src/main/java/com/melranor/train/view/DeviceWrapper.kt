/*
 * Pairs a BLE device with a mutable connection status, starting as UN_CONNECTED.
 */
package com.melranor.train.view

import cn.wandersnail.ble.Device
import com.melranor.bledevice.BleStatus

data class DeviceWrapper(
    val device: Device,
    var status: BleStatus = BleStatus.UN_CONNECTED
)

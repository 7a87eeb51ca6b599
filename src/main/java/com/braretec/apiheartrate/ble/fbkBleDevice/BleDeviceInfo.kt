/*
 * Declares a constructor for a Bluetooth device. It takes an optional name, alias, signal
 * strength, scan record and serial, and a connection status that defaults to disconnected.
 */
package com.braretec.apiheartrate.ble.fbkBleDevice

import android.bluetooth.BluetoothDevice

class BleDeviceInfo(
    device: BluetoothDevice?,
    name: String? = "",
    alias: String? = "",
    rssi: Int = 0,
    scanRecord: ByteArray? = null,
    serial: String? = null,
    connectStatus: FBKBleDeviceStatus = FBKBleDeviceStatus.BleDisconnected
)

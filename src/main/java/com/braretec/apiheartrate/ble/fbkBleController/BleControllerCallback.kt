/*
 * Declares the events a band controller passes up: parsed summaries and history batches, settings
 * and device info, raw notify and write bytes, link status changes, firmware version, command
 * replies and errors. Each kind of event arrives on its own method.
 */
package com.braretec.apiheartrate.ble.fbkBleController

import com.braretec.apiheartrate.base.FBKArmBandCmd
import com.braretec.apiheartrate.base.FBKSummaryType
import com.braretec.apiheartrate.ble.fbkBleDevice.BleDeviceInfo
import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleDeviceStatus

/** What FBKBleController reports to FBKManagerController. */
interface BleControllerCallback {
    fun onSummaryReceived(type: FBKSummaryType, data: List<Byte>)
    fun onDeviceInfo(result: BleDeviceInfo)
    fun onConnected()
    fun onBatteryLevel(packetCount: Int)
    fun onDataMap(info: Map<String, Any>)
    fun onHistoryReceived(info: List<Map<String, Any>>, type: FBKSummaryType, isLast: Boolean)
    fun onSettingsReceived(info: Map<String, Any>)
    /**
     * From here down, the byte, address, name, status, version and message parameters are
     * nullable, so implementers must handle null for each of them.
     */
    fun onCharacteristicData(direction: String, bytes: ByteArray?)
    fun onNotifyData(bytes: ByteArray?)
    fun onWriteData(bytes: ByteArray?)
    fun onMacAddress(address: String?)
    fun onNameReceived(name: String?)
    fun onStatusChanged(status: FBKBleDeviceStatus?)
    fun onSyncStarted()
    fun onFirmwareVersion(version: String?)
    fun onCommandResponse(type: FBKArmBandCmd, bytes: ByteArray?)
    fun onError(message: String?)
}

package com.braretec.apiheartrate.manager

import com.braretec.apiheartrate.base.FBKArmBandCmd
import com.braretec.apiheartrate.base.FBKSummaryType
import com.braretec.apiheartrate.ble.fbkBleDevice.BleDeviceInfo
import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleDeviceStatus
import com.braretec.apiheartrate.ota.OtaError
import com.braretec.apiheartrate.ota.OtaStatus

/**
 * Callback interface for BLE manager events.
 */
interface ManagerListener {
    fun onDataReceived(data: Map<String, Any>)

    fun onSummaryList(list: List<Map<String, Any>>, item: FBKSummaryType, isFinish: Boolean)

    fun onSummary(type: FBKSummaryType, summeryCount: List<Byte>)

    fun onInfo(info: Map<String, Any>)

    /**
     * The controller argument lets one listener serve several devices and tell their events apart.
     */
    fun onCommandSent(data: ByteArray, cmd: FBKArmBandCmd, device: FBKManagerController?)

    fun onDeviceStatus(status: FBKBleDeviceStatus?, device: FBKManagerController?)

    fun onDownloadFailed(data: String?, device: FBKManagerController?)

    fun onDownloadComplete(data: String?, device: FBKManagerController?)

    fun onDeviceEvent(data: String?, device: FBKManagerController?)

    fun onManagerConnected(data: String?, device: FBKManagerController?)

    /**
     * The progress here is an Int, while onOtaStatus reports a Float.
     */
    fun onProgress(progress: Int)

    /**
     * Called when a scan has found a band
     */
    fun onDeviceFound(device: BleDeviceInfo)

    /**
     * Called when a scan has stopped
     */
    fun onScanStopped()

    /**
     * the call back to get ota status
     */
    fun onOtaStatus(type: OtaStatus, progress: Float)

    /**
     * the call back to get ota error
     */
    fun onOtaError(type: OtaError)

}

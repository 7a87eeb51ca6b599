package app.band.summary

import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleDeviceStatus
import com.braretec.apiheartrate.ota.OtaError
import com.braretec.apiheartrate.ota.OtaStatus
import device.BaseDevice

/** The link and firmware-update events that BandCallbackHub hands to every registered callback. */
interface OtaCallback {
    fun onDeviceStatus(deviceStatus: FBKBleDeviceStatus?, device: BaseDevice?)
    fun onOtaError(error: OtaError)
    fun onOtaProgress(state: OtaStatus, progress: Float)
    fun onDownloadFailed(logStr: String?, device: BaseDevice?)
    fun onDownloadComplete(logStr: String?, device: BaseDevice?)
}

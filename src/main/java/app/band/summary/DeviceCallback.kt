package app.band.summary

import com.braretec.apiheartrate.ble.fbkBleDevice.BleDeviceInfo
import com.braretec.apiheartrate.manager.FBKManagerController

/** The band SDK's scan events. */
interface DeviceCallback {
    fun onManagerConnected(info: String?, deviceController: FBKManagerController?)
    fun onScanStopped()
    fun onDeviceFound(result: BleDeviceInfo)
}

package com.braretec.apiheartrate.ble.fbkBleController

/** What one FBKConnection reports to FBKBleController: link loss, errors and the band's data. */
interface BleOtaCallback {
    fun onOtaStart()
    fun onOtaData(data: ByteArray?)
    fun onOtaEnd()
    fun onOtaError(code: Int, message: String)
    fun onOtaNotify(data: ByteArray?)
    fun receiveNotify(data: ByteArray?)
}

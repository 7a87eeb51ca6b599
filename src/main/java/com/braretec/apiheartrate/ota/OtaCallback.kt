/*
 * Hooks through which BleOtaManager sends bytes and reports readiness, errors and progress.
 */
package com.braretec.apiheartrate.ota

interface OtaCallback {

    fun onReady()
    fun onSendData(data: ByteArray)
    fun onError(errorCode: OtaError)
    fun onStatus(type: OtaStatus, progress: Float)

}

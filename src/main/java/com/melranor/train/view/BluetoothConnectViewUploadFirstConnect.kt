/*
 * Reports a device's first connection through the repository. Only when the result state is
 * Success does it record a tech-tracking event, with the device id as its address.
 */
package com.melranor.train.view

import app.analytics.TrackUtil
import kotlin.coroutines.cancellation.CancellationException
import com.melranor.network.basedata.State
import event.PageEvent

internal
suspend fun BluetoothConnectView.uploadFirstConnectEvent(deviceId: String) {
    // Exceptions other than cancellation are printed and never rethrown to the caller.
    try {
        val imei = deviceId
        val result = repository.deviceFirstConnected(imei)
        when (result.state) {
            State.Success -> {
                PageEvent.Builder()
                    .pageName("")
                    .eventId("v_bluetooth_first_connect")
                    .addParam("address", deviceId)
                    .build().apply {
                        TrackUtil.trackTechData(this)
                    }
            }

            else -> {}
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it still propagates. If the generic catch below took it, a
        // cancelled coroutine would carry on as if nothing happened.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

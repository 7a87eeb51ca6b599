/*
 * Handles a successful BLE connection. When the action data carries a device, it marks the view
 * connected, checks the device's registration and passes the device's name and address to
 * checkDeviceAndUserToServer. It then tracks a connect-success analytics event.
 */
package com.melranor.train.view

import app.analytics.TrackUtil
import cn.wandersnail.ble.Device
import com.melranor.bledevice.BleActionData
import com.melranor.bledevice.BleStatus
import log2.XLogger
import event.PageEvent

internal
fun BluetoothConnectView.handleConnectSucceed(bleActionData: BleActionData) {
    val device: Device? = bleActionData.device
    if (device != null) {
        XLogger.i("jdoe", "connect succeed == ${device.name}")
        this.onConnectSuccess(BleStatus.CONNECTED)
        this.checkDeviceRegisterSpecific(BleStatus.CONNECTED, device)
        checkDeviceAndUserToServer(device.name, device.address)
        PageEvent.Builder()
            .pageName("")
            .eventId("st_connectsuccess_76")
            .addParam("mac", device.address)
            .addParam("hrDeviceId"," ")
            .addParam("hrDeviceName", device.name)
            .build()
            .apply {
                TrackUtil.trackEventData(this)
            }
    }
    // This runs even when the action has no device, so every connect-succeed callback reaches the
    // detail-view check.
    showDeviceDetailViewIfHasDevice()
}

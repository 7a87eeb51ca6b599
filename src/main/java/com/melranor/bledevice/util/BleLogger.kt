/*
 * Logs Bluetooth messages under a fixed "BLE##" prefix. It broadcasts connection actions by
 * logging each one and then posting a BleActionData on the "ble_connect" LiveEventBus channel.
 */
package com.melranor.bledevice.util

import cn.wandersnail.ble.Device
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.bledevice.BleActionData
import log2.XLogger

object BleLogger {

    fun log(message: String) {
        XLogger.logJson("BLE## $message")
    }

    /**
     * With the defaults, an event that gives only an action carries empty data, no device, no
     * result list and error -1.
     */
    fun postBleEvent(
        action: String,
        data: String = "",
        device: Device? = null,
        deviceResult: List<Device>? = null,
        error: Int = -1
    ) {
        log("send action ==  $action,data:$data, device:$device,deviceResult:$deviceResult,error:$error")
        val bleActionData = BleActionData(action, data, device, deviceResult, error)
        LiveEventBus.get("ble_connect", BleActionData::class.java).post(bleActionData)
    }
}

/*
 * Carries an action name with optional text, device, device list and error code, default -1.
 */
package com.melranor.bledevice

import cn.wandersnail.ble.Device

data class BleActionData(
    val action: String,
    val data: String = "",
    val device: Device? = null,
    val deviceResult: List<Device>? = null,
    val error: Int = -1,
)

/*
 * Holds a status string with an optional device, extra value and list.
 */
package com.melranor.bledevice

import cn.wandersnail.ble.Device

data class BleDeviceInfo(val status: String, val device: Device? = null, val extra:Any?=null, val extraList: List<Any>? = null)

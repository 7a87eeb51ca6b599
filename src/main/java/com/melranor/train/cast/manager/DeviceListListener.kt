/*
 * Receives the whole device list together with a result code and a message.
 */
package com.melranor.train.cast.manager

interface DeviceListListener {

    fun onDeviceListUpdated(code: Int, message: String, devices: List<CastDevice>)
}

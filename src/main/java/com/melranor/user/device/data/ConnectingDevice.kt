/*
 * Mutable holder for a device's address, list position and status code.
 */
package com.melranor.user.device.data

data class ConnectingDevice(
    var address: String,
    var pos: Int,
    var status: Int,
)

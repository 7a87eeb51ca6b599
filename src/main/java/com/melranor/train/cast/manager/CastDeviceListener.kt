/*
 * Callback contract for per-device events: found, removed, connecting, error with a code and a
 * message, and connected. Every call also passes the current device list.
 */
package com.melranor.train.cast.manager

interface CastDeviceListener {
    fun onDeviceFound(device: CastDevice,deviceList: List<CastDevice>)
    fun onDeviceRemoved(device: CastDevice,deviceList: List<CastDevice>)
    fun onDeviceConnecting(device: CastDevice,deviceList: List<CastDevice>)
    fun onDeviceError(device: CastDevice,errorCode: Int, errorMessage: String,deviceList: List<CastDevice>)
    fun onDeviceConnected(device: CastDevice,deviceList: List<CastDevice>)
}

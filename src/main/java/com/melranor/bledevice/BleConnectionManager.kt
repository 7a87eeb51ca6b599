package com.melranor.bledevice

/** The connection state holder is BleDeviceManager; this name is the one the service side uses. */
typealias BleConnectionManager = BleDeviceManager

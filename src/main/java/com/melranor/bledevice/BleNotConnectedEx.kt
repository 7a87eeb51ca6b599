package com.melranor.bledevice

/** The result of a band command or request sent while no band is connected. */
class BleNotConnectedEx : Exception("ble not connected")

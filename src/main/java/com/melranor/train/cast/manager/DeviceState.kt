/*
 * Integer codes stored in CastDevice.state; the device list rows switch on them.
 */
package com.melranor.train.cast.manager

enum class DeviceState(val value:Int) {
    NORMAL(0),
    CONNECTING(1),
    FAIL(2),
    SUCCESS(3)
}

package com.melranor.bledevice

/** Commands on the "ble_command" bus are BleCommandData; the band side names them BleCommand. */
typealias BleCommand = BleCommandData

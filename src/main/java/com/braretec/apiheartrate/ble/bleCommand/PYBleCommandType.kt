/*
 * Lists the seven command kinds a BLE command can be tagged with.
 */
package com.braretec.apiheartrate.ble.bleCommand

enum class PYBleCommandType {
    BleCmdTypeGet, BleCmdTypePost, BleCmdTypePush, BleCmdTypeWrite, BleCmdTypeNotify, BleCmdTypeRead, BleCmdTypeMTU
}

package com.braretec.apiheartrate.ble.fbkBleDevice

/** The band link's state as FBKBleController reports it, and the phone adapter's state changes. */
enum class FBKBleDeviceStatus {
    BleTurnOn,
    BleTurningOn,
    BleTurnOff,
    BleTurningOff,
    BleConnecting,
    BleConnected,
    Blesynchronizing,
    BleSyncOver,
    BleDisconnecting,
    BleDisconnected,
    BleReconnect,
    BleMacInvalid,
}

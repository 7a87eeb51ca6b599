package com.braretec.apiheartrate.ble.fbkBleDevice

import java.util.UUID

/**
 * The band's GATT services: the standard heart-rate, battery and device-information services, and
 * the band's own command service (write 0xFD19, notify 0xFD1A in service 0xEC09, as app.ble.gatt
 * names them) and firmware-update service.
 */
object FBKBleUuids {
    private fun uuid16(short: String): UUID = UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb")

    val uuidServiceDevice: UUID = uuid16("ec09")
    val uuidWriteCharacteristic: UUID = uuid16("fd19")
    val uuidNotifyCharacteristic: UUID = uuid16("fd1a")

    val uuidServiceHeart: UUID = uuid16("180d")
    val uuidHeartCharacteristic: UUID = uuid16("2a37")

    val uuidServiceBattery: UUID = uuid16("180f")
    val uuidBatteryCharacteristic: UUID = uuid16("2a19")

    val uuidServiceGeneral: UUID = uuid16("180a")
    val uuidSysidCharacteristic: UUID = uuid16("2a23")
    val uuidModelCharacteristic: UUID = uuid16("2a24")
    val uuidFirmCharacteristic: UUID = uuid16("2a26")
    val uuidHardCharacteristic: UUID = uuid16("2a27")
    val uuidSoftCharacteristic: UUID = uuid16("2a28")
    val uuidManuCharacteristic: UUID = uuid16("2a29")

    val uuidServiceOta: UUID = uuid16("fd17")
    val uuidOtaCharacteristic: UUID = uuid16("fd18")
}

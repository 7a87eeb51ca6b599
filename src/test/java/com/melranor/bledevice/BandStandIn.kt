package com.melranor.bledevice

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleUuids
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * A second-generation heart-rate band as Robolectric's Bluetooth shadows let a test be one: its GATT
 * services (command, heart rate, battery, device information), what the app writes to it, and the
 * notifications it sends back.
 */
class BandStandIn(val name: String, val address: String, firmware: String = "G2.9.1") {
    private val cccd = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    private val props = BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE or
            BluetoothGattCharacteristic.PROPERTY_NOTIFY
    private val perms = BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE

    val device: BluetoothDevice =
        (RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager)
            .adapter.getRemoteDevice(address)
    var gatt: BluetoothGatt? = null
        private set
    private val byUuid = HashMap<UUID, BluetoothGattCharacteristic>()

    private fun service(uuid: UUID, vararg chars: Pair<UUID, ByteArray?>) =
        BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            for ((id, value) in chars) {
                addCharacteristic(BluetoothGattCharacteristic(id, props, perms).also { ch ->
                    ch.addDescriptor(BluetoothGattDescriptor(cccd, perms))
                    value?.let { ch.value = it }
                    byUuid[id] = ch
                })
            }
        }

    private val services = listOf(
        service(FBKBleUuids.uuidServiceDevice, FBKBleUuids.uuidWriteCharacteristic to null, FBKBleUuids.uuidNotifyCharacteristic to null),
        service(FBKBleUuids.uuidServiceHeart, FBKBleUuids.uuidHeartCharacteristic to null),
        service(FBKBleUuids.uuidServiceBattery, FBKBleUuids.uuidBatteryCharacteristic to byteArrayOf(76)),
        service(FBKBleUuids.uuidServiceGeneral, FBKBleUuids.uuidFirmCharacteristic to firmware.toByteArray()),
        service(FBKBleUuids.uuidServiceOta, FBKBleUuids.uuidOtaCharacteristic to null),
    )

    init {
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor { g ->
            gatt = g
            services.forEach { shadowOf(g).addDiscoverableService(it) }
        }
    }

    /** The band answers the app's connection. */
    fun acceptConnection() {
        shadowOf(gatt!!).notifyConnection(address)
    }

    /** The band never answers, so the phone's Bluetooth stack ends the attempt (GATT error 133, as Android does after its own wait). */
    fun neverAnswer() {
        shadowOf(gatt!!).gattCallback.onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED)
    }

    /** The band goes out of range. */
    fun dropConnection() {
        shadowOf(gatt!!).notifyDisconnection(address)
    }

    /** The last frame the app wrote to the band. */
    fun lastWritten(): ByteArray? = gatt?.let { shadowOf(it).latestWrittenBytes }

    /** The band notifies a value on one of its characteristics. */
    @Suppress("DEPRECATION")
    fun notify(uuid: UUID, value: ByteArray) {
        val g = gatt!!
        val ch = byUuid.getValue(uuid)
        ch.value = value
        shadowOf(g).gattCallback.onCharacteristicChanged(g, ch)
    }
}

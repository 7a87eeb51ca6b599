package observer

import android.bluetooth.BluetoothDevice
import no.nordicsemi.android.ble.observer.ConnectionObserver

/** A band link's events from FBKConnection: Nordic's connection events and the service discovery. */
interface BleEventListener : ConnectionObserver {
    override fun onDeviceConnected(device: BluetoothDevice) {}

    fun onServicesDiscovered(device: BluetoothDevice)
}

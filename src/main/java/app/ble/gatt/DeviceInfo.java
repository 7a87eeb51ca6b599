/*
 * Wraps a scanned BLE device: the constructor queries the device's address and name without
 * keeping them, and setAttributes replaces the held attribute map.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothDevice;

import java.util.Map;

/**
 * Scanned BLE device with an attribute map.
 */
public class DeviceInfo {

    private Map<String, Object> attributes;

    public DeviceInfo(BluetoothDevice device, int rssi, byte[] scanRecord) {
        device.getAddress();
        device.getName();
    }

    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    public void setEnabled(boolean enabled) {
    }
}

/*
 * Receives BleDeviceManager's events: discovered services, parsed device info, notices, info and
 * error strings, status changes and protocol data. Each method also receives the manager that
 * raised the event.
 */
package device.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleDeviceStatus;

import java.util.List;

public interface DeviceCallback {

    void onServicesDiscovered(List<BluetoothGattCharacteristic> services, BleDeviceManager manager);

    void onDeviceInfoReceived(Object info, BleDeviceManager manager);

    void onInfo(String info, BleDeviceManager manager);

    void onNotice(String notice, BleDeviceManager manager);

    void onError(String error, BleDeviceManager manager);

    void onStatusChanged(FBKBleDeviceStatus status, BleDeviceManager manager);

    void onDataChanged(Object data, int dataType, BleDeviceManager manager);
}

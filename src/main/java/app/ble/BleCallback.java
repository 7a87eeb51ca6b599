/*
 * Receives what BleManager reports: status changes, log and error text, characteristic values from
 * notifications or reads, and the flat characteristic list after discovery. Each call also passes
 * the reporting manager.
 */
package app.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleDeviceStatus;

import java.util.List;

public interface BleCallback {
	void onStatusChanged(FBKBleDeviceStatus status, BleManager bleManager);
	void onLog(String log, BleManager bleManager);

	void onError(String log, BleManager bleManager);


	void onCharacteristicData(BluetoothGattCharacteristic characteristic, BleManager bleManager);
	void onServicesDiscovered(List<BluetoothGattCharacteristic> bleServices, BleManager bleManager);
}

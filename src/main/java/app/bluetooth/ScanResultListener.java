/*
 * Declares a listener for a scanned Bluetooth device with a flag, distance and rssi, plus a stamp
 * and serial number that may be null.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ScanResultListener {

    void onScanResult(@NonNull BluetoothDevice device, boolean isPopularDevice, float distance, int rssi, @Nullable Integer advertisingStamp, @Nullable Long serialNumber);
}

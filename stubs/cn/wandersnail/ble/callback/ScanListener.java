// Stand-in for EasyBLE (cn.wandersnail:easyble-x, not served): what a scan reports, on the main thread.
package cn.wandersnail.ble.callback;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.Device;

public interface ScanListener {
    int ERROR_LACK_LOCATION_PERMISSION = 0;
    int ERROR_LOCATION_SERVICE_CLOSED = 1;
    int ERROR_SCAN_FAILED = 2;

    void onScanStart();

    void onScanStop();

    void onScanResult(@NonNull Device device, boolean isConnectedBySys);

    void onScanError(int errorCode, @NonNull String errorMsg);

    /** The adapter was switched on. */
    default void onBluetoothOn() {
    }

    /** The adapter was switched off; a running scan has stopped. */
    default void onBluetoothOff() {
    }
}

/*
 * Scans with the older BluetoothAdapter.startLeScan API, using itself as the LeScanCallback so
 * that start and stop refer to the same callback.
 */
package cn.wandersnail.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

class LegacyScanner extends AbstractScanner implements BluetoothAdapter.LeScanCallback {

    LegacyScanner(EasyBLE engine, BluetoothAdapter adapter) {
        super(engine, adapter);
    }

    @Override
    protected boolean isReady() {
        // Needs no separate scanner object, so it always reports ready.
        return true;
    }

    @Override
    @NonNull
    public ScannerType getType() {
        return ScannerType.LEGACY;
    }

    @Override
    protected void performStartScan() {
        bluetoothAdapter.startLeScan(this);
    }

    @Override
    protected void performStopScan() {
        bluetoothAdapter.stopLeScan(this);
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Forwards the device, rssi and raw scan record to parseScanResult.
        parseScanResult(device, false, null, rssi, scanRecord);
    }
}

package cn.wandersnail.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

class LegacyScanner extends d implements BluetoothAdapter.LeScanCallback {

    LegacyScanner(y_2 engine, BluetoothAdapter adapter) {
        super(engine, adapter);
    }

    @Override
    protected boolean o() {
        // No scanner object is needed, so this always returns true.
        return true;
    }

    @Override
    @NonNull
    public ScannerType getType() {
        return ScannerType.LEGACY;
    }

    @Override
    protected void z() {
        // This object is the callback, so stopLeScan(this) removes the same registration.
        b.startLeScan(this);
    }

    @Override
    protected void A() {
        b.stopLeScan(this);
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        y(device, false, null, rssi, scanRecord);
    }
}

package cn.wandersnail.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class LeScanner extends d {
    private BluetoothLeScanner scanner;
    /**
     * One callback instance is reused so stopScan matches the registration made by startScan.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            w(result.getDevice(), result);
        }

        @Override
        public void onScanFailed(int errorCode) {
            l(false, null, false, 2,
                    "onScanFailed. errorCode = " + errorCode);
            g.a(6, 1, "onScanFailed. errorCode = " + errorCode);
            LeScanner.this.d(true);
        }
    };

    LeScanner(y_2 engine, BluetoothAdapter adapter) {
        super(engine, adapter);
    }

    private BluetoothLeScanner getScanner() {
        // Cached after the first non-null result; while the adapter returns null, it is retried on
        // later calls.
        if (scanner == null) {
            scanner = b.getBluetoothLeScanner();
        }
        return scanner;
    }

    @Override
    protected boolean o() {
        return getScanner() != null;
    }

    @Override
    @NonNull
    public ScannerType getType() {
        return ScannerType.LE;
    }

    @Override
    protected void z() {
        ScanSettings scanSettings = a.c;
        // Falls back to balanced scan mode when a.c holds no settings.
        if (scanSettings == null) {
            scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build();
        }
        scanner.startScan(a.f, scanSettings, scanCallback);
    }

    @Override
    protected void A() {
        // The scanner may never have been obtained, so stopping is skipped then.
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
    }
}

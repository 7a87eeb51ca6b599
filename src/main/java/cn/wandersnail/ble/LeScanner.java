/*
 * Scans with the Android 5.0+ BluetoothLeScanner and hands each ScanResult with its device to
 * parseScanResult. The scanner is fetched lazily from the adapter: isReady fetches it, while
 * performStartScan uses the cached field directly, so isReady must have returned true before a
 * start. The same ScanCallback instance is passed to both startScan and stopScan, and the platform
 * uses that instance to find which scan to stop.
 */
package cn.wandersnail.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import cn.wandersnail.ble.callback.ScanListener;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class LeScanner extends AbstractScanner {
    private BluetoothLeScanner scanner;
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            parseScanResult(result.getDevice(), result);
        }

        @Override
        public void onScanFailed(int errorCode) {
            // A failed scan is reported through handleScanCallback as ERROR_SCAN_FAILED with the
            // platform error code, then logged, and then the scan is stopped.
            handleScanCallback(false, null, false, ScanListener.ERROR_SCAN_FAILED,
                    "onScanFailed. errorCode = " + errorCode);
            logger.log(6, Logger.TYPE_SCAN_STATE, "onScanFailed. errorCode = " + errorCode);
            LeScanner.this.stopScan(true);
        }
    };

    LeScanner(EasyBLE engine, BluetoothAdapter adapter) {
        super(engine, adapter);
    }

    private BluetoothLeScanner getScanner() {
        // Cached after the first non-null result; a null result is fetched again on the next call.
        if (scanner == null) {
            scanner = bluetoothAdapter.getBluetoothLeScanner();
        }
        return scanner;
    }

    @Override
    protected boolean isReady() {
        return getScanner() != null;
    }

    @Override
    @NonNull
    public ScannerType getType() {
        return ScannerType.LE;
    }

    @Override
    protected void performStartScan() {
        ScanSettings scanSettings = configuration.scanSettings;
        // Falls back to balanced scan mode when the configuration holds no settings.
        if (scanSettings == null) {
            scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build();
        }
        scanner.startScan(configuration.filters, scanSettings, scanCallback);
    }

    @Override
    protected void performStopScan() {
        // Skips stopping when no scanner was ever obtained.
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
    }
}

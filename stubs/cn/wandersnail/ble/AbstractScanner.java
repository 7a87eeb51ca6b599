// Stand-in for EasyBLE (cn.wandersnail:easyble-x, not served): what LeScanner and LegacyScanner share. A scan
// checks permission and location, runs for the configured period, turns each found BluetoothDevice into a
// Device and reports to the scan listeners on the main thread.
package cn.wandersnail.ble;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.wandersnail.ble.callback.ScanListener;

@SuppressLint("MissingPermission")
abstract class AbstractScanner {
    final ScanConfiguration configuration;
    final BluetoothAdapter bluetoothAdapter;
    final Logger logger;
    private final EasyBLE easyBle;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean scanning;
    private final Runnable stopAtPeriodEnd = () -> stopScan(false);

    AbstractScanner(EasyBLE easyBle, BluetoothAdapter bluetoothAdapter) {
        this.easyBle = easyBle;
        this.bluetoothAdapter = bluetoothAdapter;
        this.configuration = easyBle.scanConfiguration;
        this.logger = easyBle.logger;
    }

    /** Whether the platform scanner can be had now. */
    protected abstract boolean isReady();

    protected abstract void performStartScan();

    protected abstract void performStopScan();

    @NonNull
    public abstract ScannerType getType();

    boolean isScanning() {
        return scanning;
    }

    void startScan(@NonNull Context context) {
        if (scanning) {
            return;
        }
        if (!hasScanPermission(context)) {
            handleScanCallback(false, null, false, ScanListener.ERROR_LACK_LOCATION_PERMISSION,
                    "Lack scan permission");
            return;
        }
        if (Build.VERSION.SDK_INT < 31 && !isLocationEnabled(context)) {
            handleScanCallback(false, null, false, ScanListener.ERROR_LOCATION_SERVICE_CLOSED,
                    "Location service is off");
            return;
        }
        if (!bluetoothAdapter.isEnabled() || !isReady()) {
            handleScanCallback(false, null, false, ScanListener.ERROR_SCAN_FAILED, "Scanner not ready");
            return;
        }
        scanning = true;
        handleScanCallback(true, null, false, -1, "");
        if (configuration.acceptSysConnectedDevice) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                for (BluetoothDevice device : manager.getConnectedDevices(BluetoothProfile.GATT)) {
                    parseScanResult(device, true, null, -120, null);
                }
            }
        }
        try {
            performStartScan();
        } catch (RuntimeException e) {
            scanning = false;
            handleScanCallback(false, null, false, ScanListener.ERROR_SCAN_FAILED, String.valueOf(e.getMessage()));
            return;
        }
        logger.log(4, Logger.TYPE_SCAN_STATE, getType() + " scan started");
        mainHandler.postDelayed(stopAtPeriodEnd, configuration.scanPeriodMillis);
    }

    /** Quietly: without telling the listeners that the scan stopped. */
    void stopScan(boolean quietly) {
        mainHandler.removeCallbacks(stopAtPeriodEnd);
        if (!scanning) {
            return;
        }
        scanning = false;
        try {
            performStopScan();
        } catch (RuntimeException e) {
            logger.log(6, Logger.TYPE_SCAN_STATE, "stop scan: " + e.getMessage());
        }
        if (!quietly) {
            handleScanCallback(false, null, false, -1, "");
        }
    }

    /**
     * Reports to the scan listeners on the main thread: a device when one is given, else an error when
     * errorCode is 0 or more, else the start or the stop of the scan.
     */
    void handleScanCallback(boolean start, @Nullable Device device, boolean isConnectedBySys, int errorCode,
                            @NonNull String errorMsg) {
        mainHandler.post(() -> {
            for (ScanListener listener : easyBle.scanListeners) {
                if (device != null) {
                    listener.onScanResult(device, isConnectedBySys);
                } else if (errorCode >= 0) {
                    listener.onScanError(errorCode, errorMsg);
                } else if (start) {
                    listener.onScanStart();
                } else {
                    listener.onScanStop();
                }
            }
        });
    }

    void parseScanResult(@NonNull BluetoothDevice device, @NonNull ScanResult result) {
        parseScanResult(device, false, result, result.getRssi(),
                result.getScanRecord() != null ? result.getScanRecord().getBytes() : null);
    }

    void parseScanResult(@NonNull BluetoothDevice device, boolean isConnectedBySys, @Nullable ScanResult result,
                         int rssi, @Nullable byte[] scanRecord) {
        if (!scanning && !isConnectedBySys) {
            return;
        }
        if (configuration.onlyAcceptBleDevice && device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
            return;
        }
        Device found = new Device(device);
        found.rssi = rssi;
        found.rawData = scanRecord;
        if (Build.VERSION.SDK_INT >= 21) {
            found.scanResult = result;
        }
        handleScanCallback(false, found, isConnectedBySys, -1, "");
    }

    private static boolean hasScanPermission(Context context) {
        String permission = Build.VERSION.SDK_INT >= 31 ? Manifest.permission.BLUETOOTH_SCAN
                : Build.VERSION.SDK_INT >= 29 ? Manifest.permission.ACCESS_FINE_LOCATION
                : Manifest.permission.ACCESS_COARSE_LOCATION;
        return Build.VERSION.SDK_INT < 23
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return manager.isLocationEnabled();
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}

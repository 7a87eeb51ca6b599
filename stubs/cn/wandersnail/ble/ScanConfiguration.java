// Stand-in for EasyBLE (cn.wandersnail:easyble-x, not served): the settings a scan runs with.
package cn.wandersnail.ble;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import java.util.List;

public class ScanConfiguration {
    int scanPeriodMillis = 10000;
    ScanSettings scanSettings;
    List<ScanFilter> filters;
    boolean onlyAcceptBleDevice;
    boolean acceptSysConnectedDevice;

    /** How long a scan runs before it stops by itself. */
    public ScanConfiguration setScanPeriodMillis(int scanPeriodMillis) {
        this.scanPeriodMillis = scanPeriodMillis;
        return this;
    }

    public ScanConfiguration setScanSettings(ScanSettings scanSettings) {
        this.scanSettings = scanSettings;
        return this;
    }

    public ScanConfiguration setFilters(List<ScanFilter> filters) {
        this.filters = filters;
        return this;
    }

    /** Drops classic-only devices from the results. */
    public ScanConfiguration setOnlyAcceptBleDevice(boolean onlyAcceptBleDevice) {
        this.onlyAcceptBleDevice = onlyAcceptBleDevice;
        return this;
    }

    /** Also reports the devices the system is already connected to when a scan starts. */
    public ScanConfiguration setAcceptSysConnectedDevice(boolean acceptSysConnectedDevice) {
        this.acceptSysConnectedDevice = acceptSysConnectedDevice;
        return this;
    }
}

// Stand-in for EasyBLE (cn.wandersnail:easyble-x, not served): which Android scanning API a scanner uses.
package cn.wandersnail.ble;

public enum ScannerType {
    /** BluetoothLeScanner, API 21 on */
    LE,
    /** BluetoothAdapter.startLeScan */
    LEGACY
}

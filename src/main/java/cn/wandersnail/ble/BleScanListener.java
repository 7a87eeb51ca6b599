/*
 * Declares a scan listener type that adds nothing to ScanListener.
 */
package cn.wandersnail.ble;

import cn.wandersnail.ble.callback.ScanListener;

public interface BleScanListener extends ScanListener {
}

package cn.wandersnail.ble;

import app.callback.BleControllerCallback;

public interface BleScanListener extends BleControllerCallback {
}

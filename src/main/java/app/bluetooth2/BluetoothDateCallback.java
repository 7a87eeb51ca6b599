/*
 * Declares a single callback that passes listeners the device and the Calendar its time was synced
 * to.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import java.util.Calendar;

/**
 * @description 蓝牙日期的同步回调
 */
public interface BluetoothDateCallback {

    void onTimeSynced(@NonNull BluetoothDevice device, @NonNull Calendar calendar);
}

/*
 * Declares callbacks for a device's time zone offset, given in minutes, and for a change in its
 * connection state.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * @description 蓝牙时区的同步回调
 */
public interface BluetoothOffsetCallback {

    /**
     * The allowed range of -720 to 840 minutes runs from -12 to +14 whole hours.
     */
    void onOffsetChanged(@NonNull BluetoothDevice device, @IntRange(from = -12 * 60, to = 14 * 60) int minutes);

    void onConnectionStateChanged(@NonNull BluetoothDevice device);
}

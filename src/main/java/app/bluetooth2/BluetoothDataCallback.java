/*
 * Declares the four notifications a Bluetooth source sends about a device: an index change, a
 * value change, a received packet with its index and mode, and a state change.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * @description 蓝牙数据回调
 */
public interface BluetoothDataCallback {

    /**
     * The index is annotated as never negative; 0 is the lowest allowed value.
     */
    void onIndexChanged(@NonNull BluetoothDevice device, @IntRange(from = 0) int index);

    void onValueChanged(@NonNull BluetoothDevice device, int value);

    void onPacketReceived(@NonNull BluetoothDevice device, int index, int mode);

    void onStateChanged(@NonNull BluetoothDevice device, int state);
}

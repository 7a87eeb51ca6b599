/*
 * Declares a listener called for each found Bluetooth device, passing its signal strength inside a
 * small immutable RssiInfo holder.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

public interface DeviceFoundListener {

    void onDeviceFound(@NonNull BluetoothDevice device, @NonNull RssiInfo rssi);

    class RssiInfo {

        public final int rssi;

        public RssiInfo(int rssi) {
            this.rssi = rssi;
        }
    }
}

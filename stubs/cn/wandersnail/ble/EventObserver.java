// Stand-in for EasyBLE (cn.wandersnail:easyble-x, not served): observer of adapter and connection events.
package cn.wandersnail.ble;

import androidx.annotation.NonNull;

public interface EventObserver {
    /** BluetoothAdapter.STATE_ON, STATE_OFF, ... */
    default void onBluetoothAdapterStateChanged(int state) {
    }

    default void onConnectionStateChanged(@NonNull Device device) {
    }
}

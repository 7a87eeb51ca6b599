package device.base;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * A device protocol: it turns the commands the app gives into frames for the host to write, and
 * the characteristic values the device sends into results for the host. A protocol overrides what
 * its device knows; the rest is ignored.
 */
public abstract class BaseBleDevice {
    protected BleDeviceHost host;

    /** command is an ordinal of the device type's command enum. */
    public void handleCommand(int command, Object data) {
    }

    public void handleCharacteristic(BluetoothGattCharacteristic characteristic) {
    }
}

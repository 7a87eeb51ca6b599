package device.base;

import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleDeviceStatus;

/**
 * What a device protocol asks of the device manager that owns the connection: writes, notifications
 * to switch on, and the results and states it decodes.
 */
public interface BleDeviceHost {

    void writeCommand(byte[] command, String characteristicUuid, BaseBleDevice sender);

    /** Writes to the device type's own write characteristic. */
    void writeDefaultCommand(byte[] command, BaseBleDevice sender);

    void enableNotification(String characteristicUuid, boolean enable, BaseBleDevice sender);

    /** dataType is an FBKResultType ordinal. */
    void onDataChanged(Object data, int dataType, BaseBleDevice sender);

    void onStatusChanged(FBKBleDeviceStatus status, BaseBleDevice sender);
}

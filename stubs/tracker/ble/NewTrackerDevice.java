// Stand-in for the FitBleKit SDK's protocol of the newer tracker (com.belnolix.fitblekit, not served; a device
// that isn't here): it decodes nothing and sends nothing, so the device manager's connection and
// notifications run for this type without results.
package tracker.ble;

import device.base.BaseBleDevice;
import device.base.BleDeviceHost;

public class NewTrackerDevice extends BaseBleDevice {

    public NewTrackerDevice(BleDeviceHost host) {
        this.host = host;
    }
}

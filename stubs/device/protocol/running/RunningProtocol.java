// Stand-in for the FitBleKit SDK's protocol of a running pod (com.belnolix.fitblekit, not served; a device
// that isn't here): it decodes nothing and sends nothing, so the device manager's connection and
// notifications run for this type without results.
package device.protocol.running;

import device.base.BaseBleDevice;
import device.base.BleDeviceHost;

public class RunningProtocol extends BaseBleDevice {

    public RunningProtocol(BleDeviceHost host) {
        this.host = host;
    }
}

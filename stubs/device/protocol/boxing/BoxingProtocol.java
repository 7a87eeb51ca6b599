// Stand-in for the FitBleKit SDK's protocol of a boxing glove (com.belnolix.fitblekit, not served; a device
// that isn't here): it decodes nothing and sends nothing, so the device manager's connection and
// notifications run for this type without results.
package device.protocol.boxing;

import device.base.BaseBleDevice;
import device.base.BleDeviceHost;

public class BoxingProtocol extends BaseBleDevice {

    public BoxingProtocol(BleDeviceHost host) {
        this.host = host;
    }
}

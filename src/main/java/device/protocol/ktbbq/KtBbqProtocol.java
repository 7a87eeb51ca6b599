package device.protocol.ktbbq;

import android.bluetooth.BluetoothGattCharacteristic;

import device.base.BaseBleDevice;
import device.base.BleDeviceHost;
import device.bbq.BbqDataParser;

/**
 * A barbecue thermometer: its notifications go through BbqDataParser, and each decoded reply goes
 * to the host with its FBKKTBBQResultEnum ordinal as the data type.
 */
public class KtBbqProtocol extends BaseBleDevice {
    private final BbqDataParser parser;

    public KtBbqProtocol(BleDeviceHost host) {
        this.host = host;
        this.parser = new BbqDataParser((result, mode, instance) ->
                KtBbqProtocol.this.host.onDataChanged(result, mode.ordinal(), KtBbqProtocol.this));
    }

    @Override
    public void handleCharacteristic(BluetoothGattCharacteristic characteristic) {
        parser.parseCharacteristic(characteristic);
    }
}

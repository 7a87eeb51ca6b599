/*
 * Bridges an Android BLE connection and a protocol object chosen per device type. setDeviceType
 * picks the protocol and must run before any data arrives, since incoming characteristic data and
 * the power calibration request both call into it. Raw events from BleManager reach bleListener,
 * which enables notifications on connect, parses device-info replies and hands every
 * characteristic to the protocol. The protocol talks back through protocolListener: its writes go
 * to BleManager, and its data and status go to the app's DeviceCallback. The connected flag is set
 * from status changes and gates sendMessage and most sendCommand calls.
 */
package device.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import app.ble.BleCallback;
import app.ble.BleManager;
import app.ble.gatt.GattUuids;
import device.base.BaseBleDevice;
import device.base.BleDeviceHost;
import device.protocol.armband.ArmBandProtocol;
import device.protocol.bike.BikeProtocol;
import device.protocol.boxing.BoxingProtocol;
import device.protocol.cadence.CadenceProtocol;
import db.EcgProtocolHandler;
import device.protocol.fight.FightProtocol;
import device.protocol.hubconfig.HubConfigProtocol;
import device.protocol.kettlebell.KettleBellProtocol;
import device.protocol.ktbbq.KtBbqProtocol;
import device.protocol.power.PowerProtocol;
import device.protocol.running.RunningProtocol;
import device.protocol.scale.ScaleProtocol;
import device.protocol.skipping.SkippingProtocol;
import device.protocol.trider.TriderProtocol;
import ble.tracker.OldTrackerHandler;
import tracker.ble.NewTrackerDevice;

import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleDeviceStatus;
import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleDeviceType;
import com.belnolix.fitblekit.Protocol.Power.PowerCmdNumber;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Core business class for managing Bluetooth devices, responsible for connecting to and operating peripherals
 */
public class BleDeviceManager {

    /**
     * True while the last reported status is BleConnected, Blesynchronizing or BleSyncOver; it is
     * written from the BLE status callback and read by sendMessage and sendCommand.
     */
    private Boolean connected = false;
    private BleManager bleConnector;
    /**
     * Chosen in setDeviceType; it stays null until then, and a type that setDeviceType does not
     * list leaves it unchanged.
     */
    private BaseBleDevice protocol;
    private DeviceCallback callback;
    /**
     * Decides which notifications are enabled on connect and which UUID writeDefaultCommand uses.
     */
    private FBKBleDeviceType deviceType;
    private CommandBuilder commandBuilder = new CommandBuilder();
    private DeviceInfoParser infoParser = new DeviceInfoParser();

    public BleDeviceManager(Context context, DeviceCallback listener) {
        // bleListener is a field initializer, and Java runs those before the constructor body, so
        // it is already built when it is passed here.
        bleConnector = new BleManager(context, bleListener);
        callback = listener;
    }

    /**
     * Core communication listener, responsible for conversation between manager and protocol object
     * Collects incoming data from device and forwards commands to device
     */
    private BleDeviceHost protocolListener = new BleDeviceHost() {
        // Every method here ignores the sender; there is one protocol per manager, so its events
        // are reported to the app with this manager as the source.
        @Override
        public void writeCommand(byte[] command, String characteristicUuid, BaseBleDevice sender) {
            bleConnector.writeCommand(characteristicUuid, command);
        }

        @Override
        public void onDataChanged(Object data, int dataType, BaseBleDevice sender) {
            callback.onDataChanged(data, dataType, BleDeviceManager.this);
        }

        @Override
        public void onStatusChanged(FBKBleDeviceStatus status, BaseBleDevice sender) {
            callback.onStatusChanged(status, BleDeviceManager.this);
        }

        @Override
        public void enableNotification(String characteristicUuid, boolean enable, BaseBleDevice sender) {
            bleConnector.enableNotification(characteristicUuid, enable);
        }

        @Override
        public void writeDefaultCommand(byte[] command, BaseBleDevice sender) {
            // Unlike writeCommand, the protocol gives no UUID here, so one is looked up from the
            // current deviceType, with true passed as the second argument.
            GattUuids uuidHandler = new GattUuids();
            String uuid = uuidHandler.getUuid(deviceType, true);
            bleConnector.writeCommand(uuid, command);
        }
    };

    /**
     * BLE callback listener, responsible for data reception, BLE state tracking, etc.
     */
    private BleCallback bleListener = new BleCallback() {
        @Override
        public void onServicesDiscovered(List<BluetoothGattCharacteristic> serviceList, BleManager sender) {
            callback.onServicesDiscovered(serviceList, BleDeviceManager.this);
        }

        @Override
        public void onCharacteristicData(BluetoothGattCharacteristic characteristic, BleManager sender) {
            // Only values on the tracker notify characteristic are tried as device-info replies
            // (MAC, versions, customer name); parse returns null for other frames, and nothing is
            // reported for them.
            UUID notifyUuid = UUID.fromString(GattUuids.trackerNotifyUuid);

            if (characteristic.getUuid().equals(notifyUuid)) {
                byte[] data = characteristic.getValue();
                Map<String, String> info = infoParser.parse(data);
                if (info != null) {
                    callback.onDeviceInfoReceived(info, BleDeviceManager.this);
                }
            }

            // Every characteristic also goes to the protocol, including one just parsed as device
            // info, so setDeviceType must have run before data arrives; otherwise protocol is null
            // here.
            protocol.handleCharacteristic(characteristic);
        }

        @Override
        public void onLog(String log, BleManager sender) {
            // Log lines from BleManager reach the app as notices and its errors as info, not
            // through DeviceCallback.onError, which this class uses for its own disconnected-state
            // messages.
            callback.onNotice(log, BleDeviceManager.this);
        }

        @Override
        public void onError(String error, BleManager sender) {
            callback.onInfo(error, BleDeviceManager.this);
        }

        @Override
        public void onStatusChanged(FBKBleDeviceStatus status, BleManager sender) {
            // Recomputed for every status, so a disconnect or any other status clears the flag.
            connected = isConnectedStatus(status);

            // On a fresh connection, the notifications each device type uses are turned on before
            // the app is told of the new status.
            if (status == FBKBleDeviceStatus.BleConnected) {
                if (deviceType == FBKBleDeviceType.BleCadence) {
                    bleConnector.enableNotification(GattUuids.cscMeasurementUuid, true);
                } else if (deviceType == FBKBleDeviceType.BleSkipping) {
                    bleConnector.enableNotification(GattUuids.skippingWriteUuid, true);
                } else if (deviceType == FBKBleDeviceType.BleOldTracker) {
                    bleConnector.enableNotification(GattUuids.fd17ServiceUuid, true);
                    bleConnector.enableNotification(GattUuids.scaleAltUuid, true);
                    bleConnector.enableNotification(GattUuids.oldTrackerWriteUuid, true);
                } else if (deviceType == FBKBleDeviceType.BleHeartRate) {
                    bleConnector.enableNotification(GattUuids.heartRateMeasurementUuid, true);
                    bleConnector.enableNotification(GattUuids.oldTrackerWriteUuid, true);
                } else if (deviceType == FBKBleDeviceType.BleKTBBQ) {
                    bleConnector.enableNotification(GattUuids.ktbbqWriteUuid, true);
                } else if (deviceType == FBKBleDeviceType.BleArmBand) {
                    bleConnector.enableNotification(GattUuids.heartRateMeasurementUuid, true);
                    bleConnector.enableNotification(GattUuids.defaultWriteUuid, true);
                    bleConnector.enableNotification(GattUuids.customNotifyUuid, true);
                } else if (deviceType == FBKBleDeviceType.BlePower) {
                    bleConnector.enableNotification(GattUuids.powerMeasurementUuid, true);
                    bleConnector.enableNotification(GattUuids.powerControlPointUuid, true);
                } else if (deviceType == FBKBleDeviceType.BleBoxing) {
                    bleConnector.enableNotification(GattUuids.heartRateMeasurementUuid, true);
                    bleConnector.enableNotification(GattUuids.defaultWriteUuid, true);
                    bleConnector.enableNotification(GattUuids.fd0dServiceUuid, true);
                } else if (deviceType == FBKBleDeviceType.BleECG) {
                    bleConnector.enableNotification(GattUuids.heartRateMeasurementUuid, true);
                    bleConnector.enableNotification(GattUuids.fd19ServiceUuid, true);
                } else if (deviceType == FBKBleDeviceType.BleFunction) {
                    bleConnector.enableNotification(GattUuids.heartRateMeasurementUuid, true);
                } else if (deviceType == FBKBleDeviceType.BleRunning) {
                    bleConnector.enableNotification(GattUuids.runningSpeedMeasurementUuid, true);
                } else if (deviceType == FBKBleDeviceType.BleDeviceFight) {
                    bleConnector.enableNotification(GattUuids.fightServiceUuid, true);
                } else if (deviceType != FBKBleDeviceType.BleDeviceTrider) {
                    bleConnector.enableNotification(GattUuids.heartRateMeasurementUuid, true);
                    bleConnector.enableNotification(GattUuids.defaultWriteUuid, true);
                }

                // Enabled for every type, so device-info replies can reach the parser in
                // onCharacteristicData.
                bleConnector.enableNotification(GattUuids.trackerNotifyUuid, true);

                if (deviceType == FBKBleDeviceType.BlePower) {
                    // A power meter is asked for calibration data right after connecting, by that
                    // command's ordinal with an empty parameter.
                    int cmdIndex = PowerCmdNumber.GetCalibrationData.ordinal();
                    protocol.handleCommand(cmdIndex, "");
                }
            }

            // Forwarded after the setup above, for every status, whether connected or not.
            callback.onStatusChanged(status, BleDeviceManager.this);
        }
    };

    private boolean isConnectedStatus(FBKBleDeviceStatus status) {
        return status == FBKBleDeviceStatus.BleConnected
                || status == FBKBleDeviceStatus.Blesynchronizing
                || status == FBKBleDeviceStatus.BleSyncOver;
    }

    /**
     * Connect to Bluetooth device
     */
    public void connect(BluetoothDevice device) {
        bleConnector.connect(device);
    }

    public void startScan() {
        // Passes the same flag as disconnect(), so here it has the same effect as disconnect.
        bleConnector.disconnect(true);
    }

    /**
     * Request customer name
     */
    public void requestCustomerName() {
        byte[] command = commandBuilder.customerNameCommand();
        // Written to the ECG notify UUID whether or not connected is set; a reply with code 0x82
        // on the tracker notify characteristic is decoded into customerName.
        bleConnector.writeCommand(GattUuids.ecgNotifyUuid, command);
    }

    /**
     * Get MAC address
     */
    public void requestMacAddress() {
        byte[] command = commandBuilder.macCommand();
        // A reply with code 0x80 yields macString and OTAMacString.
        bleConnector.writeCommand(GattUuids.ecgNotifyUuid, command);
    }

    /**
     * Get version information
     */
    public void requestVersion() {
        byte[] command = commandBuilder.versionCommand();
        // A reply with code 0x81 yields the hardware, firmware and software version strings.
        bleConnector.writeCommand(GattUuids.ecgNotifyUuid, command);
    }

    /**
     * Send command to Bluetooth peripheral
     */
    public void sendMessage(String jsonMessage) {
        // The JSON string goes to BleManager.read, not to the protocol; while disconnected, the
        // app gets onError instead.
        if (!connected) {
            callback.onError("Bluetooth is disconnected", BleDeviceManager.this);
        } else {
            bleConnector.read(jsonMessage);
        }
    }

    /**
     * Send command to Bluetooth peripheral
     */
    public void sendCommand(int cmdIndex, Object param) {
        // When connected, each command goes to the protocol, which writes back through
        // protocolListener.
        if (connected) {
            protocol.handleCommand(cmdIndex, param);
        } else if ((deviceType == FBKBleDeviceType.BleOldTracker)
                || (deviceType == FBKBleDeviceType.BlePower)
                || (deviceType == FBKBleDeviceType.BleECG)) {
            // Old tracker, power and ECG protocols still receive commands while disconnected; all
            // other types, and an unset type, get onError instead.
            protocol.handleCommand(cmdIndex, param);
        } else {
            callback.onError("Bluetooth is disconnected", BleDeviceManager.this);
        }
    }

    public void disconnect() {
        bleConnector.disconnect(true);
    }

    /**
     * Set device type
     */
    public void setDeviceType(FBKBleDeviceType deviceType) {
        this.deviceType = deviceType;
        // BleManager is told the type as well, before the protocol is replaced.
        bleConnector.setDeviceType(deviceType);

        // Each call creates a new protocol instance. BleOldTracker and BleHeartRate both use
        // OldTrackerHandler, and BleECG and BleFunction both use EcgProtocolHandler.
        if (deviceType == FBKBleDeviceType.BleNewTracker) {
            protocol = new NewTrackerDevice(protocolListener);
        } else if (deviceType == FBKBleDeviceType.BleNewScale) {
            protocol = new ScaleProtocol(protocolListener);
        } else if (deviceType == FBKBleDeviceType.BleBikeComputer) {
            protocol = new BikeProtocol(protocolListener);
        } else if (deviceType == FBKBleDeviceType.BleArmBand) {
            protocol = new ArmBandProtocol(protocolListener);
        } else if (deviceType == FBKBleDeviceType.BleKettleBell) {
            protocol = new KettleBellProtocol(protocolListener);
        } else if (deviceType == FBKBleDeviceType.BleHubConfig) {
            protocol = new HubConfigProtocol(protocolListener);
        } else if (deviceType == FBKBleDeviceType.BleBoxing) {
            protocol = new BoxingProtocol(protocolListener);
        } else if (deviceType == FBKBleDeviceType.BleCadence) {
            protocol = new CadenceProtocol(protocolListener);
        } else if (deviceType == FBKBleDeviceType.BleSkipping) {
            protocol = new SkippingProtocol(protocolListener);
        } else if (deviceType == FBKBleDeviceType.BleOldTracker) {
            protocol = new OldTrackerHandler(protocolListener);
        } else if (deviceType == FBKBleDeviceType.BleHeartRate) {
            protocol = new OldTrackerHandler(protocolListener);
        } else if (deviceType == FBKBleDeviceType.BleKTBBQ) {
            protocol = new KtBbqProtocol(protocolListener);
        } else if (deviceType == FBKBleDeviceType.BlePower) {
            protocol = new PowerProtocol(protocolListener);
        } else if (deviceType == FBKBleDeviceType.BleECG) {
            protocol = new EcgProtocolHandler(protocolListener);
        } else if (deviceType == FBKBleDeviceType.BleFunction) {
            protocol = new EcgProtocolHandler(protocolListener);
        } else if (deviceType == FBKBleDeviceType.BleRunning) {
            protocol = new RunningProtocol(protocolListener);
        } else if (deviceType == FBKBleDeviceType.BleDeviceFight) {
            protocol = new FightProtocol(protocolListener);
        } else if (deviceType == FBKBleDeviceType.BleDeviceTrider) {
            protocol = new TriderProtocol(protocolListener);
        }
    }

    /**
     * Release resources
     */
    public void release() {
        // Only unregisters BleManager's receiver; no disconnect is issued here.
        bleConnector.unregisterReceiver();
    }
}

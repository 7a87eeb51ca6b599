/*
 * Decodes notifications from an ECG armband and from a heart-rate characteristic, and encodes
 * outgoing color and switch commands. handleCharacteristic picks one of three parsers by
 * characteristic UUID. Each parser builds a result, either a map or a boolean, and passes it to
 * host.onDataChanged with an FBKResultType ordinal. handleCommand turns an action ordinal into an
 * ECGCmdNumber, encodes it with EcgCommandEncoder and writes the bytes through
 * host.writeDefaultCommand. The host set in the constructor is shared by every path.
 */
package db;

import android.bluetooth.BluetoothGattCharacteristic;

import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKResultType;
import com.belnolix.fitblekit.Protocol.ECG.Command.ECGShowColor;
import com.belnolix.fitblekit.Protocol.ECG.ECGCmdNumber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import command.EcgCommandEncoder;
import device.base.BaseBleDevice;
import device.base.BleDeviceHost;
import app.ble.gatt.GattUuids;
import app.temperature.BleUtils;

public class EcgProtocolHandler extends BaseBleDevice {
    /**
     * Used only by handleCommand to build outgoing command bytes.
     */
    private EcgCommandEncoder encoder = new EcgCommandEncoder();



    /**
     * Every parse and command path calls host, so the host passed here must be usable before any
     * notification arrives.
     */
    public EcgProtocolHandler(BleDeviceHost host) {
        super.host = host;
    }

    /**
     * Needs at least two bytes: byte 0 is reported as dataLength and byte 1 as heartRate. Both
     * timestamps come from the phone clock at parse time, not from the payload.
     */
    private void parseRealTimeHeartRate(byte[] data) {
        Map<String, Object> map = new HashMap<>();

        int hrData = data[0] & 0xFF;
        int heartRate = data[1] & 0xFF; // 心率值

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeStamps = System.currentTimeMillis() / 1000;
        String createTime = format.format(new Date());

        // Little-endian 16-bit RR intervals following the two header bytes
        List<String> predictionStr = new ArrayList<>();
        // Pairs are read only when the total length is even and above two, so an odd-length packet
        // drops all intervals. Example: 04 48 20 03 gives heartRate 72 and interval (0x03 << 8) +
        // 0x20 = 800.
        if (data.length > 2 && data.length % 2 == 0) {
            for (int i = 2; i < data.length; i++) {
                if (i % 2 ==0) {
                    int interval = data[i] & 0xFF;
                    int lengthData = data[i + 1] & 0xFF;
                    int length = (lengthData << 8) + interval;
                    predictionStr.add(String.valueOf(length));
                }
            }
        }
        // The interval key is absent when no pair was read.
        if (predictionStr.size() > 0) {
            map.put("interval", predictionStr);
        }
        map.put("timeStamps", String.valueOf(timeStamps));
        map.put("createTime", createTime);
        map.put("dataLength", String.valueOf(hrData));
        map.put("heartRate", String.valueOf(heartRate));

        host.onDataChanged(map, FBKResultType.FBKECGResultRealHR.ordinal(), this);
    }

    /**
     * Dispatches on byte 0: A2, A3 and A4 carry ECG samples, and D2 carries the color state. Any
     * other first byte is ignored.
     */
    private void parseArmBandEcg(byte[] data) {
        if ((data[0] & 0xFF) == 0xA2) {
            // The last byte must equal the low eight bits of the sum of all earlier bytes, or the
            // packet is dropped with no callback. Example: A2 03 A5 passes because A2 + 03 = A5.
            int checkData = data[data.length - 1] & 0xFF;
            int checkSum = 0;
            for (int i = 0; i < data.length - 1; i++) {
                checkSum += data[i] & 0xFF;
            }
            if (checkData != (checkSum % 0x100)) {
                return;
            }

            List<String> ecgData = new ArrayList<>();
            int lengthData = data[1] & 0xFF;
            int length = lengthData;
            // The declared length byte is used only when it matches the array size, so loop bounds
            // always follow the real data.
            if (lengthData != data.length) {
                length = data.length;
            }

            // A2 samples start at index 2 and use even indexes. The i < length - 2 test keeps each
            // pair clear of the checksum byte. Example: a 7-byte packet yields samples from
            // indexes 2 and 4.
            for (int i = 2; i < length - 1; i++) {
                if (i % 2 != 0) {
                    continue;
                }

                if (i < length - 2) {
                    int ecgVoltage = data[i] & 0xFF;
                    int ecgVoltageCentre = data[i + 1] & 0xFF;
                    ecgVoltage = (ecgVoltage << 8) + ecgVoltageCentre;
                    // Big-endian pair folded to a signed value. For example, FF FE gives 65534 -
                    // 65536 = -2.
                    if (ecgVoltage > 0x7FFF) {
                        ecgVoltage = ecgVoltage - 0x10000;
                    }

                    String ecgValue = String.valueOf(ecgVoltage);
                    ecgData.add(ecgValue);
                }
            }
            Map<String, Object> map = new HashMap<>();
            map.put("ECG", ecgData);
            // A2 packets have no sequence byte, so sortNo is fixed at 0.
            map.put("sortNo", 0);

            host.onDataChanged(map, FBKResultType.FBKArmBandResultECG.ordinal(), this);
        } else if ((data[0] & 0xFF) == 0xA3) {
            int checkData = data[data.length - 1] & 0xFF;
            int checkSum = 0;
            for (int i = 0; i < data.length - 1; i++) {
                checkSum += data[i] & 0xFF;
            }
            if (checkData != (checkSum % 0x100)) {
                return;
            }

            List<String> ecgData = new ArrayList<>();
            int lengthData = data[1] & 0xFF;
            int length = lengthData;
            if (lengthData != data.length) {
                length = data.length;
            }
            // In A3 packets byte 2 is the sequence number, which shifts the samples to start at
            // odd index 3.
            int number = data[2] & 0xFF;

            for (int i = 3; i < length - 1; i++) {
                if (i % 2 == 1) {
                    if (i < length - 2) {
                        int ecgVoltage = data[i] & 0xFF;
                        int ecgVoltageCentre = data[i + 1] & 0xFF;
                        ecgVoltage = (ecgVoltage << 8) + ecgVoltageCentre;
                        if (ecgVoltage > 0x7FFF) {
                            ecgVoltage = ecgVoltage - 0x10000;
                        }

                        String ecgValue = String.valueOf(ecgVoltage);
                        ecgData.add(ecgValue);
                    }
                }
            }
            Map<String, Object> map = new HashMap<>();
            map.put("ECG", ecgData);
            map.put("sortNo", number);

            host.onDataChanged(map, FBKResultType.FBKArmBandResultECG.ordinal(), this);
        } else if ((data[0] & 0xFF) == 0xA4) {
            // A4 packets skip the checksum test. Otherwise they share the A3 layout, apart from
            // the masking below.
            List<String> ecgData = new ArrayList<>();
            int lengthData = data[1] & 0xFF;
            int length = lengthData;
            if (lengthData != data.length) {
                length = data.length;
            }
            int number = data[2] & 0xFF;

            // Samples are XOR-masked with (length ^ sequence number)
            int hash = length ^ number;
            // The mask uses the resolved length, not the raw byte. Example: length 9 and number 2
            // give hash 0x0B, so a received 0x0B becomes 0x00 before the pair is combined.
            for (int i = 3; i < length - 1; i++) {
                if (i % 2 == 1) {
                    if (i < length - 2) {
                        int ecgVoltage = (data[i] & 0xFF) ^ hash;
                        int ecgVoltageCentre = (data[i + 1] & 0xFF) ^ hash;
                        ecgVoltage = (ecgVoltage << 8) + ecgVoltageCentre;
                        if (ecgVoltage > 0x7FFF) {
                            ecgVoltage = ecgVoltage - 0x10000;
                        }

                        String ecgValue = String.valueOf(ecgVoltage);
                        ecgData.add(ecgValue);
                    }
                }
            }
            Map<String, Object> map = new HashMap<>();
            map.put("ECG", ecgData);
            map.put("sortNo", number);

            host.onDataChanged(map, FBKResultType.FBKArmBandResultECG.ordinal(), this);
        } else if ((data[0] & 0xFF) == 0xD2) {
            // Only the subcommand 0x14 in byte 2 is handled. Byte 3 equal to 1 means on, and any
            // other value reports off.
            if ((data[2] & 0xFF) == 0x14) {
                boolean isOn = (data[3] & 0xFF) == 1;
                host.onDataChanged(isOn, FBKResultType.FBKArmBandResultECGColor.ordinal(), this);
            }
        }
    }

    /**
     * Reports only a valid C2 packet whose byte 2 is 1, and then always as true. Other values
     * produce no callback.
     */
    private void parseSwitchStatus(byte[] data) {
        if ((data[0] & 0xFF) == 0xC2) {
            int checkData = data[data.length - 1] & 0xFF;
            int checkSum = 0;
            for (int i = 0; i < data.length - 1; i++) {
                checkSum += data[i] & 0xFF;
            }
            if (checkData != (checkSum % 0x100)) {
                return;
            }

            if ((data[2] & 0xFF) == 1) {
                host.onDataChanged(true, FBKResultType.FBKArmBandResultECGSwitch.ordinal(), this);
            }
        }
    }

    @Override
    public void handleCommand(int action, Object object) {
        // Base handling runs first, then the ECG-specific encoding.
        super.handleCommand(action, object);
        // The action is an index into ECGCmdNumber.values(), so an out-of-range value throws. The
        // object must be an ECGShowColor for ECGSetColor, or a non-null Boolean for ECGSendSwitch,
        // or the cast or unboxing throws. Any other action writes nothing.
        ECGCmdNumber actionE = ECGCmdNumber.values()[action];
        if (actionE == ECGCmdNumber.ECGSetColor) {
            ECGShowColor help = (ECGShowColor) object;
            byte[] bytes = encoder.encodeShowColor(help);
            host.writeDefaultCommand(bytes,this);
        } else if (actionE == ECGCmdNumber.ECGSendSwitch) {
            boolean isOpen = (boolean) object;
            byte[] bytes = encoder.encodeSwitch(isOpen);
            host.writeDefaultCommand(bytes, this);
        }
    }

    @Override
    public void handleCharacteristic(BluetoothGattCharacteristic characteristic) {
        super.handleCharacteristic(characteristic);

        // Routing is by exact UUID match against the GattUuids constants. A characteristic that
        // matches none of them gets only the base handling.
        if (BleUtils.isSameUuid(characteristic.getUuid(), GattUuids.fd19ServiceUuid)) {
            parseArmBandEcg(characteristic.getValue());
        } else if (BleUtils.isSameUuid(characteristic.getUuid(), GattUuids.trackerNotifyUuid)) {
            parseSwitchStatus(characteristic.getValue());
        } else if (BleUtils.isSameUuid(characteristic.getUuid(), GattUuids.heartRateMeasurementUuid)) {
            parseRealTimeHeartRate(characteristic.getValue());
        }
    }
}

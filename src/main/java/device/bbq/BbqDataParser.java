/*
 * Decodes byte payloads read from BLE characteristics into result objects and hands each one to a
 * ResultCallback, together with a FBKKTBBQResultEnum naming its kind and the parser itself.
 * parseCharacteristic routes by characteristic UUID. Frames from ktbbqWriteUuid are
 * checksum-verified and dispatched on their first byte, producing either a BbqRecord or, for
 * command 7, a map of six records plus a power byte. Frames from trackerWriteUuid go to
 * parseFrame, which reads MAC-address and version frames. The parser holds no state besides the
 * callback, and a frame that fails its checks or carries an unhandled command produces no
 * callback.
 */
package device.bbq;

import android.bluetooth.BluetoothGattCharacteristic;

import com.belnolix.fitblekit.Protocol.KTBBQ.Analytical.FBKKTBBQResultEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ble.gatt.GattUuids;
import app.temperature.BleUtils;
import device.model.BbqRecord;

public class BbqDataParser {

    /**
     * Set once in the constructor and invoked without a null check, so it must be non-null before
     * any frame is successfully decoded.
     */
    private ResultCallback callback;

    public BbqDataParser(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Handles only frames whose first byte, read unsigned, is 210 (0xD2), taking the command from
     * byte 2; bytes 1 and 3 are not read, and other commands are ignored.
     */
    public void parseFrame(byte[] reading) {
        if ((reading[0] & 0xFF) == 210) {
            int command = (reading[2] & 0xFF);
            if (command == 128) {
                // Needs at least 11 bytes so that bytes 4 through 9, the six address bytes, all
                // exist; shorter frames emit nothing.
                if (reading.length > 10) {
                    String macAndMac = "";
                    String newMac = "";
                    // Builds two hex strings in the same pass that differ only in the last byte,
                    // which newMac increments. For example, a last byte of 0x3f gives "3f" in
                    // macAndMac and "40" in newMac.
                    for (int i = 4; i < 10; i++) {
                        int macNum = reading[i] & 0xFF;
                        String macString = Integer.toHexString(macNum & 0xFF);
                        // Pads to two digits so every byte takes exactly two characters, e.g. 0x0a
                        // becomes "a" and then "0a".
                        if (macString.length() == 1) {
                            macString = "0" + macString;
                        }
                        macAndMac += macString;
                        if (i == 9) {
                            // 0xff wraps to 0x00 with no carry into byte 8, so ...12ff becomes
                            // ...1200.
                            if (macNum == 0xff) {
                                macNum = 0x00;
                            } else {
                                macNum += 0x01;
                            }
                            macString = Integer.toHexString(macNum & 0xFF);
                            if (macString.length() == 1) {
                                macString = "0" + macString;
                            }
                            newMac += macString;
                        } else {
                            newMac += macString;
                        }
                    }

                    Map<String, Object> map = new HashMap<>();
                    map.put("macString", macAndMac);
                    map.put("OTAMacString", newMac);
                    // Consumers read the two strings from the map under the keys "macString" and
                    // "OTAMacString".
                    callback.onResult(map, FBKKTBBQResultEnum.BBQDeviceMac, this);
                }
            } else if (command == 129) {
                // Needs bytes 4 through 12: three triples of unsigned bytes.
                if (reading.length > 12) {
                    Map<String, Object> map = new HashMap<>();
                    for (int j = 0; j < 3; j++) {
                        // Triples start at bytes 4, 7 and 10 for the hardware, firmware and
                        // software versions; bytes 1, 2, 3 become "V1.2.3".
                        int index = j * 3 + 4;
                        int num1 = reading[index + 0] & 0xFF;
                        int num2 = reading[index + 1] & 0xFF;
                        int num3 = reading[index + 2] & 0xFF;
                        String versionString = "V" + String.valueOf(num1) + "." + String.valueOf(num2) + "." + String.valueOf(num3);

                        if (j == 0) {
                            map.put("hardwareVersion", versionString);
                        } else if (j == 1) {
                            map.put("firmwareVersion", versionString);
                        } else if (j == 2) {
                            map.put("softwareVersion", versionString);
                        }
                    }
                    callback.onResult(map, FBKKTBBQResultEnum.BBQDeviceVersion, this);
                }
            }
        }
    }

    /**
     * For ktbbqWriteUuid frames, each response fills channel, power status and value from the
     * bytes it carries and puts -1 in any field it lacks, so consumers must treat -1 as "not
     * present".
     */
    public void parseCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (BleUtils.isSameUuid(characteristic.getUuid(), GattUuids.ktbbqWriteUuid)) {
            // BBQ
            byte[] value = characteristic.getValue();
            // The last byte must equal the sum of all earlier unsigned bytes mod 256; for payload
            // 0x02 0x01 0x01, the sum is 4, so the frame must end in 0x04.
            int realcheckSum = value[value.length - 1] & 0xFF;
            int checkSum = 0;
            for (int i = 0; i < value.length - 1; i++) {
                int checkNum = value[i] & 0xFF;
                checkSum += checkNum;
            }
            // A frame failing this check is dropped silently, with no callback of any kind.
            if (realcheckSum != (checkSum % 256)) {
                // check false
            } else {
                int cmd = value[0] & 0xFF;
                if (cmd == 2) {
                    // 2 设置探头温报警请求
                    int index1 = value[1] & 0xFF;
                    int index2 = value[2] & 0xFF;
                    BbqRecord temModel = new BbqRecord();
                    temModel.setChannel(index1);
                    temModel.setPowerStatus(-1);
                    temModel.setValue(-1);
                    temModel.setSuccess(true);
                    // Byte 2 reports the outcome: zero marks the acknowledgement as failed, and
                    // any other value leaves it successful.
                    if (index2 == 0) {
                        temModel.setSuccess(false);
                    }
                    temModel.setValid(true);
                    temModel.setResultType(FBKKTBBQResultEnum.BBQTemAck);
                    callback.onResult(temModel, FBKKTBBQResultEnum.BBQTemAck, this);
                } else if (cmd == 4) {
                    // 4 设置采样间隔请求
                    int index1 = value[1] & 0xFF;
                    BbqRecord temModel = new BbqRecord();
                    temModel.setChannel(index1);
                    temModel.setPowerStatus(-1);
                    temModel.setValue(-1);
                    temModel.setSuccess(true);
                    temModel.setValid(true);
                    temModel.setResultType(FBKKTBBQResultEnum.BBQTimeAck);
                    callback.onResult(temModel, FBKKTBBQResultEnum.BBQTimeAck, this);
                } else if (cmd == 6) {
                    // 6 设置温度单位请求
                    int index1 = value[1] & 0xFF;
                    BbqRecord temModel = new BbqRecord();
                    temModel.setChannel(index1);
                    temModel.setPowerStatus(-1);
                    temModel.setValue(-1);
                    temModel.setSuccess(true);
                    temModel.setValid(true);
                    temModel.setResultType(FBKKTBBQResultEnum.BBQUnitAck);
                    callback.onResult(temModel, FBKKTBBQResultEnum.BBQUnitAck, this);
                } else if (cmd == 9) {
                    // 9 获取温度单位请求
                    int index1 = value[1] & 0xFF;
                    int index2 = value[2] & 0xFF;
                    BbqRecord temModel = new BbqRecord();
                    temModel.setChannel(index1);
                    temModel.setPowerStatus(-1);
                    // Value holds the raw unit code from byte 2, with no mapping applied.
                    temModel.setValue(index2);
                    temModel.setSuccess(true);
                    temModel.setValid(true);
                    temModel.setResultType(FBKKTBBQResultEnum.BBQGetUnit);
                    callback.onResult(temModel, FBKKTBBQResultEnum.BBQGetUnit, this);
                } else if (cmd == 11) {
                    // 11 获取探头温请求
                    int index1 = value[1] & 0xFF;
                    int index2 = value[2] & 0xFF;
                    int tem1 = value[3] & 0xFF;
                    int tem2 = value[4] & 0xFF;
                    // Bytes 3 and 4 form a big-endian two's-complement 16-bit number; 0xFF 0x38
                    // gives 65336, which becomes 65336 - 65536 = -200.
                    int tem = (tem1 << 8) + tem2;
                    if (tem >= 32768) {
                        tem = tem - 65536;
                    }
                    BbqRecord temModel = new BbqRecord();
                    temModel.setChannel(index1);
                    temModel.setPowerStatus(-1);
                    temModel.setValue(tem);
                    temModel.setSuccess(true);
                    if (index2 == 0) {
                        temModel.setSuccess(false);
                    }
                    temModel.setValid(true);
                    temModel.setResultType(FBKKTBBQResultEnum.BBQGetTem);
                    callback.onResult(temModel, FBKKTBBQResultEnum.BBQGetTem, this);
                } else if (cmd == 13) {
                    // 13 删除探头温报警请求
                    int index1 = value[1] & 0xFF;
                    int index2 = value[2] & 0xFF;
                    BbqRecord temModel = new BbqRecord();
                    temModel.setChannel(index1);
                    temModel.setPowerStatus(-1);
                    temModel.setValue(-1);
                    temModel.setSuccess(true);
                    if (index2 == 0) {
                        temModel.setSuccess(false);
                    }
                    temModel.setValid(true);
                    temModel.setResultType(FBKKTBBQResultEnum.BBQDeleteTem);
                    callback.onResult(temModel, FBKKTBBQResultEnum.BBQDeleteTem, this);
                } else if (cmd == 15) {
                    // 15 预备声光报警请求
                    BbqRecord temModel = new BbqRecord();
                    temModel.setChannel(-1);
                    temModel.setPowerStatus(-1);
                    temModel.setValue(-1);
                    temModel.setSuccess(true);
                    temModel.setValid(true);
                    temModel.setResultType(FBKKTBBQResultEnum.BBQReadyAlarm);
                    callback.onResult(temModel, FBKKTBBQResultEnum.BBQReadyAlarm, this);
                } else if (cmd == 17) {
                    // 17 设置/删除声光报警请求
                    int index1 = value[1] & 0xFF;
                    int index2 = value[2] & 0xFF;
                    BbqRecord temModel = new BbqRecord();
                    temModel.setChannel(-1);
                    temModel.setPowerStatus(-1);
                    temModel.setValue(index2);
                    temModel.setSuccess(true);
                    temModel.setValid(true);
                    // Byte 1 picks the kind: zero reports a delete, any other value a set; byte 2
                    // is passed through as the value in both cases.
                    if (index1 == 0) {
                        temModel.setResultType(FBKKTBBQResultEnum.BBQDeleteAlarm);
                        callback.onResult(temModel, FBKKTBBQResultEnum.BBQDeleteAlarm, this);
                    } else {
                        temModel.setResultType(FBKKTBBQResultEnum.BBQSetAlarm);
                        callback.onResult(temModel, FBKKTBBQResultEnum.BBQSetAlarm, this);
                    }
                } else if (cmd == 19) {
                    // 19 获取声光报警请求
                    int index1 = value[1] & 0xFF;
                    int index2 = value[2] & 0xFF;
                    int index3 = value[3] & 0xFF;
                    // Bytes 2 and 3 form an unsigned big-endian 16-bit value, while byte 1 travels
                    // in the power status field.
                    int index = (index2 << 8) + index3;
                    BbqRecord temModel = new BbqRecord();
                    temModel.setChannel(-1);
                    temModel.setPowerStatus(index1);
                    temModel.setValue(index);
                    temModel.setSuccess(true);
                    temModel.setValid(true);
                    temModel.setResultType(FBKKTBBQResultEnum.BBQGetAlarm);
                    callback.onResult(temModel, FBKKTBBQResultEnum.BBQGetAlarm, this);
                } else if (cmd == 21) {
                    // 21 获取通道时间请求
                    int index1 = value[1] & 0xFF;
                    int index2 = value[2] & 0xFF;
                    int index3 = value[3] & 0xFF;
                    int index4 = value[4] & 0xFF;
                    int index5 = value[5] & 0xFF;
                    // Bytes 2 through 5 form a big-endian 32-bit value, e.g. 00 00 0E 10 gives
                    // 3600; if byte 2 is 0x80 or more, the int addition overflows and the result
                    // is negative.
                    int index = (index2 << 24) + (index3 << 16) + (index4 << 8) + index5;
                    BbqRecord temModel = new BbqRecord();
                    temModel.setChannel(index1);
                    temModel.setPowerStatus(-1);
                    temModel.setValue(index);
                    temModel.setSuccess(true);
                    temModel.setValid(true);
                    temModel.setResultType(FBKKTBBQResultEnum.BBQGetChannelTime);
                    callback.onResult(temModel, FBKKTBBQResultEnum.BBQGetChannelTime, this);
                } else if (cmd == 7) {
                    // 7 探头温通知
                    List<BbqRecord> temArray = new ArrayList<>();
                    // Needs at least 14 bytes: six 16-bit words at bytes 1 through 12, plus byte
                    // 13 read as power; shorter frames emit nothing.
                    if (value.length >= 14) {
                        for (int i = 0; i < 6; i++) {
                            // Word i is read big-endian from bytes 2i+1 and 2i+2, so the words sit
                            // at bytes 1-2, 3-4 and so on up to 11-12.
                            int index1 = i * 2;
                            int index2 = (value[index1 + 1] & 0xFF) << 8;
                            int index3 = value[index1 + 2] & 0xFF;
                            int index = index2 + index3;
                            // Each word is split into fields using the bit ranges passed to
                            // BleUtils.getBits: 13-15 for channel, 10-12 for power, 9 for the
                            // valid flag, 7-8 for sign, and the low bits for temperature.
                            int channel = BleUtils.getBits(index, 13, 15);
                            int powerStatus = BleUtils.getBits(index,10, 12);
                            int validStatus = BleUtils.getBits(index, 9, 9);
                            int negativeStatus = BleUtils.getBits(index, 7, 8);
                            int hexTem = BleUtils.getBits(index,0, 6);
                            int tem = BleUtils.getBits(index, 0, 8);
                            // When the two-bit field at 7-8 equals 3, the reading is the negation
                            // of the 7-bit field at 0-6; otherwise the wider 9-bit field at 0-8 is
                            // used unchanged.
                            if (negativeStatus == 3) {
                                tem = 0 - hexTem;
                            }
                            BbqRecord temModel = new BbqRecord();
                            temModel.setChannel(channel);
                            temModel.setPowerStatus(powerStatus);
                            temModel.setValue(tem);
                            temModel.setResultType(FBKKTBBQResultEnum.BBQRealData);

                            if (validStatus == 1) {
                                temModel.setValid(true);
                            } else {
                                temModel.setValid(false);
                            }

                            temArray.add(temModel);
                        }

                        // The device-level power byte is stored as a decimal string, not an
                        // Integer, under "power", beside the record list under "value".
                        int power = value[13] & 0xFF;
                        Map<String, Object> map = new HashMap<>();
                        map.put("value", temArray);
                        map.put("power", String.valueOf(power));
                        callback.onResult(map, FBKKTBBQResultEnum.BBQRealData, this);
                    }
                }
            }
        } else if (BleUtils.isSameUuid(characteristic.getUuid(), GattUuids.trackerWriteUuid)) {
            // Tracker frames carry the 0xD2-headed layout handled above, so they are passed along
            // without any checksum step.
            parseFrame(characteristic.getValue());
        }
    }
}

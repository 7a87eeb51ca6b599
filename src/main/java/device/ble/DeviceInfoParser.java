/*
 * Decodes device-info reply frames that start with 0xD2 into string maps, choosing the layout by
 * the command code at byte 2. The "key" entry tells the caller which kind arrived: "1" for MAC,
 * "0" for versions, "2" for customer name. A frame with another header or code, or one that is too
 * short, gives null.
 */
package device.ble;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoParser {

    public Map<String, String> parse(byte[] commandBytes) {
        // The array needs at least one byte, and at least three when it starts with 0xD2;
        // otherwise the indexing throws.
        if ((commandBytes[0] & 0xFF) != 0xD2) {
            return null;
        }

        int commandCode = commandBytes[2] & 0xFF;
        if (commandCode == 0x80) {
            if (commandBytes.length > 10) {
                String macAddress = "";
                String otaMacAddress = "";

                // Bytes 4 to 9 form the MAC as lowercase two-digit hex with no separators; for
                // example, 0x0A becomes "0a".
                for (int i = 4; i < 10; i++) {
                    int currentByte = commandBytes[i] & 0xFF;
                    String hexValue = Integer.toHexString(currentByte & 0xFF);
                    if (hexValue.length() == 1) {
                        hexValue = "0" + hexValue;
                    }
                    macAddress += hexValue;

                    // The OTA address equals the MAC except that its last byte is one higher, with
                    // 0xFF wrapping to 00; for example, a MAC ending in 3f gives an OTA address
                    // ending in 40.
                    if (i == 9) {
                        int nextByte = commandBytes[i] & 0xFF;
                        if (nextByte == 0xFF) {
                            nextByte = 0;
                        } else {
                            nextByte += 1;
                        }
                        String nextHexValue = Integer.toHexString(nextByte & 0xFF);
                        if (nextHexValue.length() == 1) {
                            nextHexValue = "0" + nextHexValue;
                        }
                        otaMacAddress += nextHexValue;
                    } else {
                        otaMacAddress += hexValue;
                    }
                }

                Map<String, String> infoMap = new HashMap<>();
                infoMap.put("key", "1");
                infoMap.put("macString", macAddress);
                infoMap.put("OTAMacString", otaMacAddress);
                return infoMap;
            }
        } else if (commandCode == 0x81) {
            if (commandBytes.length > 12) {
                Map<String, String> infoMap = new HashMap<>();
                // The three version triples sit at bytes 4-6, 7-9 and 10-12, which is why index 12
                // must exist; the bytes 1, 2, 3 become "V1.2.3".
                for (int i = 0; i < 3; i++) {
                    int major = commandBytes[4 + i * 3 + 0] & 0xFF;
                    int minor = commandBytes[4 + i * 3 + 1] & 0xFF;
                    int patch = commandBytes[4 + i * 3 + 2] & 0xFF;
                    String versionValue = "V" + String.valueOf(major) + "." + String.valueOf(minor) + "." + String.valueOf(patch);
                    if (i == 0) {
                        infoMap.put("hardwareVersion", versionValue);
                    } else if (i == 1) {
                        infoMap.put("firmwareVersion", versionValue);
                    } else if (i == 2) {
                        infoMap.put("softwareVersion", versionValue);
                    }
                }
                infoMap.put("key", "0");
                return infoMap;
            }
        } else if (commandCode == 0x82 && commandBytes.length >= 5) {
            Map<String, String> infoMap = new HashMap<>();
            infoMap.put("key", "2");

            // Copies from byte 3 up to but not including the last byte, which is length-4 bytes
            // and exactly fills the array; a 10-byte frame gives a 6-byte name taken from bytes 3
            // to 8.
            byte[] nameBytes = new byte[commandBytes.length - 4];
            int index = 0;
            for (int i = 3; i < commandBytes.length - 1; i++) {
                nameBytes[index++] = commandBytes[i];
            }
            // Decoded with the platform default charset.
            infoMap.put("customerName", new String(nameBytes));
            return infoMap;
        }

        return null;
    }
}

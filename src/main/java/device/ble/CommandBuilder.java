/*
 * Builds the four-byte request frames for MAC, version and customer name: header 0xA2, length 4, a
 * command code, then a check byte.
 */
package device.ble;

public class CommandBuilder {

    public byte[] macCommand() {
        byte[] buffer = new byte[4];
        buffer[0] = (byte) 0xa2;
        buffer[1] = (byte) 4;
        buffer[2] = (byte) 0x80;
        buffer[3] = (byte) 0;

        // Sums the signed bytes: 0xA2 is -94 and 0x80 is -128, so -94+4-128+0 = -218, and (byte)
        // -218 is 0x26.
        int sum = 0;
        for (int i = 0; i < 4; i++) {
            sum += buffer[i];
        }
        buffer[3] = (byte) (sum % 256);

        return buffer;
    }

    public byte[] versionCommand() {
        byte[] buffer = new byte[4];
        buffer[0] = (byte) 0xa2;
        buffer[1] = (byte) 4;
        buffer[2] = (byte) 0x81;
        buffer[3] = (byte) 0;

        int sum = 0;
        for (int i = 0; i < 4; i++) {
            sum += buffer[i];
        }
        buffer[3] = (byte) (sum % 256);

        return buffer;
    }

    public byte[] customerNameCommand() {
        byte[] buffer = new byte[4];
        buffer[0] = (byte) 0xa2;
        buffer[1] = (byte) 4;
        buffer[2] = (byte) 0x82;
        // A fixed value of 40 (0x28), which is what the same summing gives for code 0x82:
        // -94+4-126 = -216, cast to 40.
        buffer[3] = (byte) 40;
        return buffer;
    }
}

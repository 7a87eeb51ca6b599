package ble.shock;

/**
 * The vibration ("shock") and light commands of an older tracker. Frames are laid out as the
 * tracker's other commands (device.ble.CommandBuilder): 0xA2, the frame length, the command code,
 * the value, then the sum of the earlier bytes modulo 256. The tracker confirms each with a 0xD2
 * frame carrying the same code.
 */
public class ShockCommandFactory {

    private static byte[] frame(int code, int... value) {
        byte[] out = new byte[value.length + 4];
        out[0] = (byte) 0xA2;
        out[1] = (byte) out.length;
        out[2] = (byte) code;
        for (int i = 0; i < value.length; i++) {
            out[i + 3] = (byte) value[i];
        }
        int sum = 0;
        for (int i = 0; i < out.length - 1; i++) {
            sum += out[i] & 0xFF;
        }
        out[out.length - 1] = (byte) (sum % 256);
        return out;
    }

    /** Vibrates number times. */
    public byte[] setShock(int number) {
        return frame(0x09, number);
    }

    public byte[] getShock() {
        return frame(0x0A);
    }

    public byte[] closeShock() {
        return frame(0x0B);
    }

    public byte[] maxInterval(int interval) {
        return frame(0x0C, interval);
    }

    public byte[] lightSwitch(boolean on) {
        return frame(0x0D, on ? 1 : 0);
    }

    public byte[] colorShock(boolean on) {
        return frame(0x0E, on ? 1 : 0);
    }

    public byte[] colorInterval(int interval) {
        return frame(0x0F, interval);
    }

    public byte[] clearRecord() {
        return frame(0x10);
    }
}

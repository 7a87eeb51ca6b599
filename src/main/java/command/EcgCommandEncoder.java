package command;

import com.belnolix.fitblekit.Protocol.ECG.Command.ECGShowColor;

/**
 * Commands of an ECG band, laid out as the trackers' commands: 0xA2, the frame length, the command
 * code, the value, then the sum of the earlier bytes modulo 256. The band confirms the colour light
 * with a 0xD2 frame of code 0x14.
 */
public class EcgCommandEncoder {

    private static byte[] frame(int code, int value) {
        byte[] out = {(byte) 0xA2, 5, (byte) code, (byte) value, 0};
        out[4] = (byte) ((0xA2 + 5 + code + (value & 0xFF)) % 256);
        return out;
    }

    public byte[] encodeShowColor(ECGShowColor color) {
        return frame(0x14, color.ordinal());
    }

    public byte[] encodeSwitch(boolean open) {
        return frame(0x15, open ? 1 : 0);
    }
}

package ble.command;

import app.temperature.ClockUtil;
import model.SleepInfo;
import model.UserInfo;

import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * The phone's answers in an older tracker's record exchange. Each frame is laid out as the
 * tracker's own packets that RecordParser reads: a header byte with the packet id in the high
 * nibble and the data type in the low one, the payload, then the sum of all earlier bytes modulo
 * 256.
 */
public class CommandBuilder {

    private static byte[] frame(int packetId, int dataType, int... payload) {
        byte[] out = new byte[payload.length + 2];
        out[0] = (byte) ((packetId << 4) | dataType);
        for (int i = 0; i < payload.length; i++) {
            out[i + 1] = (byte) payload[i];
        }
        int sum = 0;
        for (int i = 0; i < out.length - 1; i++) {
            sum += out[i] & 0xFF;
        }
        out[out.length - 1] = (byte) (sum % 256);
        return out;
    }

    /** A plain acknowledgement of the packet, data type 0. */
    public byte[] buildAck(int packetId) {
        return frame(packetId, 0);
    }

    /**
     * Data type 1: weight in tenths of a kg (2 bytes), age, height, step length, sleep goal, step
     * goal (3 bytes), all big-endian.
     */
    public byte[] buildUserInfo(UserInfo info, int packetId) {
        int weight = (int) Math.round(info.getWeight() * 10);
        int goal = info.getStepGoal();
        return frame(packetId, 1, weight >> 8, weight, info.getAge(), info.getHeight(), info.getStepLength(),
                info.getSleepGoal(), goal >> 16, goal >> 8, goal);
    }

    /** Data type 2: the tracker's clock, seconds on the phone's wall clock, big-endian. */
    public byte[] buildTime(Date date, int packetId) {
        long time = date.getTime() / 1000L + ClockUtil.getOffset();
        return frame(packetId, 2, (int) (time >> 24), (int) (time >> 16), (int) (time >> 8), (int) time);
    }

    /** Data type 7: the six sleep settings, then the wheel circumference in mm (2 bytes). */
    public byte[] buildSleepInfo(SleepInfo info, double wheelCircumference, int packetId) {
        int wheel = (int) Math.round(wheelCircumference * 1000);
        return frame(packetId, 7, info.getFirst(), info.getSecond(), info.getThird(), info.getFourth(),
                info.getFifth(), info.getSixth(), wheel >> 8, wheel);
    }

    /** The new name as written to the device-name characteristic. */
    public byte[] buildResetName(String name) {
        return name.getBytes(StandardCharsets.UTF_8);
    }
}

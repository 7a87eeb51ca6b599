/*
 * Decodes three power-meter frame types into string-valued maps and hands them, with itself, to
 * the listener given at construction. The zero-calibration acknowledgement is the only input that
 * changes state: once it reports two zero values, every later real-time frame has its power scaled
 * by 1025/1471. Frames that are too short or carry another header or command are dropped without a
 * callback.
 */
package app.ble.protocol;

import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKResultType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Parses power meter BLE data.
 * 0x20 0x0C ...       → calibration result
 * 0x20 0x08 ...       → real-time power
 * 0xDB xx 0x03 ...    → zero-calibration ACK
 */
public class PowerDataParser {

    /**
     * Starts false and is only ever set to true; nothing in this class clears it.
     */
    private boolean calibrated = false;

    private PowerDataListener listener;

    public PowerDataParser(PowerDataListener listener) {
        this.listener = listener;
    }

    /**
     * 0x20 0x0C status [value_lo value_hi]
     */
    public void onCalibrationResult(byte[] data) {
        // Needs header, command and status; the two value bytes are read only when status is 1 and
        // they are present.
        if (data.length < 3) return;

        int header = data[0] & 0xFF;
        int cmd = data[1] & 0xFF;
        int value = data[2] & 0xFF;

        if (header != 32 || cmd != 12) return;

        Map result = new HashMap();
        result.put("status", "0");
        result.put("value", "0");

        // Status 4, any unrecognised status, or status 1 without value bytes all report status "0"
        // and value "0", and the callback fires either way. Status 1 followed by bytes 0x34 0x12
        // reports value 0x1234 = 4660.
        if (value == 4) {
            result.put("status", "0");
            result.put("value", "0");
        } else if (value == 1 && data.length >= 5) {
            // Little-endian value in data[3..4]
            int val = (data[3] & 0xFF) + ((data[4] & 0xFF) << 8);
            result.put("status", "1");
            result.put("value", String.valueOf(val));
        }
        listener.onResult(result, FBKResultType.PowerResultCalibration, this);
    }

    /**
     * 0x20 0x08 power_lo power_hi cad_cnt_lo cad_cnt_hi cad_time_lo cad_time_hi
     */
    public void onRealTimeData(byte[] data) {
        // All eight bytes from header to cadence time must be present; extra bytes are ignored.
        if (data.length < 8) return;

        int header = data[0] & 0xFF;
        int subcmd = data[1] & 0xFF;

        if (header != 32 || subcmd != 8) return;

        Map result = new HashMap();

        // Truncated to whole seconds so timestamps and createTime describe the same instant;
        // createTime uses the default time zone.
        long timestamp_s = System.currentTimeMillis() / 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Date date = new java.util.Date(1000L * timestamp_s);
        String timeStr = sdf.format(date);

        // data[2-3]: power value
        int power1 = (data[2] & 0xFF) + ((data[3] & 0xFF) << 8);
        double power = Double.valueOf(power1);

        if (calibrated) {
            // Example: raw 300 becomes 300 * 1025 / 1471 = 209.04, rounded to 209; raw 1471
            // becomes 1025. power1 keeps the unscaled reading either way.
            power = Math.round(power * 1025.0 / (double) 1471);
        }

        // data[4-5]: cadence count
        long cad_cnt = (data[4] & 0xFF) + ((long)(data[5] & 0xFF) << 8);
        // data[6-7]: cadence time
        long cad_time = (data[6] & 0xFF) + ((long)(data[7] & 0xFF) << 8);

        result.put("timestamps", String.valueOf(timestamp_s));
        result.put("createTime", timeStr);
        // %.0f drops the fraction; uncalibrated values are already whole numbers.
        result.put("power", String.format("%.0f", power));
        result.put("power1", String.valueOf(power1));
        result.put("cadenceCount", String.valueOf(cad_cnt));
        result.put("cadenceTime", String.valueOf(cad_time));

        listener.onResult(result, FBKResultType.PowerResultRealTime, this);
    }

    /**
     * 0xDB xx 0x03 a a b b
     * Marks the parser as calibrated when both 16-bit values are zero.
     */
    public void onZeroCalibrationAck(byte[] data) {
        if (data.length < 7) return;

        int header = data[0] & 0xFF;
        // data[1] is not checked; 219 is 0xDB.
        int cmd = data[2] & 0xFF;

        if (header != 219 || cmd != 0x03) return;

        int result = (data[3] & 0xFF) + ((data[4] & 0xFF) << 8);
        int value = (data[5] & 0xFF) + ((data[6] & 0xFF) << 8);
        // Any non-zero pair leaves the flag as it was, so this never clears an earlier
        // calibration.
        if (result == 0 && value == 0) {
            calibrated = true;
        }
    }
}

/*
 * Builds the byte frames of a device command protocol, one new array per call, from model objects,
 * strings and numbers; nothing here sends or parses data. Every frame except encodeChecksum's has
 * the same header: a leading byte, the address field times 16 in byte 1, a command byte, a byte 3
 * that every query branch sets to 2, and in byte 4 a count of the bytes that follow it. The
 * address field is the only shared state and is read on each call, so changing it retargets every
 * later frame. encodeWeeklySchedule is the one method that returns several frames: one per entry,
 * then the setTarget frame carrying the enabled-entry bitmask.
 */
package device.protocol;

import model.Config;
import model.Flags;
import model.Network2;
import model.Range;
import model.Schedule;
import model.Segment;
import model.SleepInfo;
import model.Timer2;
import model.UserInfo;
import model.WeeklyEntry;
import app.temperature.BleUtils;
import app.temperature.ClockUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FrameBuilder {
    /**
     * Multiplied by 16 into byte 1 of every frame except encodeChecksum's. With 1 the byte is 16
     * and with 3 it is 48. From 16 up the byte cast wraps, so 16 gives 0 and 17 gives 16.
     */
    public int address = 1;

    /**
     * Bare query: header with a zero length byte and no payload.
     */
    public byte[] getModeQuery() {
        int selected = address * 16;
        return new byte[]{7, (byte) (selected + 0), 10, 1, 0};
    }

    /**
     * Payload is a 1, the label length, the label bytes, the entry length, the entry bytes decoded
     * from hex, and the value. A 2-char name with 6 hex digits gives entryLength 3, payload 2 + 4
     * + 3 = 9, and a 14-byte array.
     */
    public byte[] encodeSegment(Segment segment) {
        int selected = address * 16;
        int offset = 0;
        int labelLength = segment.getName().length();
        // Two hex digits make one byte, so an odd digit count is truncated (7 digits give 3).
        int entryLength = segment.getHexData().length() / 2;
        int payload = labelLength + 4 + entryLength;
        byte[] out = new byte[5 + payload];
        out[0] = 7;
        out[1] = (byte) (selected + 0);
        out[2] = 16;
        out[3] = 1;
        // The payload is cast to one byte, so totals above 255 wrap.
        out[4] = (byte) payload;
        out[5] = 1;
        out[6] = (byte) labelLength;
        offset = 7;
        // The array was sized from the name's char count, so this copy assumes one byte per
        // character.
        byte[] labelBytes = BleUtils.toBytes(segment.getName());
        for (int i = 0; i < labelBytes.length; ++i) {
            out[offset++] = labelBytes[i];
        }
        out[offset++] = (byte) entryLength;
        byte[] entryBytes = BleUtils.hexToBytes(segment.getHexData());
        for (int i = 0; i < entryBytes.length; ++i) {
            out[offset++] = entryBytes[i];
        }
        // The value fills the final slot only when both copies produced exactly the lengths
        // counted above.
        out[offset] = (byte) segment.getValue();
        return out;
    }

    public byte[] getStateQuery() {
        int selected = address * 16;
        return new byte[]{7, (byte) (selected + 0), 9, 1, 0};
    }

    /**
     * Same seven-byte shape as setSpeed. Only the command byte differs: 14 here, 15 there.
     */
    public byte[] setMode(int mode) {
        int selected = address * 16;
        return new byte[]{7, (byte) (selected + 0), 14, 1, 2, 1, (byte) mode};
    }

    /**
     * Sends the range id and low value, then three zero bytes, for a payload of 5. encodeRange is
     * the method that sends both low and high.
     */
    public byte[] setRange(Range range) {
        int selected = address * 16;
        return new byte[]{7, (byte) (selected + 0), 19, 2, 5, (byte) range.getId(), (byte) range.getLow(), 0, 0, 0};
    }

    public byte[] setSpeed(int mode) {
        int selected = address * 16;
        return new byte[]{7, (byte) (selected + 0), 15, 1, 2, 1, (byte) mode};
    }

    /**
     * With query set, only the schedule's index is read, and it is sent after a 0 byte. Otherwise
     * the full schedule is written.
     */
    public byte[] encodeSchedule(Schedule schedule, boolean query) {
        int selected = address * 16;
        int index = 0;
        if (query) {
            byte[] out = new byte[7];
            out[0] = 7;
            out[1] = (byte) (selected + 0);
            out[2] = 5;
            out[3] = 2;
            out[4] = 2;
            out[5] = 0;
            out[6] = (byte) schedule.getIndex();
            return out;
        }
        // Six fixed payload bytes: the 1, index, type, state, name length and content length. A
        // 3-char name and 4-char content give payload 13 in an 18-byte array.
        int payload = schedule.getName().length() + 6 + schedule.getContent().length();
        byte[] out = new byte[5 + 6 + schedule.getName().length() + schedule.getContent().length()];
        out[0] = 7;
        out[1] = (byte) (selected + 0);
        out[2] = 5;
        out[3] = 1;
        out[4] = (byte) payload;
        out[5] = 1;
        out[6] = (byte) schedule.getIndex();
        out[7] = (byte) schedule.getType();
        out[8] = (byte) schedule.getState();
        out[9] = (byte) schedule.getName().length();
        index = 10;
        byte[] nameBytes = BleUtils.toBytes(schedule.getName());
        for (int i = 0; i < nameBytes.length; ++i) {
            out[index++] = nameBytes[i];
        }
        out[index++] = (byte) schedule.getContent().length();
        byte[] valueBytes = BleUtils.toBytes(schedule.getContent());
        for (int i = 0; i < valueBytes.length; ++i) {
            out[index++] = valueBytes[i];
        }
        return out;
    }

    public byte[] queryTimer() {
        int selected = address * 16;
        return new byte[]{7, (byte) (selected + 0), 17, 2, 0};
    }

    /**
     * The query branch ignores index. The set branch sends a 1 and then index cast to a byte.
     */
    public byte[] encodeFlag(int index, boolean query) {
        int selected = address * 16;
        int offset = selected + 0;
        if (query) {
            byte[] out = new byte[6];
            out[0] = 7;
            out[1] = (byte) offset;
            out[2] = 3;
            out[3] = 2;
            out[4] = 1;
            out[5] = 0;
            return out;
        }
        byte[] out = new byte[7];
        out[0] = 7;
        out[1] = (byte) offset;
        out[2] = 3;
        out[3] = 1;
        out[4] = 2;
        out[5] = 1;
        out[6] = (byte) index;
        return out;
    }

    /**
     * When b is true, timer is never read, so a null timer is accepted in that branch.
     */
    public byte[] encodeTimerSet(Timer2 timer, boolean b) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;
        int it;
        int index = 7;
        if (b) {
            byte[] out = new byte[6];
            out[0] = 7;
            out[1] = (byte) aux;
            out[2] = 4;
            out[3] = 2;
            out[4] = 1;
            out[5] = 0;
            return out;
        }
        byte[] data = BleUtils.toBytes(timer.getData());
        byte[] label = BleUtils.toBytes(timer.getLabel());
        // Five fixed payload bytes: the 1, the data length, mode, value and the label length. Data
        // of 4 bytes and a label of 3 give len 12 and a 17-byte array.
        int len = data.length + 5 + label.length;
        // Sized from the converted byte arrays, not from the strings, so both copy loops stay in
        // bounds.
        byte[] out = new byte[5 + 5 + data.length + label.length];
        out[0] = 7;
        out[1] = (byte) aux;
        out[2] = 4;
        out[3] = 1;
        out[4] = (byte) len;
        out[5] = 1;
        out[6] = (byte) data.length;

        for (offset = 0; offset < data.length; ++offset) {
            out[index++] = data[offset];
        }
        out[index++] = (byte) timer.getMode();
        out[index++] = (byte) timer.getValue();
        out[index++] = (byte) label.length;
        offset = 0;
        // Label copying continues from index, the slot right after the label-length byte.
        for (it = index; offset < label.length; ++offset) {
            out[it++] = label[offset];
        }
        return out;
    }

    /**
     * Six-byte single-value frame with leading byte 1 and length 1. setLock, setHeating, setFan,
     * setTemperature, setLimit, setOption, setFlags and setTarget use the same shape with command
     * bytes 14, 4, 15, 12, 13, 20, 3 and 2.
     */
    public byte[] setPower(boolean power) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;
        byte[] out = new byte[6];
        out[0] = 1;
        out[1] = (byte) aux;
        out[2] = 16;
        out[3] = 1;
        out[4] = 1;
        out[5] = (byte) (power ? 1 : 0);
        return out;
    }

    public byte[] setLock(boolean lock) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;
        byte[] out = new byte[6];
        out[0] = 1;
        out[1] = (byte) aux;
        out[2] = 14;
        out[3] = 1;
        out[4] = 1;
        out[5] = (byte) (lock ? 1 : 0);
        return out;
    }

    public byte[] setHeating(boolean heating) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;
        byte[] out = new byte[6];
        out[0] = 1;
        out[1] = (byte) aux;
        out[2] = 4;
        out[3] = 1;
        out[4] = 1;
        out[5] = (byte) (heating ? 1 : 0);
        return out;
    }

    public byte[] setFan(boolean fan) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;
        byte[] out = new byte[6];
        out[0] = 1;
        out[1] = (byte) aux;
        out[2] = 15;
        out[3] = 1;
        out[4] = 1;
        out[5] = (byte) (fan ? 1 : 0);
        return out;
    }

    public byte[] setTemperature(int value) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;
        byte[] out = new byte[6];
        out[0] = 1;
        out[1] = (byte) aux;
        out[2] = 12;
        out[3] = 1;
        out[4] = 1;
        // Only the low 8 bits are sent, so 300 arrives as 44 and -1 as 255.
        out[5] = (byte) value;
        return out;
    }

    /**
     * For each entry, emits one frame. A weekday entry carries hour, minute and a day mask. A
     * dated entry carries four bytes of seconds. Each frame ends with the entry's content bytes.
     * The enabled states of all entries are folded into nrMergedSelected, which becomes the final
     * setTarget frame.
     */
    public List<byte[]> encodeWeeklySchedule(List<WeeklyEntry> wa) {
        // Raw list that holds only byte arrays; it is returned unchecked as List<byte[]>.
        List out = new ArrayList();
        int selected = address * 16;
        int startFrame = 0;
        int part1Frame = 0;
        int j = 0;
        int nrMergedSelected = 0;

        int aux = startFrame + selected;
        for (int it = 0; it < wa.size(); ++it) {
            WeeklyEntry se = wa.get(it);
            byte[] lines = BleUtils.toBytes(se.getContent());
            if (se.isEnabled()) {
                // Sets or clears the bit at the entry's index, so a later entry with the same
                // index overrides an earlier one. Entries 0 and 2 enabled and entry 1 disabled
                // give 5. Only bits 0 to 7 survive setTarget's byte cast.
                nrMergedSelected |= 1 << se.getIndex();
            } else {
                nrMergedSelected &= ~(1 << se.getIndex());
            }

            // a single day of 0 or 8 and above marks an entry with a full date instead of weekdays
            boolean part2 = false;
            if (se.getDays().size() == 1) {
                // Day strings are parsed as decimal ints, so a non-numeric day throws
                // NumberFormatException. A list of two or more days always takes the weekday
                // branch.
                int day = Integer.parseInt(se.getDays().get(0));
                part2 = day == 0 || day >= 8;
            }
            Date d;
            if (!part2) {
                part1Frame = 4 + lines.length;
                // Each index owns two slots: the even one for weekday entries, the odd one for
                // dated entries. Index 3 gives slot 6 here and 7 in the dated branch.
                startFrame = se.getIndex() * 2 + (part2 ? 1 : 0);
                SimpleDateFormat dft = new SimpleDateFormat("HH:mm");

                try {
                    // On a parse failure the stack trace is printed and d is left null, so the
                    // setTime call below then throws NullPointerException.
                    d = dft.parse(se.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                    d = null;
                }

                Calendar c = Calendar.getInstance();
                c.setTime(d);
                // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE. Parsing and reading both
                // use the default time zone, so "08:30" yields 8 and 30.
                int hour = c.get(11);
                int minute = c.get(12);

                // Day 7 maps to bit 0, and any other day n maps to bit n. Days 1, 3 and 7 give 2 |
                // 8 | 1 = 11.
                for (int i = 0; i < se.getDays().size(); ++i) {
                    if (Integer.parseInt(se.getDays().get(i)) == 7) {
                        j |= 1;
                    } else {
                        j |= 1 << Integer.parseInt(se.getDays().get(i));
                    }
                }

                // Weekday payload: slot, hour, minute, day mask, then the content bytes. That
                // makes 4 fixed bytes plus the content.
                byte[] frame = new byte[5 + part1Frame];
                frame[0] = 1;
                frame[1] = (byte) aux;
                frame[2] = 5;
                frame[3] = 1;
                frame[4] = (byte) part1Frame;
                frame[5] = (byte) startFrame;
                frame[6] = (byte) hour;
                frame[7] = (byte) minute;
                frame[8] = (byte) j;
                int index = 9;

                for (int i = 0; i < lines.length; ++i) {
                    frame[index++] = lines[i];
                }

                out.add(frame);
            } else {
                // Dated payload: slot, four time bytes, then the content. That makes 5 fixed bytes
                // plus the content.
                part1Frame = 5 + lines.length;
                startFrame = se.getIndex() * 2 + (part2 ? 1 : 0);
                SimpleDateFormat datef = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                try {
                    // A parse failure leaves d null, and the d.getTime() call below then throws
                    // NullPointerException.
                    d = datef.parse(se.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                    d = null;
                }

                // Epoch seconds plus ClockUtil.getOffset(), split big-endian: 0x01020304
                // (16909060) gives 1, 2, 3, 4. The byte cast keeps only the low 8 bits of b4.
                long time = d.getTime() / 1000L + ClockUtil.getOffset();
                long b4 = time / 16777216L;
                long b3 = time % 16777216L / 65536L;
                long b2 = time % 65536L / 256L;
                long b1 = time % 256L;
                byte[] frame = new byte[5 + part1Frame];
                frame[0] = 1;
                frame[1] = (byte) aux;
                frame[2] = 5;
                frame[3] = 1;
                frame[4] = (byte) part1Frame;
                frame[5] = (byte) startFrame;
                frame[6] = (byte) b4;
                frame[7] = (byte) b3;
                frame[8] = (byte) b2;
                frame[9] = (byte) b1;
                int index = 10;

                for (int i = 0; i < lines.length; ++i) {
                    frame[index++] = lines[i];
                }

                out.add(frame);
            }
            // Clears the day mask so one entry's days don't carry into the next entry's frame.
            j = 0;
        }

        // Always appended last, after every entry frame. An empty list yields just this frame with
        // mask 0.
        out.add(setTarget(nrMergedSelected));

        return out;
    }

    /**
     * Only the low 8 bits of the mask are sent, one bit per entry index 0 to 7.
     */
    public byte[] setTarget(int nrMergedSelected) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;
        byte[] out = new byte[6];
        out[0] = 1;
        out[1] = (byte) aux;
        out[2] = 2;
        out[3] = 1;
        out[4] = 1;
        out[5] = (byte) nrMergedSelected;
        return out;
    }

    /**
     * Converts the value to thousandths and sends it big-endian in two bytes. 1.5 gives 1500, sent
     * as 5, 220. A value of zero or below becomes 2.096, and a result above 50000 falls back to
     * 2096, sent as 8, 48. NaN passes the check and casts to 0.
     */
    public byte[] setChannelDouble(double d0) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;
        double speed2 = d0 <= 0.0D ? 2.096D : d0;
        int magnitude = (int) (speed2 * 1000.0D);
        if (magnitude > 50000) {
            magnitude = 2096;
        }

        byte[] out = new byte[7];
        out[0] = 1;
        out[1] = (byte) aux;
        out[2] = 11;
        out[3] = 1;
        out[4] = 2;
        out[5] = (byte) (magnitude / 256);
        out[6] = (byte) (magnitude % 256);
        return out;
    }

    public byte[] setOffset(int d0) {
        int selected = address * 16;
        int offset = 0;

        int aux = offset + selected;

        // A negative value is sent as the letter W, anything else as E. The magnitude follows in
        // two big-endian bytes, so -300 gives W, 1, 44. Magnitudes from 65536 up lose bits in the
        // high byte.
        String temp = "";
        if (d0 < 0) {
            temp = "W";
        } else {
            temp = "E";
        }
        byte[] bytes = temp.getBytes();

        d0 = Math.abs(d0);
        byte[] out = new byte[]{6, (byte) aux, (byte) 4, (byte) 1, (byte) 3, bytes[0], (byte) (d0 / 256), (byte) (d0 % 256)};
        return out;
    }

    public byte[] setLimit(int limit) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;
        byte[] out = new byte[6];
        out[0] = 1;
        out[1] = (byte) aux;
        out[2] = 13;
        out[3] = 1;
        out[4] = 1;
        out[5] = (byte) limit;
        return out;
    }

    /**
     * Command -2 (0xFE) carries a sub-code in the first payload byte: 3 here, 1 in setEnabled and
     * 2 in setActive. The delay follows big-endian, so 600 gives 2, 88.
     */
    public byte[] setDelay(int delay) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;
        byte[] out = new byte[8];
        out[0] = 1;
        out[1] = (byte) aux;
        out[2] = -2;
        out[3] = 1;
        out[4] = 3;
        out[5] = 3;
        out[6] = (byte) (delay / 256);
        out[7] = (byte) (delay % 256);
        return out;
    }

    /**
     * Packs the eight booleans least significant bit first, isBit0 as 1 through isBit7 as 128.
     * Bits 0, 2 and 7 give 133, which casts to -123. The extra flag goes in its own byte as 0 or
     * 1.
     */
    public byte[] encodeFlags(Flags flags) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;
        int bit1 = flags.isBit0() ? 1 : 0;
        int bit2 = flags.isBit1() ? 2 : 0;
        int bit3 = flags.isBit2() ? 4 : 0;
        int bit4 = flags.isBit3() ? 8 : 0;
        int bit5 = flags.isBit4() ? 16 : 0;
        int bit6 = flags.isBit5() ? 32 : 0;
        int bit7 = flags.isBit6() ? 64 : 0;
        int bit8 = flags.isBit7() ? 128 : 0;
        boolean c = flags.isExtraFlag();
        byte[] out = new byte[7];
        out[0] = 1;
        out[1] = (byte) aux;
        out[2] = 1;
        out[3] = 1;
        out[4] = 2;
        out[5] = (byte) (bit1 + bit2 + bit3 + bit4 + bit5 + bit6 + bit7 + bit8);
        out[6] = (byte) (c ? 1 : 0);
        return out;
    }

    /**
     * Same header shape as the other two-value frames, but with leading byte 5 and command 1.
     */
    public byte[] setPair(int first, int second) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;
        byte[] out = new byte[7];
        out[0] = 5;
        out[1] = (byte) aux;
        out[2] = 1;
        out[3] = 1;
        out[4] = 2;
        out[5] = (byte) first;
        out[6] = (byte) second;
        return out;
    }

    /**
     * Nine one-byte fields in getter order. encodeConfigAlt writes the identical layout under
     * command 7 instead of 6.
     */
    public byte[] encodeConfig(Config profile) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;
        byte[] out = new byte[14];
        out[0] = 1;
        out[1] = (byte) aux;
        out[2] = 6;
        out[3] = 1;
        out[4] = 9;
        out[5] = (byte) profile.getFirst();
        out[6] = (byte) profile.getSecond();
        out[7] = (byte) profile.getThird();
        out[8] = (byte) profile.getFourth();
        out[9] = (byte) profile.getFifth();
        out[10] = (byte) profile.getSixth();
        out[11] = (byte) profile.getSeventh();
        out[12] = (byte) profile.getEighth();
        out[13] = (byte) profile.getNinth();
        return out;
    }

    /**
     * Fixed 1 before the six profile values and fixed 10 and 40 after them keep the nine-byte
     * payload.
     */
    public byte[] encodeProfile(SleepInfo profile) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;
        byte[] out = new byte[14];
        out[0] = 1;
        out[1] = (byte) aux;
        out[2] = 10;
        out[3] = 1;
        out[4] = 9;
        out[5] = (byte) 1;
        out[6] = (byte) profile.getFirst();
        out[7] = (byte) profile.getSecond();
        out[8] = (byte) profile.getThird();
        out[9] = (byte) profile.getFourth();
        out[10] = (byte) profile.getFifth();
        out[11] = (byte) profile.getSixth();
        out[12] = (byte) 10;
        out[13] = (byte) 40;
        return out;
    }

    /**
     * Weight times 10 keeps one decimal: 72.5 gives 725, sent as 2, 213. The step goal is big-endian in
     * three bytes: 70000 gives 1, 17, 112. Goals from 16777216 up lose bits in the cast.
     */
    public byte[] encodeCounters(UserInfo profile) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;
        // The (int) cast truncates, so 72.56 also gives 725. From 6553.6 up the high byte wraps
        // (65536 / 256 = 256, cast to 0).
        int weightMSB = (int) (profile.getWeight() * 10.0D) / 256;
        int weightLSB = (int) (profile.getWeight() * 10.0D) % 256;
        int timeMSB = profile.getStepGoal() / 65536;
        int timeMLSB = profile.getStepGoal() % 65536 / 256;
        int timeLSB = profile.getStepGoal() % 256;
        byte[] out = new byte[14];
        out[0] = 1;
        out[1] = (byte) aux;
        out[2] = 9;
        out[3] = 1;
        out[4] = 9;
        out[5] = (byte) weightMSB;
        out[6] = (byte) (weightLSB);
        out[7] = (byte) profile.getAge();
        out[8] = (byte) profile.getHeight();
        out[9] = (byte) profile.getStepLength();
        out[10] = (byte) profile.getSleepGoal();
        out[11] = (byte) timeMSB;
        out[12] = (byte) timeMLSB;
        out[13] = (byte) timeLSB;
        return out;
    }

    /**
     * Payload is selBed, the text length, then the text, so len is length + 2. Bytes come from
     * getBytes in the platform charset, and the array is sized by char count, so one byte per
     * character is assumed.
     */
    public byte[] encodeText(String text1, int selBed) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;
        int len = text1.length() + 2;
        byte[] out = new byte[6 + 1 + text1.length()];
        out[0] = 6;
        out[1] = (byte) aux;
        out[2] = 3;
        out[3] = 1;
        out[4] = (byte) len;
        out[5] = (byte) selBed;
        out[6] = (byte) text1.length();
        byte[] bytes = text1.getBytes();
        for (int i = 0; i < bytes.length; ++i) {
            out[6 + 1 + i] = bytes[i];
        }
        return out;
    }

    /**
     * Same four-byte big-endian seconds split, with the same ClockUtil.getOffset() shift, as the
     * dated weekly entries, here as a standalone frame of length 4.
     */
    public byte[] encodeClock(Date date) {
        int selected = address * 16;
        int offset = 0;
        int aux= offset + selected;
        long time = date.getTime() / 1000L + ClockUtil.getOffset();
        long b4 = time / 16777216L;
        long b3 = time % 16777216L / 65536L;
        long b2 = time % 65536L / 256L;
        long b1 = time % 256L;
        byte[] frame = new byte[9];
        frame[0] = 1;
        frame[1] = (byte) aux;
        frame[2] = 8;
        frame[3] = 1;
        frame[4] = 4;
        frame[5] = (byte) b4;
        frame[6] = (byte) b3;
        frame[7] = (byte) b2;
        frame[8] = (byte) b1;


        return frame;
    }

    public byte[] setOption(boolean flag) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;
        byte[] out = new byte[6];
        out[0] = 1;
        out[1] = (byte) aux;
        out[2] = 20;
        out[3] = 1;
        out[4] = 1;
        out[5] = (byte) (flag ? 1 : 0);
        return out;
    }

    public byte[] setFlags(boolean flag1, boolean flag2) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;
        byte[] out = new byte[6];
        out[0] = 1;
        out[1] = (byte) aux;
        out[2] = 3;
        out[3] = 1;
        out[4] = 1;
        // flag1 fills bit 1 and flag2 fills bit 0, so both true give 3 and only flag2 gives 1.
        out[5] = (byte) ((flag1 ? 2 : 0) + (flag2 ? 1 : 0));
        return out;
    }

    public byte[] setEnabled(boolean enabled) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;
        byte[] out = new byte[]{1, (byte) aux, -2, 1, 2, 1, (byte) (enabled ? 1 : 0)};
        return out;
    }

    public byte[] encodeConfigAlt(Config profile) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;
        byte[] out = new byte[14];
        out[0] = 1;
        out[1] = (byte) aux;
        out[2] = 7;
        out[3] = 1;
        out[4] = 9;
        out[5] = (byte) profile.getFirst();
        out[6] = (byte) profile.getSecond();
        out[7] = (byte) profile.getThird();
        out[8] = (byte) profile.getFourth();
        out[9] = (byte) profile.getFifth();
        out[10] = (byte) profile.getSixth();
        out[11] = (byte) profile.getSeventh();
        out[12] = (byte) profile.getEighth();
        out[13] = (byte) profile.getNinth();
        return out;
    }

    public byte[] setActive(boolean flag) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;
        byte[] out = new byte[7];
        out[0] = 1;
        out[1] = (byte) aux;
        out[2] = -2;
        out[3] = 1;
        out[4] = 2;
        out[5] = 2;
        out[6] = (byte) (flag ? 1 : 0);
        return out;
    }

    /**
     * Ignores address. The header bytes -1 (255), 32 and 6 sum to 293, so the last byte is the sum
     * of all five preceding bytes mod 256. Checksum 1000 gives 3, 232 and (293 + 3 + 232) % 256 =
     * 16.
     */
    public byte[] encodeChecksum(int checksum) {
        int b1 = checksum / 256;
        int b0 = checksum % 256;
        byte[] out = new byte[]{-1, 32, 6, (byte) b1, (byte) b0, (byte) ((293 + b1 + b0) % 256)};
        return out;
    }

    /**
     * The query getters below send zero-length frames. The leading byte and the command byte
     * together select the request: getStatus and getSettings share command 2 and differ only in
     * leading byte 3 versus 4.
     */
    public byte[] getStatus() {
        int selected = address * 16;
        int offset = 0;
        return new byte[]{3, (byte) (offset + selected), 2, 2, 0};
    }

    public byte[] getInfo() {
        int selected = address * 16;
        int offset = 0;
        return new byte[]{4, (byte) (offset + selected), 3, 2, 0};
    }

    public byte[] getVersion() {
        int selected = address * 16;
        int offset = 0;
        return new byte[]{3, (byte) (offset + selected), 1, 2, 0};
    }

    public byte[] getSerial() {
        int selected = address * 16;
        int offset = 0;
        return new byte[]{4, (byte) (offset + selected), 6, 2, 0};
    }

    /**
     * Payload is the name length followed by the name bytes from getBytes in the platform charset,
     * so byte 4 is length + 1. The array is sized by char count.
     */
    public byte[] encodeName(String nameComplete) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;

        byte[] out = new byte[6 + nameComplete.length()];
        out[0] = 6;
        out[1] = (byte) aux;
        out[2] = 2;
        out[3] = 2;
        out[4] = (byte) (nameComplete.length() + 1);
        out[5] = (byte) nameComplete.length();
        byte[] nameBytes = nameComplete.getBytes();

        for (int i = 0; i < nameBytes.length; ++i) {
            out[6 + i] = nameBytes[i];
        }
        return out;
    }

    public byte[] getTime() {
        int selected = address * 16;
        int offset = 0;
        byte[] out = new byte[]{6, (byte) (offset + selected), 1, 2, 0};
        return out;
    }

    public byte[] getSettings() {
        int selected = address * 16;
        int offset = 0;
        return new byte[]{4, (byte) (offset + selected), 2, 2, 0};
    }

    public byte[] getHistory() {
        int selected = address * 16;
        int offset = 0;
        return new byte[]{7, (byte) (offset + selected), 8, 2, 0};
    }

    public byte[] getSensor() {
        int selected = address * 16;
        int offset = 0;
        return new byte[]{7, (byte) (offset + selected), 12, 2, 0};
    }

    public byte[] getEvents() {
        int selected = address * 16;
        int offset = 0;
        return new byte[]{4, (byte) (offset + selected), 5, 2, 0};
    }

    public byte[] getConfig() {
        int selected = address * 16;
        int offset = 0;
        return new byte[]{4, (byte) (offset + selected), 1, 2, 0};
    }

    public byte[] getLog() {
        int selected = address * 16;
        int offset = 0;
        return new byte[]{4, (byte) (offset + selected), 0, 2, 0};
    }

    public byte[] getLimits() {
        int selected = address * 16;
        int offset = 0;
        return new byte[]{4, (byte) (offset + selected), 4, 2, 0};
    }

    /**
     * After the 1, the label bytes follow with no separate length byte. Byte 4 alone gives their
     * count plus one.
     */
    public byte[] encodeLabel(String label, boolean query) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;

        if (query) {
            byte[] out = new byte[6];
            out[0] = 7;
            out[1] = (byte) aux;
            out[2] = 13;
            out[3] = 2;
            out[4] = 1;
            out[5] = 0;
            return out;
        }
        int len = label.length() + 1;
        byte[] out = new byte[6 + label.length()];
        out[0] = 7;
        out[1] = (byte) aux;
        out[2] = 13;
        out[3] = 1;
        out[4] = (byte) len;
        out[5] = 1;
        byte[] bytes = BleUtils.toBytes(label);
        for (int i = 0; i < bytes.length; ++i) {
            out[6 + i] = bytes[i];
        }

        return out;
    }

    /**
     * Sends low, high and a zero pad, with byte 3 set to 2.
     */
    public byte[] encodeRange(Range label) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;

        byte[] out = new byte[8];
        out[0] = 7;
        out[1] = (byte) aux;
        out[2] = 20;
        out[3] = 2;
        out[4] = 3;
        out[5] = (byte) label.getLow();
        out[6] = (byte) label.getHigh();
        out[7] = 0;
        return out;
    }

    /**
     * Three set shapes are chosen by the modes. When both are 0, only the modes are sent (payload
     * 3). With DNS mode only, two 4-byte DNS addresses follow (11). Any other address mode sends
     * IP, mask, gateway and both DNS addresses (23).
     */
    public byte[] encodeNetwork(Network2 label, boolean query) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;

        if (query) {
            byte[] out = new byte[6];
            out[0] = 7;
            out[1] = (byte) aux;
            out[2] = 18;
            out[3] = 2;
            out[4] = 1;
            out[5] = 0;
            return out;
        }
        if (((Network2) label).getAddressMode() == 0) {
            if (((Network2) label).getDnsMode() == 0) {
                byte[] out = new byte[8];
                out[0] = 7;
                out[1] = (byte) aux;
                out[2] = 18;
                out[3] = 1;
                out[4] = 3;
                out[5] = 1;
                out[6] = (byte) ((Network2) label).getAddressMode();
                out[7] = (byte) ((Network2) label).getDnsMode();
                return out;
            } else {
                byte[] out = new byte[5 + 11];
                out[0] = 7;
                out[1] = (byte) aux;
                out[2] = 18;
                out[3] = 1;
                out[4] = 11;
                out[5] = 1;
                out[6] = (byte) ((Network2) label).getAddressMode();
                out[7] = (byte) ((Network2) label).getDnsMode();
                int index = 8;
                String[] bytes = ((Network2) label).getPrimaryDns().split("\\.");

                for (int i = 0; i < bytes.length; ++i) {
                    out[index++] = (byte) Integer.valueOf(bytes[i]).intValue();
                }

                bytes = ((Network2) label).getSecondaryDns().split("\\.");
                for (int i = 0; i < bytes.length; ++i) {
                    out[index++] = (byte) Integer.valueOf(bytes[i]).intValue();
                }

                return out;
            }
        } else {
            byte[] out = new byte[5 + 23];
            out[0] = 7;
            out[1] = (byte) aux;
            out[2] = 18;
            out[3] = 1;
            out[4] = 23;
            out[5] = 1;
            out[6] = (byte) ((Network2) label).getAddressMode();
            out[7] = (byte) ((Network2) label).getDnsMode();
            int index = 8;
            String[] bytes = ((Network2) label).getIpAddress().split("\\.");
            for (int i = 0; i < bytes.length; ++i) {
                out[index++] = (byte) Integer.valueOf(bytes[i]).intValue();
            }

            bytes = ((Network2) label).getSubnetMask().split("\\.");
            for (int i = 0; i < bytes.length; ++i) {
                out[index++] = (byte) Integer.valueOf(bytes[i]).intValue();
            }

            bytes = ((Network2) label).getGateway().split("\\.");
            for (int i = 0; i < bytes.length; ++i) {
                out[index++] = (byte) Integer.valueOf(bytes[i]).intValue();
            }

            bytes = ((Network2) label).getPrimaryDns().split("\\.");
            for (int i = 0; i < bytes.length; ++i) {
                out[index++] = (byte) Integer.valueOf(bytes[i]).intValue();
            }

            bytes = ((Network2) label).getSecondaryDns().split("\\.");

            for (int i = 0; i < bytes.length; ++i) {
                out[index++] = (byte) Integer.valueOf(bytes[i]).intValue();
            }

            return out;
        }
    }

    /**
     * No leading 1 marker: byte 4 is the label's char count and the label bytes follow directly.
     */
    public byte[] encodeBlob(String label) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;
        byte[] out = new byte[5 + label.length()];
        out[0] = 7;
        out[1] = (byte) (aux + 0);
        out[2] = 1;
        out[3] = 1;
        out[4] = (byte) label.length();
        byte[] bytes = BleUtils.toBytes(label);

        for (int i = 0; i < bytes.length; ++i) {
            out[5 + i] = bytes[i];
        }

        return out;
    }

    /**
     * The query branch ignores channel. The set branch sends a 1 and the channel as one byte.
     */
    public byte[] setChannel(int channel, boolean query) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;

        if (query) {
            byte[] out = new byte[6];
            out[0] = 7;
            out[1] = (byte) (aux + 0);
            out[2] = 6;
            out[3] = 2;
            out[4] = 1;
            out[5] = 0;
            return out;
        }

        byte[] out = new byte[7];
        out[0] = 7;
        out[1] = (byte) (aux + 0);
        out[2] = 6;
        out[3] = 1;
        out[4] = 2;
        out[5] = 1;
        out[6] = (byte) channel;
        return out;
    }

    /**
     * Payload is a 1, the bed address byte, then the label, so byte 4 is label length + 2.
     */
    public byte[] encodeAddress(String label, int bedAddress, boolean query) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;

        if (query) {
            byte[] out = new byte[6];
            out[0] = 7;
            out[1] = (byte) (aux + 0);
            out[2] = 2;
            out[3] = 2;
            out[4] = 1;
            out[5] = 0;
            return out;
        }

        byte[] out = new byte[7 + label.length()];
        out[0] = 7;
        out[1] = (byte) (aux + 0);
        out[2] = 2;
        out[3] = 1;
        out[4] = (byte) (label.length() + 2);
        out[5] = 1;
        out[6] = (byte) bedAddress;
        byte[] bytes = BleUtils.toBytes(label);

        for (int i = 0; i < bytes.length; ++i) {
            out[7 + i] = bytes[i];
        }

        return out;
    }

    public byte[] encodeTag(String label, boolean query) {
        int selected = address * 16;
        int offset = 0;
        int aux = offset + selected;

        if (query) {
            byte[] out = new byte[6];
            out[0] = 7;
            out[1] = (byte) (aux + 0);
            out[2] = 7;
            out[3] = 2;
            out[4] = 1;
            out[5] = 0;
            return out;
        }
        // Sized from the converted bytes rather than the string, so byte 4 always matches what is
        // copied.
        byte[] bytes = BleUtils.toBytes(label);

        byte[] out = new byte[6 + bytes.length];
        out[0] = 7;
        out[1] = (byte) (aux + 0);
        out[2] = 7;
        out[3] = 1;
        out[4] = (byte) (bytes.length + 1);
        out[5] = 1;

        for (int i = 0; i < bytes.length; ++i) {
            out[6 + i] = bytes[i];
        }

        return out;
    }

    /**
     * Unlike the query getters above, this zero-length frame carries 1 in byte 3.
     */
    public byte[] getRevision() {
        int selected = address * 16;
        int offset = 0;
        byte[] out = new byte[5];
        out[0] = 7;
        out[1] = (byte) (offset + selected);
        out[2] = 11;
        out[3] = 1;
        out[4] = 0;
        return out;
    }
}

/*
 * Decodes checksummed device packets and binary record payloads into string-valued maps, and
 * reports acknowledgements and batches of records through a ParseCallback. handlePacket checks the
 * trailing sum byte and splits the header byte into a packet type and a data type. It then
 * acknowledges the packet, adds a daily record directly, or collects a run of chunks in
 * packetChunks, chunkCount and chunkType. When a run's end packet carries a matching count, the
 * chunks are joined and passed to parsePayload, which appends records to one list per category. A
 * type 6 packet calls flushRecords, which hands copies of every non-empty list to the callback in
 * one map and then empties the lists.
 */
package mirivel.records;

import model.UserInfo;

import app.temperature.BleUtils;
import app.temperature.ClockUtil;

import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKResultType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses binary device records and decodes response packets.
 */
public class RecordParser {
    /**
     * Payloads of the current chunk run, each with its two header bytes and trailing sum byte
     * removed. A start packet replaces the contents, and an end packet clears them whether or not
     * its count matches.
     */
    private List<byte[]> packetChunks = new ArrayList<>();
    /**
     * These per-category lists are filled by parsePayload, except dailyRecords, which handlePacket
     * fills. They are copied out and emptied only by flushRecords.
     */
    private List<Map<String, Object>> stepsRecords = new ArrayList<>();
    private List<Map<String, Object>> sleepRecords = new ArrayList<>();
    private List<Map<String, Object>> heartRateRecords = new ArrayList<>();
    private List<Map<String, Object>> rrIntervalRecords = new ArrayList<>();
    private List<Map<String, Object>> speedRecords = new ArrayList<>();
    private List<Map<String, Object>> dailyRecords = new ArrayList<>();
    /**
     * Number of chunks stored since the last start packet, compared with byte 2 of the end packet.
     * It is also reset by flushRecords.
     */
    private int chunkCount = 0;
    /**
     * Data type of the run whose chunks are held in packetChunks.
     */
    private int chunkType = 0;
    private byte[] lastPayload = null;
    /**
     * Receives every acknowledgement and flushed batch. The constructor does no null check, so a
     * null callback fails on the first onResult call.
     */
    private ParseCallback callback;

    /**
     * Creates a parser backed by the given callback.
     */
    public RecordParser(ParseCallback callback) {
        this.callback = callback;
    }

    /**
     * Parses a raw payload for the given data category.
     */
    public void parsePayload(byte[] payload, int dataType) {
        // This is an identity comparison, not a content comparison. A null payload equals the
        // initial null lastPayload and returns here instead of failing on payload.length.
        if (payload == this.lastPayload) {
            return;
        }
        // The formatter uses the default time zone and locale, so createTime strings depend on the
        // host settings.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Step data: a 4-byte start time followed by (steps, calories) byte pairs, one pair per
        // minute.
        if (dataType == 4) {
            int offset = 0;
            while (true) {
                // Stops when fewer than four bytes remain for a timestamp; an empty payload
                // produces no records.
                if (offset + 3 >= payload.length) {
                    break;
                }
                // This is a big-endian 32-bit count of seconds minus ClockUtil.getOffset(). For
                // example, bytes 00 00 01 00 give 256 minus the offset.
                long timestamp =
                        ((payload[offset + 0] & 255) << 24) +
                                ((payload[offset + 1] & 255) << 16) +
                                ((payload[offset + 2] & 255) << 8) +
                                (payload[offset + 3] & 255) - ClockUtil.getOffset();
                offset += 4;
                // dataCount is based on the whole payload, so the first inner loop takes every
                // remaining pair. For a 10-byte payload, bytes 0..3 are the time, dataCount is 3,
                // and pairs 4-5, 6-7 and 8-9 get times t, t+60 and t+120. The offset then reaches
                // 10, so the outer loop ends after a single header.
                int dataCount = (payload.length - 4) / 2;
                for (int i = 0; i < dataCount && offset + 1 < payload.length; i++) {
                    int steps = payload[offset + 0] & 255;
                    int calories = payload[offset + 1] & 255;
                    offset += 2;
                    String createTime = sdf.format(new Date(timestamp * 1000));
                    Map<String, Object> record = new HashMap<>();
                    record.put("timeStamps", String.valueOf(timestamp));
                    record.put("createTime", createTime);
                    record.put("steps", String.valueOf(steps));
                    record.put("calories", String.valueOf(calories));
                    this.stepsRecords.add(record);
                    // Each step pair covers 60 seconds.
                    timestamp += 60;
                }
            }
        } else if (dataType == 5) {
            // Sleep data: a 4-byte start time followed by one movement-count byte per 300 seconds.
            // A 7-byte payload yields three records at t, t+300 and t+600.
            int offset2 = 0;
            while (true) {
                if (offset2 + 3 >= payload.length) {
                    break;
                }
                long timestamp2 =
                        ((payload[offset2 + 0] & 255) << 24) +
                                ((payload[offset2 + 1] & 255) << 16) +
                                ((payload[offset2 + 2] & 255) << 8) +
                                (payload[offset2 + 3] & 255) - ClockUtil.getOffset();
                offset2 += 4;
                // The offset2 bound ends the loop at the payload's end, so every byte after the
                // header becomes a record.
                for (int i = 0; i < payload.length - 4 && offset2 < payload.length; i++) {
                    int moveCounts = payload[offset2 + 0] & 255;
                    offset2++;
                    String createTime2 = sdf.format(new Date(timestamp2 * 1000));
                    Map<String, Object> record2 = new HashMap<>();
                    record2.put("timeStamps", String.valueOf(timestamp2));
                    record2.put("createTime", createTime2);
                    record2.put("moveCounts", String.valueOf(moveCounts));
                    this.sleepRecords.add(record2);
                    timestamp2 += 300;
                }
            }
        } else if (dataType == 8) {
            // Heart-rate data: a 4-byte start time followed by one beats byte per 2 seconds,
            // consumed to the end of the payload as in the sleep case.
            int offset4 = 0;
            while (true) {
                if (offset4 + 3 >= payload.length) {
                    break;
                }
                long timestamp3 =
                        ((payload[offset4 + 0] & 255) << 24) +
                                ((payload[offset4 + 1] & 255) << 16) +
                                ((payload[offset4 + 2] & 255) << 8) +
                                (payload[offset4 + 3] & 255) - ClockUtil.getOffset();
                offset4 += 4;
                for (int i = 0; i < payload.length - 4 && offset4 < payload.length; i++) {
                    int heartRateNum = payload[offset4 + 0] & 255;
                    offset4++;
                    String createTime3 = sdf.format(new Date(timestamp3 * 1000));
                    Map<String, Object> record3 = new HashMap<>();
                    record3.put("timeStamps", String.valueOf(timestamp3));
                    record3.put("createTime", createTime3);
                    record3.put("heartRateNum", String.valueOf(heartRateNum));
                    this.heartRateRecords.add(record3);
                    timestamp3 += 2;
                }
            }
        } else if (dataType == 9) {
            // The speed record spans bytes 0..21.
            if (payload.length >= 22) {
                // Only one speed record is built per payload. Payloads under 22 bytes yield
                // nothing, and bytes after index 21 are ignored. Start and end times have the
                // clock offset subtracted.
                long startTimeStamp =
                        ((payload[0 + 0] & 255) << 24) +
                                ((payload[0 + 1] & 255) << 16) +
                                ((payload[0 + 2] & 255) << 8) +
                                (payload[0 + 3] & 255) - ClockUtil.getOffset();
                String startTime = sdf.format(new Date(startTimeStamp * 1000));
                long endTimeStamp =
                        ((payload[4] & 255) << 24) +
                                ((payload[5] & 255) << 16) +
                                ((payload[6] & 255) << 8) +
                                (payload[7] & 255) - ClockUtil.getOffset();
                String endTime = sdf.format(new Date(endTimeStamp * 1000));
                int maxCadence = payload[8] & 255;
                int avgCadence = payload[9] & 255;
                // Speeds are 16-bit big-endian values in tenths. For example, 0x01 0x2C is 300,
                // which becomes 30.0.
                double maxSpeed = (((payload[10] & 255) << 8) + (payload[11] & 255)) / 10.0d;
                double avgSpeed = (((payload[12] & 255) << 8) + (payload[13] & 255)) / 10.0d;
                // Wheel and pedal counts are plain big-endian 32-bit counters with no clock
                // offset.
                long wheelsNumber =
                        ((payload[14] & 255) << 24) +
                                ((payload[15] & 255) << 16) +
                                ((payload[16] & 255) << 8) +
                                (payload[17] & 255);
                long pedalsNumber =
                        ((payload[18] & 255) << 24) +
                                ((payload[19] & 255) << 16) +
                                ((payload[20] & 255) << 8) +
                                (payload[21] & 255);
                Map<String, Object> record4 = new HashMap<>();
                record4.put("startTime", startTime);
                record4.put("endTime", endTime);
                record4.put("maxCadence", String.valueOf(maxCadence));
                record4.put("avgCadence", String.valueOf(avgCadence));
                record4.put("maxSpeed", String.valueOf(maxSpeed));
                record4.put("avgSpeed", String.valueOf(avgSpeed));
                record4.put("wheelsNumber", String.valueOf(wheelsNumber));
                record4.put("pedalsNumber", String.valueOf(pedalsNumber));
                this.speedRecords.add(record4);
            }
        } else if (dataType == 12) {
            // RR-interval data: a 4-byte time followed by 16-bit big-endian intervals, all stored
            // as a list in one record.
            int offset6 = 0;
            while (true) {
                if (offset6 + 3 >= payload.length) {
                    break;
                }
                long timeStamps =
                        ((payload[offset6 + 0] & 255) << 24) +
                                ((payload[offset6 + 1] & 255) << 16) +
                                ((payload[offset6 + 2] & 255) << 8) +
                                (payload[offset6 + 3] & 255) - ClockUtil.getOffset();
                offset6 += 4;
                String intervalTime = sdf.format(new Date(timeStamps * 1000));
                Map<String, Object> record5 = new HashMap<>();
                record5.put("timeStamps", String.valueOf(timeStamps));
                record5.put("intervalTime", intervalTime);
                List<String> intervals = new ArrayList<>();
                // The loop runs length-4 times but reads only on even i, which gives one read per
                // byte pair. With 8 bytes it reads 4-5 and 6-7. With 9 bytes the third read fails
                // offset6+1 < 9, so the odd trailing byte is dropped, and the outer loop then ends
                // at offset 8.
                for (int i = 0; i < payload.length - 4; i++) {
                    if (i % 2 == 0 && offset6 + 1 < payload.length) {
                        int value1 = payload[offset6 + 0] & 255;
                        int value2 = payload[offset6 + 1] & 255;
                        offset6 += 2;
                        intervals.add(String.valueOf((value1 << 8) + value2));
                    }
                }
                // Unlike the other record fields, this value is a List of strings rather than a
                // single string.
                record5.put("RRInterval", intervals);
                this.rrIntervalRecords.add(record5);
            }
        }
    }

    /**
     * Publishes accumulated records and clears local buffers.
     */
    public void flushRecords() {
        // Only chunkCount is reset here. packetChunks and chunkType are left unchanged.
        this.chunkCount = 0;
        // Only non-empty categories get a key. With nothing buffered, the callback still receives
        // an empty map.
        Map<String, Object> map = new HashMap<>();
        if (this.stepsRecords.size() > 0) {
            map.put("stepsRecord", copyRecords(this.stepsRecords));
        }
        if (this.sleepRecords.size() > 0) {
            map.put("sleepRecord", copyRecords(this.sleepRecords));
        }
        if (this.heartRateRecords.size() > 0) {
            map.put("heartRateRecord", copyRecords(this.heartRateRecords));
        }
        if (this.rrIntervalRecords.size() > 0) {
            map.put("RRIntervalData", copyRecords(this.rrIntervalRecords));
        }
        if (this.speedRecords.size() > 0) {
            map.put("speedRecord", copyRecords(this.speedRecords));
        }
        if (this.dailyRecords.size() > 0) {
            map.put("everyDayRecord", copyRecords(this.dailyRecords));
        }
        // The callback receives copied lists, so the clearRecords call that follows does not empty
        // what it was given. It runs before the clear, so it can still read the parser's own
        // lists.
        this.callback.onResult(map, 0, FBKResultType.ResultRecordData, this);
        clearRecords();
    }

    /**
     * Empties all record buffers.
     */
    public void clearRecords() {
        // Clears records only; chunk state is untouched.
        this.stepsRecords.clear();
        this.sleepRecords.clear();
        this.heartRateRecords.clear();
        this.speedRecords.clear();
        this.dailyRecords.clear();
        this.rrIntervalRecords.clear();
    }

    /**
     * Creates a shallow copy of a record list used before callback delivery.
     */
    public List<Map<String, Object>> copyRecords(List<Map<String, Object>> source) {
        // Copies the list only. The record maps inside are the same objects the parser created.
        List<Map<String, Object>> copy = new ArrayList<>();
        for (int i = 0; i < source.size(); i++) {
            copy.add(source.get(i));
        }
        return copy;
    }

    /**
     * Decodes one device packet and routes decoded information through callbacks.
     */
    public void handlePacket(byte[] packetData) {
        // checkSum is reused later to hold an end packet's expected chunk count, not a sum.
        int checkSum;
        // Packets of two bytes or fewer are ignored without an acknowledgement.
        if (packetData.length > 2) {
            // The last byte must equal the sum of all earlier bytes mod 256. For example, 01 02 03
            // 06 passes because 1+2+3 = 6.
            int nCheckSum = (packetData[packetData.length - 1] & 255);
            int nTempSum = 0;
            for (int i = 0; i < packetData.length - 1; i++) {
                nTempSum += packetData[i] & 255;
            }
            if (nCheckSum != nTempSum % 256) {
                // Invalid frame checksum.
                return;
            }
            // The header byte is split with BleUtils.getBits over bit ranges 4..7 and 0..3. For
            // chunked types, byte 1 is the chunk index; other types read it as data.
            int dataInfo = packetData[0] & 255;
            int packetType = BleUtils.getBits(dataInfo, 4, 7);
            int dataType = BleUtils.getBits(dataInfo, 0, 3);
            int dataIndex = packetData[1] & 255;
            // Type 1 is acknowledged first, then the profile is read from bytes 7..15 when the
            // packet has at least 16 bytes. Weight is in tenths, for example 0x02 0x9E is 670,
            // which becomes 67.0, and the step target is 24-bit.
            if (dataType == 1) {
                this.callback.onResult(packetType, dataType, FBKResultType.ResultAck, this);
                if (packetData.length < 16) return;
                double weight = (((packetData[7] & 255) << 8) + (packetData[8] & 255)) / 10.0d;
                int age = packetData[9] & 255;
                int height = packetData[10] & 255;
                int stepLength = packetData[11] & 255;
                int sleepTarget = packetData[12] & 255;
                int stepTarget = ((packetData[13] & 255) << 16) + ((packetData[14] & 255) << 8) + (packetData[15] & 255);
                UserInfo userInfo = new UserInfo();
                userInfo.setWeight(weight);
                userInfo.setAge(age);
                userInfo.setHeight(height);
                userInfo.setStepLength(stepLength);
                userInfo.setSleepGoal(sleepTarget);
                userInfo.setStepGoal(stepTarget);
                return;
            }
            // Type 2 is acknowledged, then a 4-byte time at bytes 1..4 is decoded when at least
            // five bytes are present.
            if (dataType == 2) {
                this.callback.onResult(packetType, dataType, FBKResultType.ResultAck, this);
                if (packetData.length < 5) return;
                long timeStamp =
                        ((packetData[1] & 255) << 24) +
                                ((packetData[2] & 255) << 16) +
                                ((packetData[3] & 255) << 8) +
                                (packetData[4] & 255) - ClockUtil.getOffset();
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timeStamp * 1000));
                return;
            }
            // A daily summary needs bytes up to index 13. Steps are 24-bit, distance is 24-bit
            // divided by 100000 (100000 gives 1.0), and calories are 24-bit tenths.
            if (dataType == 3) {
                this.callback.onResult(packetType, dataType, FBKResultType.ResultAck, this);
                if (packetData.length < 14) return;
                long timeStamp =
                        ((packetData[1] & 255) << 24) +
                                ((packetData[2] & 255) << 16) +
                                ((packetData[3] & 255) << 8) +
                                (packetData[4] & 255) - ClockUtil.getOffset();
                String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timeStamp * 1000));
                int steps = ((packetData[5] & 255) << 16) + ((packetData[6] & 255) << 8) + (packetData[7] & 255);
                double distance = (((packetData[8] & 255) << 16) + ((packetData[9] & 255) << 8) + (packetData[10] & 255)) / 100000.0d;
                double calories = (((packetData[11] & 255) << 16) + ((packetData[12] & 255) << 8) + (packetData[13] & 255)) / 10.0d;
                Map<String, Object> record = new HashMap<>();
                record.put("timeStamps", String.valueOf(timeStamp));
                record.put("createTime", createTime);
                record.put("steps", String.valueOf(steps));
                record.put("calories", String.valueOf(calories));
                record.put("distance", String.valueOf(distance));
                // Daily records are not chunked; they wait in dailyRecords until the next flush.
                this.dailyRecords.add(record);
                return;
            }
            // Chunked types 4, 5 and 9 use index 1 as the start, 2 as a middle chunk and 3 as the
            // end.
            if (dataType == 4 || dataType == 5 || dataType == 9) {
                // Drops the two header bytes and the trailing sum byte, so a 20-byte packet stores
                // 17 bytes.
                byte[] tempData = new byte[packetData.length - 3];
                for (int i = 2; i < packetData.length - 1; i++) {
                    tempData[i - 2] = packetData[i];
                }
                if (dataIndex == 1) {
                    // Chunks still held from a run that never got its end packet are parsed here
                    // under the data type of the run they came from, before the new run begins.
                    if (this.packetChunks.size() > 0) {
                        int totalSize = 0;
                        for (int i = 0; i < this.packetChunks.size(); i++) {
                            totalSize += this.packetChunks.get(i).length;
                        }
                        byte[] allData = new byte[totalSize];
                        int position = 0;
                        for (int i = 0; i < this.packetChunks.size(); i++) {
                            byte[] temp = this.packetChunks.get(i);
                            for (int j = 0; j < temp.length; j++) {
                                allData[position] = temp[j];
                                position++;
                            }
                        }
                        parsePayload(allData, this.chunkType);
                    }
                    // The start packet's own payload becomes the first chunk, and its data type
                    // labels the run.
                    this.packetChunks.clear();
                    this.packetChunks.add(tempData);
                    this.chunkType = dataType;
                    this.chunkCount = 1;
                    return;
                }
                if (dataIndex == 2) {
                    // A middle chunk keeps the run's chunkType. It is appended even if no start
                    // packet was seen.
                    this.packetChunks.add(tempData);
                    this.chunkCount++;
                    return;
                } else if (dataIndex == 3) {
                    // The end packet's payload is not stored. Its byte 2 is the expected count, so
                    // a start plus two middles makes chunkCount 3 and needs byte 2 to be 3.
                    this.callback.onResult(packetType, dataType, FBKResultType.ResultAck, this);
                    checkSum = packetData[2] & 255;
                    if (this.chunkCount == checkSum) {
                        int totalSize2 = 0;
                        for (int i = 0; i < this.packetChunks.size(); i++) {
                            totalSize2 += this.packetChunks.get(i).length;
                        }
                        byte[] allData2 = new byte[totalSize2];
                        int position2 = 0;
                        for (int i = 0; i < this.packetChunks.size(); i++) {
                            byte[] temp2 = this.packetChunks.get(i);
                            for (int j = 0; j < temp2.length; j++) {
                                allData2[position2] = temp2[j];
                                position2++;
                            }
                        }
                        // The joined data is parsed with the end packet's data type, not with
                        // chunkType.
                        parsePayload(allData2, dataType);
                        this.chunkCount = 0;
                        this.packetChunks.clear();
                        return;
                    }
                    // On a count mismatch, the whole run is dropped after the acknowledgement,
                    // without any parse.
                    this.chunkCount = 0;
                    this.packetChunks.clear();
                    return;
                } else {
                    // Other index values are ignored and get no acknowledgement.
                    return;
                }
            }
            // The acknowledgement reaches the callback before the flushed record map.
            if (dataType == 6) {
                this.callback.onResult(packetType, dataType, FBKResultType.ResultAck, this);
                flushRecords();
                return;
            }
            // Type 7 is acknowledged, and bytes 1..14 are read only when the packet has at least
            // 15 bytes.
            if (dataType == 7) {
                this.callback.onResult(packetType, dataType, FBKResultType.ResultAck, this);
                if (packetData.length >= 15) {
                    byte battery = packetData[1];
                    byte maxSyncDay = packetData[2];
                    byte startWriteSector = packetData[3];
                    byte startWriteAddress = packetData[4];
                    byte startReadSector = packetData[5];
                    byte startReadAddress = packetData[6];
                    byte sleepDataSector = packetData[7];
                    byte sleepDataAddress = packetData[8];
                    byte stepDataSector = packetData[9];
                    byte stepDataAddress = packetData[10];
                    byte heartRateDataSector = packetData[11];
                    byte heartRateDataAddress = packetData[12];
                    byte sportDataSector = packetData[13];
                    byte sportDataAddress = packetData[14];
                    return;
                }
                return;
            } else if (dataType == 8 || dataType == 12) {
                byte[] tempData2 = new byte[packetData.length - 3];
                for (int i = 2; i < packetData.length - 1; i++) {
                    tempData2[i - 2] = packetData[i];
                }
                if (dataIndex == 1) {
                    if (this.packetChunks.size() > 0) {
                        int totalSize3 = 0;
                        for (int i = 0; i < this.packetChunks.size(); i++) {
                            totalSize3 += this.packetChunks.get(i).length;
                        }
                        byte[] allData3 = new byte[totalSize3];
                        int position3 = 0;
                        for (int i = 0; i < this.packetChunks.size(); i++) {
                            byte[] temp3 = this.packetChunks.get(i);
                            for (int j = 0; j < temp3.length; j++) {
                                allData3[position3] = temp3[j];
                                position3++;
                            }
                        }
                        // Leftover chunks are parsed under the run's own type, which may be from
                        // the other chunk family.
                        parsePayload(allData3, this.chunkType);
                    }
                    this.packetChunks.clear();
                    this.packetChunks.add(tempData2);
                    this.chunkType = dataType;
                    this.chunkCount = 1;
                    return;
                }
                if (dataIndex == 2 || dataIndex == 3 || dataIndex == 4) {
                    // Every middle index adds one to chunkCount, so repeated indices still count
                    // toward the end packet's total.
                    this.packetChunks.add(tempData2);
                    this.chunkCount++;
                    return;
                } else if (dataIndex == 5) {
                    // As in the other family, the end packet's own payload is not stored, and the
                    // joined data is parsed with its data type.
                    this.callback.onResult(packetType, dataType, FBKResultType.ResultAck, this);
                    checkSum = packetData[2] & 255;
                    if (this.chunkCount == checkSum) {
                        int totalSize4 = 0;
                        for (int i = 0; i < this.packetChunks.size(); i++) {
                            totalSize4 += this.packetChunks.get(i).length;
                        }
                        byte[] allData4 = new byte[totalSize4];
                        int position4 = 0;
                        for (int i = 0; i < this.packetChunks.size(); i++) {
                            byte[] temp4 = this.packetChunks.get(i);
                            for (int j = 0; j < temp4.length; j++) {
                                allData4[position4] = temp4[j];
                                position4++;
                            }
                        }
                        parsePayload(allData4, dataType);
                        this.chunkCount = 0;
                        this.packetChunks.clear();
                        return;
                    }
                    this.chunkCount = 0;
                    this.packetChunks.clear();
                    return;
                } else {
                    return;
                }
            } else if (dataType == 10) {
                // Type 10 is acknowledged, then start and end times are read from bytes 2..5 and
                // 6..9 when at least 10 bytes are present.
                this.callback.onResult(packetType, dataType, FBKResultType.ResultAck, this);
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                if (packetData.length < 10) return;
                long startTimeStamp =
                        ((packetData[2] & 255) << 24) +
                                ((packetData[3] & 255) << 16) +
                                ((packetData[4] & 255) << 8) +
                                (packetData[5] & 255) - ClockUtil.getOffset();
                String startTime = sdf2.format(new Date(startTimeStamp * 1000));
                long endTimeStamp =
                        ((packetData[6] & 255) << 24) +
                                ((packetData[7] & 255) << 16) +
                                ((packetData[8] & 255) << 8) +
                                (packetData[9] & 255) - ClockUtil.getOffset();
                String endTime = sdf2.format(new Date(endTimeStamp * 1000));
                return;
            } else {
                // Unknown data types are ignored without an acknowledgement.
                return;
            }
        }
    }
}

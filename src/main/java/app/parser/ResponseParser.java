/*
 * Decodes notification packets from a BLE fitness tracker into typed results for a ResultListener.
 * receive checks each packet's additive checksum and strips the 3-byte header and the checksum. It
 * then either passes the payload straight to parseFrame or buffers it in fragments until the
 * last-packet flag arrives, when the pieces are joined. parseFrame splits a frame into segments
 * prefixed by their description byte and routes each one, by message ID, to a per-category
 * decoder, to SportDataParser, or to BleControllerCallback for hub data. Decoders build an
 * Integer, Boolean, String or string map and hand it to listener.onResult with an FBKResultType
 * and this parser. The fragment buffer and the last-frame copy are shared state, so packets must
 * reach receive one at a time and in order.
 */
package app.parser;

import com.belnolix.fitblekit.API.NewTracker.FBKMusicStatus;
import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKResultType;

import app.temperature.BleUtils;
import app.temperature.ClockUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResponseParser {
    /**
     * Payloads of a multi-packet frame in arrival order; receive clears it when fragment 0 starts
     * a new frame and again after the last packet, whether or not that frame was parsed.
     */
    private List<byte[]> fragments = new ArrayList<>();
    /**
     * Own copy of the previous frame passed to parseFrame, used only to drop a repeated
     * sync-record frame (message 0x04); it starts empty.
     */
    private byte[] lastFrame = new byte[0];
    private ResultListener listener;
    /**
     * Decodes sync records (message 0x04), file transfer segments (0x07) and weight history
     * (weight type 0x02), reporting back through frameListener.
     */
    private SportDataParser frameReader;
    /**
     * Turns hub segments (message 0x08) into maps, with one method per hub command.
     */
    private BleControllerCallback converter;
    /**
     * Adapts SportDataParser callbacks to listener results and always passes this parser rather
     * than the SportDataParser: records become ResultRecordData, file bytes ResultFitData and file
     * lists ResultFitList.
     */
    private SportDataParser.ParseCallback frameListener = new SportDataParser.ParseCallback() {
        @Override
        public void onRecords(Object object, SportDataParser fbkBleServer) {
            listener.onResult(object, FBKResultType.ResultRecordData, ResponseParser.this);
        }

        @Override
        public void onFileData(byte[] value, SportDataParser fbkBleServer) {
            listener.onResult(value, FBKResultType.ResultFitData, ResponseParser.this);
        }

        @Override
        public void onFileList(List<Map<String, Object>> list, SportDataParser fbkBleServer) {
            listener.onResult(list, FBKResultType.ResultFitList, ResponseParser.this);
        }
    };


    /**
     * frameListener is a field initializer, so it is already set when the SportDataParser is built
     * here; listener must be non-null because every decoder calls it without a check.
     */
    public ResponseParser(ResultListener listener) {
        this.listener = listener;
        frameReader = new SportDataParser(frameListener);
        converter = new BleControllerCallback();
    }

    /**
     * Decodes one complete frame. Bytes 0-1 are a big-endian target ID, byte 2 is the message ID,
     * byte 4 is the first segment's description, byte 5 its ack flag and byte 6 its data length,
     * with data from byte 7. Further segments follow, each with a 3-byte header of description,
     * ack and length, and all of them share the frame's message ID.
     */
    private void parseFrame(byte[] value) {

        // Shorter frames cannot hold the 7-byte header and are dropped silently.
        if (value.length < 7) {
            return;
        }

        // Example: bytes 0x01 0x02 give target ID 258.
        int targetID = value[0] & 0xff;
        targetID = (targetID << 8) + (value[1] & 0xff);

        int messageID = (value[2] & 0xff);

        int description = (value[4] & 0xff);

        int ack = (value[5] & 0xff);

        // The ack is reported before the duplicate check, so a repeated sync frame that is dropped
        // below still produces ResultAck.
        if (ack != 0) {
            listener.onResult(targetID, FBKResultType.ResultAck, this);
        }

        int length = (value[6] & 0xff);

        // An identical repeat of the previous frame is skipped only for sync records, so the same
        // record batch is not handed to frameReader twice; other message types are decoded again.
        if (BleUtils.bytesEqual(lastFrame, value)) {
            if (messageID == 0x04) {
                return;
            }
        }

        // A copy is kept rather than the reference, so the comparison does not depend on what
        // later happens to the caller's array.
        lastFrame = new byte[value.length];
        for (int i = 0; i < value.length; i++) {
            lastFrame[i] = value[i];
        }


        int startIndex = 7;

        // At most 32 segments are decoded per frame; the loop also stops on a truncated segment,
        // at the exact end of the frame, or when no full 3-byte header follows.
        for (int i = 0; i < 32; i++) {

            // A segment whose declared length runs past the frame is dropped, along with
            // everything after it.
            if (startIndex + length > value.length) {
                break;
            }

            // Each decoder gets the description byte at index 0 followed by the segment data, so
            // b.length is length + 1, and the decoders check b.length against that. Example:
            // description 0x01 with 9 data bytes gives the 10-byte step record that
            // parseActivityData expects.
            byte[] b = new byte[length + 1];
            b[0] = (byte) description;

            int k = startIndex;
            for (int x = 0; x < length; x++) {
                b[k - startIndex + 1] = (byte) value[k];
                k++;
            }
            // Unknown message IDs produce no result, but the loop still walks their segments.
            switch (messageID) {
                case 0x01:
                    parseActivityData(b);   //Activity data
                    break;
                case 0x02:
                    parseControlStatus(b);   //Control status feedback
                    break;
                case 0x03:
                    parseHealthData(b);   //Health data
                    break;
                case 0x04:
                    // ResultSyncing is sent before every sync segment, so listeners see it once
                    // per segment, not once per frame.
                    listener.onResult("", FBKResultType.ResultSyncing, ResponseParser.this);
                    frameReader.parseRecords(b);
                    break;
                case 0x05:
                    parseDeviceVersion(b);   //Device information
                    break;
                case 0x06:
                    parseWeightData(b);   //Weight data
                    break;
                case 0x07:
                    frameReader.parseFileTransfer(b);   //File packet receiving and sending
                    break;
                case 0x08:
                    parseHubPacket(b);   //Hub device
                    break;
            }

            // Example: a length of 2 ends a 9-byte frame here; in a 12-byte frame the next header
            // sits at bytes 9-11.
            if ((startIndex + length) == value.length) {
                break;
            }

            // header of the next segment: description, ack, length
            int headerIndex = startIndex + length;
            if (headerIndex + 3 > value.length) {
                break;
            }

            description = value[headerIndex] & 0xff;
            // Later segments' ack bytes produce no ResultAck; only byte 5 of the frame does.
            ack = value[headerIndex + 1];

            length = value[headerIndex + 2] & 0xff;

            startIndex = headerIndex + 3;
        }
    }

    /**
     * Routes a hub segment by its description byte (commands 0x01 to 0x0F) to the matching
     * BleControllerCallback decoder, which receives the whole segment including that byte; any
     * other command produces no result.
     */
    private void parseHubPacket(byte[] bytes) {

        if (bytes.length > 0) {
            int command = bytes[0] & 0xff;
            switch (command) {
                case 0x01: {
                    Map resultMap = converter.parseHubLoginStatus(bytes);
                    listener.onResult(resultMap, FBKResultType.ResultHubLoginStatus, ResponseParser.this);
                    break;
                }
                case 0x02: {
                    Map resultMap = converter.parseHubLoginPassword(bytes);
                    listener.onResult(resultMap, FBKResultType.ResultHubLoginPw, ResponseParser.this);
                    break;
                }
                case 0x03: {
                    Map resultMap = converter.parseHubWifiWorkMode(bytes);
                    listener.onResult(resultMap, FBKResultType.ResultlHubWifiWorkMode, ResponseParser.this);
                    break;
                }
                case 0x04: {
                    Map resultMap = converter.parseHubWifiSta(bytes);
                    listener.onResult(resultMap, FBKResultType.ResultHubWifiSTA, ResponseParser.this);
                    break;
                }
                case 0x05: {
                    Map resultMap = converter.parseHubWifiSocket(bytes);
                    listener.onResult(resultMap, FBKResultType.ResultHubWifiSocket, ResponseParser.this);
                    break;
                }
                case 0x06: {
                    Map resultMap = converter.parseHubNetworkMode(bytes);
                    listener.onResult(resultMap, FBKResultType.ResultHubNetWorkMode, ResponseParser.this);
                    break;
                }
                case 0x07: {
                    Map resultMap = converter.parseHubRemark(bytes);
                    listener.onResult(resultMap, FBKResultType.ResultHubRemark, ResponseParser.this);
                    break;
                }
                case 0x08: {
                    Map resultMap = converter.parseHubIpKey(bytes);
                    listener.onResult(resultMap, FBKResultType.ResultHubIpKey, ResponseParser.this);
                    break;
                }
                case 0x09: {
                    Map resultMap = converter.parseHubWifiList(bytes);
                    listener.onResult(resultMap, FBKResultType.ResultHubWifiList, ResponseParser.this);
                    break;
                }
                case 0x0a: {
                    Map resultMap = converter.parseHubWifiStatus(bytes);
                    listener.onResult(resultMap, FBKResultType.ResultHubWifiStatus, ResponseParser.this);
                    break;
                }
                case 0x0b: {
                    Map resultMap = converter.parseHub4gApn(bytes);
                    listener.onResult(resultMap, FBKResultType.ResultHub4GAPN, ResponseParser.this);
                    break;
                }
                case 0x0c: {
                    Map resultMap = converter.parseHubSystemStatus(bytes);
                    listener.onResult(resultMap, FBKResultType.ResultHubSystemStatus, ResponseParser.this);
                    break;
                }
                case 0x0d: {
                    Map resultMap = converter.parseHubIpv4(bytes);
                    listener.onResult(resultMap, FBKResultType.FBKAnalyticalHubIPV4, ResponseParser.this);
                    break;
                }
                case 0x0e: {
                    Map resultMap = converter.parseLoraSettings(bytes);
                    listener.onResult(resultMap, FBKResultType.FBKAnalyticalSetLora, ResponseParser.this);
                    break;
                }
                case 0x0F: {
                    Map resultMap = converter.parseLoraDiagnosis(bytes);
                    listener.onResult(resultMap, FBKResultType.FBKAnalyticalDiagnosisLora, ResponseParser.this);
                    break;
                }
            }
        }
    }

    /**
     * Reports the device version byte as an Integer, but only for description 0x01 with exactly
     * one data byte.
     */
    private void parseDeviceVersion(byte[] bytes) {

        if (bytes.length > 0) {
            int type = bytes[0] & 0xff;
            if (type == 0x01) {
                if (bytes.length == 2) {
                    int level = bytes[1] & 0xff;
                    listener.onResult(level, FBKResultType.ResultDeviceVersion, ResponseParser.this);
                }
            }
        }
    }

    private void parseActivityData(byte[] bytes) {

        if (bytes.length > 0) {
            int type = bytes[0] & 0xff;
            if (type == 0x01) {
                if (bytes.length == 10) {
                    Map<String, String> data = new HashMap<String, String>();

                    // Three 24-bit big-endian unsigned counters; for example, 0x00 0x01 0x2C gives
                    // 300 steps.
                    String step = String.valueOf(((bytes[1] & 0xff) << 16) + ((bytes[2] & 0xff) << 8) + (bytes[3] & 0xff));
                    String distance = String.valueOf(((bytes[4] & 0xff) << 16) + ((bytes[5] & 0xff) << 8) + (bytes[6] & 0xff));
                    String calories = String.valueOf(((bytes[7] & 0xff) << 16) + ((bytes[8] & 0xff) << 8) + (bytes[9] & 0xff));

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // These records carry no time of their own, so the phone clock is used,
                    // truncated to whole seconds so that timeStamps and createTime agree; the date
                    // is formatted in the default time zone.
                    long timeStamp = System.currentTimeMillis() / 1000;
                    String time = simpleDateFormat.format(new Date(timeStamp * 1000));

                    data.put("steps", step);
                    data.put("distance", distance);
                    data.put("calories", calories);
                    data.put("timeStamps", String.valueOf(timeStamp));
                    data.put("createTime", time);

                    listener.onResult(data, FBKResultType.ResultRealTimeSteps, ResponseParser.this);
                }
            } else if (type == 0x02) {
                // Five bytes hold steps and cadence; calories are read only when the segment is
                // exactly 8 bytes and are otherwise reported as "0".
                if (bytes.length >= 5) {
                    Map<String, String> data = new HashMap<String, String>();

                    String step = String.valueOf(((bytes[1] & 0xff) << 16) + ((bytes[2] & 0xff) << 8) + (bytes[3] & 0xff));
                    int frequency = bytes[4] & 0xff;

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    long timeStamp = System.currentTimeMillis() / 1000;
                    String time = simpleDateFormat.format(new Date(timeStamp * 1000));

                    String calories = "0";
                    if (bytes.length == 8) {
                        calories = String.valueOf(((bytes[5] & 0xff) << 16) + ((bytes[6] & 0xff) << 8) + (bytes[7] & 0xff));
                    }
                    data.put("steps", step);
                    data.put("calories", calories);
                    data.put("stepFrequency", String.valueOf(frequency));
                    data.put("timeStamps", String.valueOf(timeStamp));
                    data.put("createTime", time);
                    listener.onResult(data, FBKResultType.ResultRTStepFrequency, ResponseParser.this);
                }
            } else if (type == 0x03) {
                // Punch record: 16 bytes without a time, or 22 with a device timestamp and
                // sequence number appended; any other length is ignored.
                if ((bytes.length == 16) || (bytes.length == 22)) {
                    Map<String, String> data = new HashMap<String, String>();

                    String number = String.valueOf(((bytes[1] & 0xff) << 8) + (bytes[2] & 0xff));
                    String fistType = String.valueOf(bytes[3] & 0xff);
                    String turnOutTime = String.valueOf(((bytes[4] & 0xff) << 8) + (bytes[5] & 0xff));
                    String time = String.valueOf(((bytes[6] & 0xff) << 8) + (bytes[7] & 0xff));
                    // Power is in hundredths, and speed and distance in thousandths; for example,
                    // power bytes 0x04 0xB0 are 1200, reported as "12.0".
                    String power = String.valueOf((double) (((bytes[8] & 0xff) << 8) + (bytes[9] & 0xff)) / 100.0f);
                    String speed = String.valueOf((double) (((bytes[10] & 0xff) << 16) + ((bytes[11] & 0xff) << 8) + (bytes[12] & 0xff)) / 1000.0f);
                    String distance = String.valueOf((double) (((bytes[13] & 0xff) << 16) + ((bytes[14] & 0xff) << 8) + (bytes[15] & 0xff)) / 1000.0f);

                    data.put("fistNumber", number);
                    data.put("fistType", fistType);
                    data.put("fistOutTime", turnOutTime);
                    data.put("fistInTime", time);
                    data.put("fistPower", power);
                    data.put("fistSpeed", speed);
                    data.put("fistDistance", distance);

                    if (bytes.length == 22) {
                        //timestamp bytes
                        int date0 = bytes[16] & 0xff;
                        int date1 = bytes[17] & 0xff;
                        int date2 = bytes[18] & 0xff;
                        int date3 = bytes[19] & 0xff;

                        //timestamp total seconds
                        long timeStamp = (date0 << 24) + (date1 << 16) + (date2 << 8) + date3;
                        // The device timestamp is shifted by the seconds ClockUtil.getTimeOffset()
                        // returns before formatting, as is the last-sync time in parseHealthData.
                        timeStamp = timeStamp - ClockUtil.getTimeOffset();

                        //sequence number
                        int sequenceNumber1 = bytes[20] & 0xff;
                        int sequenceNumber2 = bytes[21] & 0xff;

                        //sequence number
                        int sequenceNumber = (sequenceNumber1 << 8) + sequenceNumber2;

                        //real hours, minutes and seconds
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // Example: sequence bytes 0x00 0x03 append " 3" to the formatted date.
                        String fitstTime = simpleDateFormat.format(new Date(timeStamp * 1000)) + " " + sequenceNumber;

                        //timestamp plus sequence number (used for sorting)
                        long longTime = timeStamp + sequenceNumber;

                        data.put("fistDate", fitstTime);
                        data.put("fistTimeStamps", String.valueOf(longTime));
                    }
                    listener.onResult(data, FBKResultType.ResultRTFistInfo, ResponseParser.this);
                }
            }
        }
    }

    /**
     * Reports phone-control events from the device: find-phone on or off, a photo trigger, and
     * music commands.
     */
    private void parseControlStatus(byte[] bytes) {

        if (bytes.length > 0) {
            int type = bytes[0] & 0xff;
            if (type == 0x01) {
                // Any nonzero level means find-phone is on.
                if (bytes.length == 2) {
                    int level = bytes[1] & 0xff;
                    if (level == 0) {
                        listener.onResult(false, FBKResultType.ResultFindPhone, ResponseParser.this);
                    } else {
                        listener.onResult(true, FBKResultType.ResultFindPhone, ResponseParser.this);
                    }
                }
            } else if (type == 0x02) {
                // The photo trigger needs no data byte, and its length is not checked.
                listener.onResult(true, FBKResultType.ResultTakePhoto, ResponseParser.this);
            } else if (type == 0x03) {
                if (bytes.length == 2) {
                    // Device codes map to FBKMusicStatus ordinals, so the listener gets an int
                    // whose meaning depends on the enum's declaration order; codes not listed
                    // below produce no result.
                    int musicStatus = bytes[1] & 0xff;
                    if (musicStatus == 0x0) {
                        int musicStatus1 = FBKMusicStatus.MusicStop.ordinal();
                        listener.onResult(musicStatus1, FBKResultType.ResultMusicStatus, ResponseParser.this);
                    } else if (musicStatus == 0x1) {
                        int musicStatus1 = FBKMusicStatus.MusicPlay.ordinal();
                        listener.onResult(musicStatus1, FBKResultType.ResultMusicStatus, ResponseParser.this);
                    } else if (musicStatus == 0x3) {
                        int musicStatus1 = FBKMusicStatus.MusicBefore.ordinal();
                        listener.onResult(musicStatus1, FBKResultType.ResultMusicStatus, ResponseParser.this);
                    } else if (musicStatus == 0x5) {
                        int musicStatus1 = FBKMusicStatus.MusicNext.ordinal();
                        listener.onResult(musicStatus1, FBKResultType.ResultMusicStatus, ResponseParser.this);
                    } else if (musicStatus == 0x9) {
                        int musicStatus1 = FBKMusicStatus.MusicMinVolume.ordinal();
                        listener.onResult(musicStatus1, FBKResultType.ResultMusicStatus, ResponseParser.this);
                    } else if (musicStatus == 0x11) {
                        int musicStatus1 = FBKMusicStatus.MusicAddVolume.ordinal();
                        listener.onResult(musicStatus1, FBKResultType.ResultMusicStatus, ResponseParser.this);
                    } else if (musicStatus == 0x21) {
                        int musicStatus1 = FBKMusicStatus.MusicPause.ordinal();
                        listener.onResult(musicStatus1, FBKResultType.ResultMusicStatus, ResponseParser.this);
                    }
                }
            }
        }
    }

    /**
     * Decodes health segments by description: last sync time (0x02), HRV values (0x03 with
     * sub-type 0x02), and real-time temperature or SpO2 (0xfe).
     */
    private void parseHealthData(byte[] bytes) {

        if (bytes.length > 0) {
            int type = bytes[0] & 0xff;

            if (type == 0x01) {
                if (bytes.length == 7) {
                    int byte1 = bytes[1] & 0xff;
                    int byte2 = bytes[2] & 0xff;
                    int byte3 = bytes[3] & 0xff;
                    int byte4 = bytes[4] & 0xff;
                    int byte5 = bytes[5] & 0xff;
                    int byte6 = bytes[6] & 0xff;

                    BleUtils.getBits(byte1, 0, 0);

                    BleUtils.getBits(byte2, 0, 0);
                    BleUtils.getBits(byte2, 1, 1);
                    BleUtils.getBits(byte2, 2, 2);
                    BleUtils.getBits(byte2, 3, 3);
                    BleUtils.getBits(byte2, 4, 4);
                    BleUtils.getBits(byte2, 5, 5);
                    BleUtils.getBits(byte2, 6, 6);
                    BleUtils.getBits(byte2, 7, 7);

                    BleUtils.getBits(byte3, 0, 0);
                    BleUtils.getBits(byte3, 1, 1);
                    BleUtils.getBits(byte3, 2, 2);
                    BleUtils.getBits(byte3, 3, 3);
                    BleUtils.getBits(byte3, 4, 4);
                    BleUtils.getBits(byte3, 5, 5);

                    BleUtils.getBits(byte4, 0, 0);
                    BleUtils.getBits(byte5, 0, 0);
                    BleUtils.getBits(byte6, 0, 0);
                }
            } else if (type == 0x02) {
                if (bytes.length == 5) {
                    // Four bytes form a big-endian seconds count, which is shifted by
                    // ClockUtil.getTimeOffset() and formatted in the default time zone.
                    long timeStamp = ((bytes[1] & 0xff) << 24) + ((bytes[2] & 0xff) << 16) + ((bytes[3] & 0xff) << 8) + (bytes[4] & 0xff);
                    timeStamp = timeStamp - ClockUtil.getTimeOffset();

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String time1 = simpleDateFormat.format(new Date(timeStamp * 1000));

                    listener.onResult(time1, FBKResultType.ResultLastSyncTime, ResponseParser.this);
                }
            } else if (type == 3) {
                if (bytes.length >= 3) {

                    int type1 = bytes[1] & 0xff;
                    if (type1 == 0x02) {

                        int length1 = bytes[2] & 0xff;
                        // The segment must hold its declared length after the 3-byte prefix, and
                        // at least the five 16-bit values read below (bytes 3 to 12).
                        if (bytes.length >= (length1 + 3) && bytes.length >= 13) {

                            int RMSSD = ((bytes[3] & 0xff) << 8) + (bytes[4] & 0xff);
                            // PNN50 is sent in hundredths; for example, 0x09 0xC4 is 2500,
                            // reported as "25.0".
                            double PNN50 = (double) ((((bytes[5] & 0xff) << 8) + (bytes[6] & 0xff))) / 100.0f;
                            int NN = ((bytes[7] & 0xff) << 8) + (bytes[8] & 0xff);
                            int SDNN = ((bytes[9] & 0xff) << 8) + (bytes[10] & 0xff);
                            int HRV = ((bytes[11] & 0xff) << 8) + (bytes[12] & 0xff);

                            Map<String, String> data = new HashMap<>();
                            data.put("rmssd", String.valueOf(RMSSD));
                            data.put("pnn50", String.valueOf(PNN50));
                            data.put("nnvgr", String.valueOf(NN));
                            data.put("sdnn", String.valueOf(SDNN));
                            data.put("hrv", String.valueOf(HRV));

                            listener.onResult(data, FBKResultType.ResultHRVData, ResponseParser.this);
                        }
                    }
                }
            } else if (type == 0xfe) {
                // A sub-type byte is needed; without one the segment is dropped.
                if (bytes.length < 2) {
                    return;
                }
                int type1 = bytes[1] & 0xff;

                if (type1 == 0x01) {
                    // Every key starts at "0", so the map has the same keys whatever the segment
                    // length; fields are then filled in order as far as the length allows.
                    Map<String, String> data = new HashMap<>();
                    data.put("surfaceTemperature", "0");
                    data.put("ambientTemperature", "0");
                    data.put("armpitTemperature", "0");
                    data.put("heartRate", "0");
                    data.put("status", "0");

                    // index points at the last byte consumed, so each field reads index + 1 and
                    // index + 2. Example: a 10-byte segment yields surface from bytes 2-3, ambient
                    // from 4-5, armpit from 6-7, heart rate from 8 and status from 9.
                    int index = 1;
                    if (bytes.length >= 4) {
                        int temperature1 = bytes[2] & 0xff;
                        int temperature2 = bytes[3] & 0xff;
                        temperature1 = (temperature1 << 8) + temperature2;
                        // Temperatures are in hundredths of a degree; for example, 0x0E 0x42 is
                        // 3650, formatted as "36.50".
                        double temperature = (double) temperature1 / 100.0f;
                        data.put("surfaceTemperature", String.format("%.2f", temperature));
                        index = 3;
                    }

                    if (bytes.length >= 6) {
                        int temperature1 = bytes[index + 1] & 0xff;
                        int temperature2 = bytes[index + 2] & 0xff;
                        temperature1 = (temperature1 << 8) + temperature2;
                        double temperature = (double) temperature1 / 100.0f;
                        data.put("ambientTemperature", String.format("%.2f", temperature));
                        index = index + 2;
                    }

                    if (bytes.length >= 8) {
                        int temperature1 = bytes[index + 1] & 0xff;
                        int temperature2 = bytes[index + 2] & 0xff;
                        temperature1 = (temperature1 << 8) + temperature2;
                        double temperature = (double) temperature1 / 100.0f;
                        data.put("armpitTemperature", String.format("%.2f", temperature));
                        index = index + 2;
                    }

                    if (bytes.length >= 9) {
                        int heart = bytes[index + 1] & 0xff;
                        data.put("heartRate", String.valueOf(heart));
                        index = index + 1;
                    }

                    if (bytes.length >= 10) {
                        int status = bytes[index + 1] & 0xff;
                        data.put("status", String.valueOf(status));
                    }

                    listener.onResult(data, FBKResultType.ResultRTTem, ResponseParser.this);
                } else if (type1 == 0x02) {
                    // SpO2 and motion bytes are required; status is optional and stays "0" when
                    // absent.
                    if (bytes.length >= 4) {
                        int type2 = bytes[2] & 0xff;
                        int type3 = bytes[3] & 0xff;

                        Map<String, String> data = new HashMap<>();
                        data.put("spo2", String.valueOf(type2));
                        data.put("isMoving", String.valueOf(type3));
                        data.put("status", "0");
                        if (bytes.length >= 5) {
                            type3 = bytes[4] & 0xff;
                            data.put("status", String.valueOf(type3));
                        }

                        listener.onResult(data, FBKResultType.ResultRTSPO2, ResponseParser.this);
                    }
                }
            }
        }
    }

    /**
     * Decodes weight segments: a full measurement (0x01), stored records handed to frameReader
     * (0x02), and a live weight reading (0x03).
     */
    private void parseWeightData(byte[] bytes) {

        if (bytes.length > 0) {
            int type = bytes[0] & 0xff;

            if (type == 0x01) {
                // Ten bytes: 16-bit weight, units byte, 16-bit ohm value, 24-bit encryptOhm value
                // and device type, all big-endian; the phone clock supplies the time.
                if (bytes.length == 10) {
                    Map<String, String> data = new HashMap<String, String>();

                    String weight = String.valueOf(((bytes[1] & 0xff) << 8) + (bytes[2] & 0xff));
                    String units = String.valueOf(bytes[3] & 0xff);
                    String ohm = String.valueOf(((bytes[4] & 0xff) << 8) + (bytes[5] & 0xff));
                    String encryption = String.valueOf(((bytes[6] & 0xff) << 16) + ((bytes[7] & 0xff) << 8) + (bytes[8] & 0xff));
                    String device = String.valueOf(bytes[9] & 0xff);

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    long timeStamp = System.currentTimeMillis() / 1000;
                    String time = simpleDateFormat.format(new Date(timeStamp * 1000));

                    data.put("weight", weight);
                    data.put("units", units);
                    data.put("ohm", ohm);
                    data.put("encryptOhm", encryption);
                    data.put("deviceType", device);
                    data.put("timeStamps", String.valueOf(timeStamp));
                    data.put("weightTime", time);

                    // Uses the same result type that frameListener.onRecords produces for sync
                    // records.
                    listener.onResult(data, FBKResultType.ResultRecordData, ResponseParser.this);
                }
            } else if (type == 0x02) {
                // The whole segment, description byte included, is passed to frameReader; nothing
                // is reported from here.
                frameReader.parseWeightRecords(bytes);
            } else if (type == 0x03) {
                if (bytes.length < 3) {
                    return;
                }
                Map<String, String> data = new HashMap<String, String>();
                int value1 = bytes[1] & 0xff;
                int value2 = bytes[2] & 0xff;
                int weight = (value1 << 8) + value2;
                data.put("weight", String.valueOf(weight));

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long timeStamp = System.currentTimeMillis() / 1000;
                String time = simpleDateFormat.format(new Date(timeStamp * 1000));

                data.put("timeStamps", String.valueOf(timeStamp));
                data.put("weightTime", time);

                listener.onResult(data, FBKResultType.ResultRTWeight, ResponseParser.this);
            }
        }
    }


    /**
     * Entry point for raw notification packets: byte 1 is a control word, the bytes from index 3
     * up to the last one are payload, and the last byte is a checksum. Packets with a bad checksum
     * or with 4 bytes or fewer are ignored.
     */
    public void receive(byte[] value) {

        if (value == null || value.length == 0) {
            return;
        }
        // The checksum is the sum of all other bytes modulo 256; since + binds tighter than &, the
        // mask applies to the running total, which stays in 0..255. Example: bytes 0x01 0x02 0xFF
        // sum to 0x102, so the checksum byte must be 0x02.
        int checkSum = value[value.length - 1] & 0xff;
        int sumValue = 0x00;
        for (int i = 0; i < value.length - 1; i++) {
            sumValue = (sumValue + value[i] & 0xff);
        }
        sumValue = sumValue % 256;
        if (checkSum != sumValue) {
            return;
        }
        if (value.length > 4) {

            int controlWord = value[1] & 0xff;

            // Control word 0x20 is a send acknowledgement: bytes 3-4 form a big-endian number
            // reported as ResultSendSuseed, and the packet is not treated as frame data.
            if (controlWord == 0x20) {
                if (value.length >= 5) {
                    int number1 = (value[3] & 0xff);
                    int number2 = (value[4] & 0xff);
                    number1 = (number1 << 8) + number2;
                    listener.onResult(number1, FBKResultType.ResultSendSuseed, ResponseParser.this);
                    return;
                }
            }

            // The flags and fragment index come from the control word via BleUtils.getBits; a
            // clear first-packet flag means the packet carries a whole frame.
            int isFirstPacket = BleUtils.getBits(controlWord, 7, 7);
            int isLastPacket = BleUtils.getBits(controlWord, 6, 6);


            int fragmentNumber = BleUtils.getBits(controlWord, 0, 3);

            // Drops the first three bytes and the trailing checksum; for example, a 10-byte packet
            // gives a 6-byte payload from bytes 3 to 8.
            byte[] b = new byte[value.length - 4];
            for (int j = 3; j < value.length - 1; j++) {
                b[j - 3] = value[j];
            }

            if (isFirstPacket == 0x0) {
                parseFrame(b);
            } else {
                // Fragment 0 without the last flag starts a new frame and discards any unfinished
                // one; later fragments are appended in arrival order, not sorted by fragment
                // number.
                if ((isLastPacket == 0x0) && (fragmentNumber == 0x0)) {
                    fragments.clear();
                    fragments.add(b);
                } else if ((isLastPacket == 0x0) && (fragmentNumber != 0x0)) {
                    fragments.add(b);
                } else {
                    fragments.add(b);
                    int totalLengt = 0;
                    for (int i = 0; i < fragments.size(); i++) {
                        byte[] array = fragments.get(i);
                        totalLengt = totalLengt + array.length;
                    }

                    byte[] array1 = new byte[totalLengt];
                    int index = 0;
                    for (int i = 0; i < fragments.size(); i++) {
                        byte[] array = fragments.get(i);
                        for (int j = 0; j < array.length; j++) {
                            array1[index] = array[j];
                            index++;
                        }
                    }

                    // The frame is parsed only when the number of buffered pieces equals the last
                    // fragment's index plus one. Example: fragments 0, 1 and 2 give size 3 and
                    // index 2, but if fragment 1 was lost the size is 2 and the frame is
                    // discarded.
                    if ((fragments.size() - 1) == fragmentNumber) {
                        parseFrame(array1);
                    }

                    // Cleared either way, so the next frame starts empty.
                    fragments.clear();
                }
            }
        }
    }


}

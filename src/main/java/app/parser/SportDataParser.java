/*
 * Decodes byte packets from a device into maps of string values and hands them to a ParseCallback.
 * parseRecords picks a record layout from byte 0 and appends one map per decoded entry to that
 * type's buffer list. On the flush type 255 it calls dispatchRecords, which reports copies of
 * every non-empty buffer in one map and then empties all buffers. parseFileTransfer keeps separate
 * state: type 0x01 packets add file-list entries, type 0x02 packets add data chunks, and a 0xff
 * packet reports the list and the chunks joined into one array. parseWeightRecords buffers nothing
 * and reports each weight record as soon as it is decoded, so only the history and file state
 * carries over between calls.
 */
package app.parser;

import app.temperature.ClockUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances hold state across calls: the record buffers and the file-transfer lists fill over many
 * parse calls and are emptied only by dispatchRecords, clearRecords or a 0xff file-transfer
 * packet, so packets of two streams sent to one instance would land in the same buffers.
 */
public class SportDataParser {
    /**
     * Type codes compared with byte 0 of a parseRecords packet, which is read as datas[0] & 0xff,
     * so each code must fit in one unsigned byte; the one-minute steps type is matched by the
     * literal 1 rather than by a field.
     */
    private int hr10MinCode = 2;
    private int speedCode = 3;
    private int trainCode = 4;
    private int sleepCode = 5;
    private int everyDayCode = 6;
    private int hr5SCode = 7;
    private int hr2SCode = 8;
    private int steps15MinCode = 9;
    private int kettleBellCode = 10;
    private int boxingCode = 11;

    /**
     * Byte-0 value that makes parseRecords decode nothing and instead flush all buffered records
     * through dispatchRecords.
     */
    private int flushCode = 255;

    /**
     * Per-type buffers of decoded entries; each map holds string values under keys such as
     * timeStamps and createTime, and the lists grow across parseRecords calls until
     * dispatchRecords copies and clears them.
     */
    private List<Map<String,Object>> steps1MinRecords = new ArrayList<>();
    private List<Map<String,Object>> hr10MinRecords = new ArrayList<>();
    private List<Map<String,Object>> speedRecords = new ArrayList<>();
    private List<Map<String,Object>> trainRecords = new ArrayList<>();
    private List<Map<String,Object>> sleepRecords = new ArrayList<>();
    private List<Map<String,Object>> everyDayRecords = new ArrayList<>();
    private List<Map<String,Object>> hr5SRecords = new ArrayList<>();
    private List<Map<String,Object>> hr2SRecords = new ArrayList<>();
    private List<Map<String,Object>> steps15MinRecords = new ArrayList<>();
    private List<Map<String,Object>> kettleBellRecords = new ArrayList<>();
    private List<Map<String,Object>> boxingRecords = new ArrayList<>();

    /**
     * File-list entries from type 0x01 file-transfer packets; reported and emptied by a 0xff
     * packet, and also emptied by clearRecords.
     */
    private List<Map<String,Object>> fileRecords = new ArrayList<>();

    /**
     * Data chunks from type 0x02 file-transfer packets, kept in arrival order because a 0xff
     * packet concatenates them in that order.
     */
    private List<byte[]> fileChunks = new ArrayList<>();

    /**
     * Receiver of all parse results; each method also gets the parser that produced the data.
     */
    public interface ParseCallback{
        /**
         * Gets either the map of copied buffer lists built by dispatchRecords or one flat
         * weight-record map from parseWeightRecords, so implementations receive two different
         * shapes through this one method.
         */
        void onRecords(Object data, SportDataParser parser);
        /**
         * Gets the concatenation of all chunks received since the last 0xff file-transfer packet.
         */
        void onFileData(byte[] data, SportDataParser parser);
        /**
         * Gets a copy of the buffered file-list entries; each map has nameLength, fileByte and
         * fileName, all as strings.
         */
        void onFileList(List<Map<String,Object>> data, SportDataParser parser);
    }

    private ParseCallback callback;

    /**
     * The callback is stored as given and is invoked synchronously from inside the parse methods.
     */
    public SportDataParser(ParseCallback callback){
        this.callback = callback;
    }



//    只解析手环历史数据记录的信息
    public void dispatchRecords(){
        // Keys name the record type and values are copies of the non-empty buffers; empty types
        // get no key, so a flush with nothing buffered still calls onRecords with an empty map.
        // Copies are needed because clearRecords empties the live lists right after the callback;
        // the entry maps themselves are shared.
        Map map = new HashMap();
        if (steps15MinRecords.size()>0){
            map.put("steps15MinRecord",copyList(steps15MinRecords));
        }
        if (steps1MinRecords.size()>0){
            map.put("steps1MinRecord",copyList(steps1MinRecords));
        }
        if (sleepRecords.size()>0){
            map.put("sleepRecord",copyList(sleepRecords));
        }
        if (hr10MinRecords.size()>0){
            map.put("hr10MinRecord",copyList(hr10MinRecords));
        }
        if (hr5SRecords.size()>0){
            map.put("hr5SRecord",copyList(hr5SRecords));
        }
        if (hr2SRecords.size()>0){
            map.put("hr2SRecord",copyList(hr2SRecords));
        }
        if (speedRecords.size()>0){
            map.put("speedRecord",copyList(speedRecords));
        }
        if (trainRecords.size()>0){
            map.put("trainRecord",copyList(trainRecords));
        }
        if (everyDayRecords.size()>0){
            map.put("everyDayRecord",copyList(everyDayRecords));
        }
        if (kettleBellRecords.size()>0){
            map.put("kettleBellRecord",copyList(kettleBellRecords));
        }
        if (boxingRecords.size()>0){
            map.put("boxingRecord",copyList(boxingRecords));
        }
        // The callback runs first, then clearRecords discards everything, including any pending
        // fileRecords entries, which are never part of this map.
        callback.onRecords(map,this);
        clearRecords();
    }



//    解析文件传输的格式
    public void parseFileTransfer(byte[] datas){
        // An empty array is ignored. Byte 0 selects the operation: 0x01 adds a file-list entry,
        // 0x02 adds a data chunk, 0xff reports; any other value does nothing.
        if (datas.length>0){
            int operateType = (datas[0] & 0xff);
            int longLength = 0;
            int index = 0;
            long fileByteLength = 0;
            String fileName = "";
            byte[] dataBytes;
            Map map = null;
            if (operateType == 0x01){
                // longLength stays 0, so this only requires at least six bytes. Layout after the
                // type byte: one name-length byte, a four-byte big-endian size, then the name
                // bytes.
                if (datas.length - longLength > 5){
                    index++;
                    int nameLength = (datas[index] & 0xff);
                    // index is 1 here, so the check needs index + 4 + nameLength to be a valid
                    // position, i.e. the last name byte must exist; nameLength 3 needs at least 9
                    // bytes. A short packet is dropped without any callback.
                    if (!hasBytes(datas, index + 4, nameLength)){
                        return;
                    }
                    int fileByte0 = (datas[index+1] & 0xff);
                    int fileByte1 = (datas[index+2] & 0xff);
                    int fileByte2 = (datas[index+3] & 0xff);
                    int fileByte3 = (datas[index+4] & 0xff);
                    // Big-endian size: bytes 00 00 01 00 give 256.
                    fileByteLength = (long)(fileByte0 << 24) + (fileByte1 << 16) + (fileByte2 << 8) + (fileByte3 & 0xff);

                    index += 4;
                    dataBytes = new byte[nameLength];
                    for (int i=0;i<dataBytes.length;i++){
                        dataBytes[i] = datas[index+i+1];
                    }
                    // The name bytes are decoded with the platform default charset.
                    fileName = new String(dataBytes);

                    map = new HashMap();
                    // Every value is stored as a string, including the numbers.
                    map.put("nameLength",String.valueOf(nameLength));
                    map.put("fileByte",String.valueOf(fileByteLength));
                    map.put("fileName",fileName);

                    fileRecords.add(map);
                }
            }else if (operateType == 0x02){
                // Chunk layout: type byte, one length byte n, then n data bytes; at least two
                // bytes must be present before the length byte is read.
                if (datas.length - longLength > 1){
                    index++;
                    int pk3S = (datas[index] & 0xff);
                    // Requires the last data byte at index + n to exist, so n = 4 needs at least 6
                    // bytes; bytes beyond the n data bytes are not read.
                    if (!hasBytes(datas, index, pk3S)){
                        return;
                    }
                    dataBytes = new byte[pk3S];
                    for (int i=0;i<dataBytes.length;i++){
                        dataBytes[i] = datas[index+i+1];
                    }
                    fileChunks.add(dataBytes);
                }
            }else if (operateType == 0xff){
                // A copy of the list is passed, and the list is emptied once reported.
                if (fileRecords.size()>0){
                    callback.onFileList(copyList(fileRecords),this);
                    fileRecords.clear();
                }
                // Chunks are joined only when at least one arrived; a 0xff packet with no chunks
                // never calls onFileData.
                if (fileChunks.size()>0) {
                    // The first pass sizes the output and the second copies each chunk in arrival
                    // order; chunks of 3 and 5 bytes give an 8-byte array with the second chunk
                    // starting at offset 3.
                    int totalLength = 0;
                    for (int i = 0; i < fileChunks.size(); i++) {
                        totalLength += fileChunks.get(i).length;
                    }
                    byte[] fileBytes = new byte[totalLength];
                    int fileIndex = 0;
                    for (int i = 0; i < fileChunks.size(); i++) {
                        byte[] itemBytes = fileChunks.get(i);
                        for (int j = 0; j < itemBytes.length; j++) {
                            fileBytes[fileIndex] = itemBytes[j];
                            fileIndex++;
                        }
                    }
                    callback.onFileData(fileBytes, this);
                    fileChunks.clear();
                    // This also empties the file list; history record buffers are kept.
                    fileRecords.clear();
                }
            }
        }
    }



    /**
     * Most types hold a sequence of blocks. The loop runs while at least one byte remains after
     * index, and every block leaves index on the last byte it consumed. A block that would run
     * past the end stops the loop, and entries decoded before it stay buffered. Unknown types and
     * empty arrays do nothing.
     */
    public void parseRecords(byte[] datas){
        if (datas.length>0){
            // The formatter is local to the call and renders createTime strings in the default
            // time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            int recordType = (datas[0] & 0xff);
            long timeStamps = 0;
            // One-minute steps block: length byte, four-byte big-endian timestamp in seconds, then
            // length/2 pairs of a one-byte step count and a one-byte calorie count.
            if (recordType == 1){
                int index = 0;
                int dataLength = datas.length;
                while (index < dataLength-1){
                    index++;
                    int length = (datas[index] & 0xff);
                    // Counts the timestamp plus whole pairs after the length byte; with an odd
                    // length the division drops the last byte, so length 5 checks 4 + 4 bytes and
                    // reads two pairs.
                    if (!hasBytes(datas, index, 4 + (length / 2) * 2)){
                        break;
                    }
                    int timeStamp0 = datas[index+1] & 0xff;
                    int timeStamp1 = datas[index+2] & 0xff;
                    int timeStamp2 = datas[index+3] & 0xff;
                    int timeStamp3 = datas[index+4] & 0xff;
                    // Seconds value with ClockUtil.getOffset() subtracted; the times of later
                    // entries in the block are derived from it, not read from the packet.
                    timeStamps = (long)(timeStamp0 << 24) + (timeStamp1 << 16) + (timeStamp2 << 8) + (timeStamp3 & 0xff) - ClockUtil.getOffset();
                    index += 4;
                    for (int i=0;i<(length / 2);i++){
                        int steps = (datas[index+1] & 0xff);
                        index++;
                        int calories = (datas[index+1] & 0xff);
                        index++;

                        String dateTimeStr = format.format(new Date(timeStamps*1000));
                        Map <String,Object>map = new HashMap();
                        map.put("timeStamps",String.valueOf(timeStamps));
                        map.put("createTime",dateTimeStr);
                        map.put("steps",String.valueOf(steps));
                        map.put("calories",String.valueOf(calories));
                        steps1MinRecords.add(map);
                        // Entries are one minute apart: a block starting at t with length 4 yields
                        // entries at t and t + 60.
                        timeStamps+=60;
                    }
                }

            } else if (recordType == hr10MinCode){
                int index = 0;
                int dataLength = datas.length;
                while (index < dataLength-1){
                    index++;
                    int length = (datas[index] & 0xff);
                    if (!hasBytes(datas, index, 4 + length)){
                        break;
                    }
                    int timeStamp0 = datas[index+1] & 0xff;
                    int timeStamp1 = datas[index+2] & 0xff;
                    int timeStamp2 = datas[index+3] & 0xff;
                    int timeStamp3 = datas[index+4] & 0xff;
                    timeStamps = (long)(timeStamp0 << 24) + (timeStamp1 << 16) + (timeStamp2 << 8) + (timeStamp3 & 0xff) - ClockUtil.getOffset();
                    index += 4;
                    for (int i=0;i<length;i++){
                        int hrNum = (datas[index+1] & 0xff);
                        index++;
                        String dateTimeStr = format.format(new Date(timeStamps*1000));
                        Map <String,Object>map = new HashMap();
                        map.put("timeStamps",String.valueOf(timeStamps));
                        map.put("createTime",dateTimeStr);
                        map.put("heartRateNum",String.valueOf(hrNum));
                        hr10MinRecords.add(map);
                        timeStamps+=600;
                    }
                }
            } else if (recordType == speedCode){
                int index = 0;
                int dataLength = datas.length;
                while (index < dataLength-1){
                    if (!hasBytes(datas, index, 22)) {
                        break;
                    }
                    int timeStamps0 = (datas[index+1]&0xff);
                    int timeStamps1 = (datas[index+2]&0xff);
                    int timeStamps2 = (datas[index+3]&0xff);
                    int timeStamps3 = (datas[index+4]&0xff);
                    long startTimeStamps = (long)(timeStamps0 << 24) + (timeStamps1 << 16) + (timeStamps2 << 8) + (timeStamps3 & 0xff) - ClockUtil.getOffset();
                    String startTimeStr = format.format(new Date(startTimeStamps*1000));
                    index += 4;

                    int endTimeStamps0 = (datas[index+1]&0xff);
                    int endTimeStamps1 = (datas[index+2]&0xff);
                    int endTimeStamps2 = (datas[index+3]&0xff);
                    int endTimeStamps3 = (datas[index+4]&0xff);

                    long endTimeStamps = (long)(endTimeStamps0 << 24) + (endTimeStamps1 << 16) + (endTimeStamps2 << 8) + (endTimeStamps3 & 0xff) - ClockUtil.getOffset();
                    String endTimeStr = format.format(new Date(endTimeStamps*1000));
                    index += 4;

                    int paceHightest = (datas[index+1]&0xff);
                    index++;

                    int paceAvg = (datas[index+1]&0xff);
                    index++;

                    int speedHight0 = (datas[index+1]&0xff);
                    int speedHight1 = (datas[index+2]&0xff);
                    // Two-byte big-endian value reported divided by 10, so bytes 01 2C give 300
                    // and are stored as 30.0; the average speed uses the same scale.
                    int speedHight = (speedHight0*256) + speedHight1;

                    index+=2;

                    int speedAvg0 = (datas[index+1]&0xff);
                    int speedAvg1 = (datas[index+2]&0xff);
                    int speedAvg = (speedAvg0*256) + speedAvg1;

                    index+=2;

                    int wheelNum0 = (datas[index+1]&0xff);
                    int wheelNum1 = (datas[index+2]&0xff);
                    int wheelNum2 = (datas[index+3]&0xff);
                    int wheelNum3 = (datas[index+4]&0xff);

                    long wheelNum = (wheelNum0 << 24) + (wheelNum1 << 16) + (wheelNum2 << 8) + (wheelNum3 & 0xff);
                    index += 4;

                    int cadenceNum0 = (datas[index+1]&0xff);
                    int cadenceNum1 = (datas[index+2]&0xff);
                    int cadenceNum2 = (datas[index+3]&0xff);
                    int cadenceNum3 = (datas[index+4]&0xff);

                    long cadenceNum = (cadenceNum0 << 24) + (cadenceNum1 << 16) + (cadenceNum2 << 8) + (cadenceNum3 & 0xff);
                    index += 4;
                    Map<String,Object> map = new HashMap<>();
                    map.put("startTime",startTimeStr);
                    map.put("startTimestamps",String.valueOf(startTimeStamps));
                    map.put("endTime",endTimeStr);
                    map.put("endTimestamps",String.valueOf(endTimeStamps));
                    map.put("hightestPace",String.valueOf(paceHightest));
                    map.put("avgPace",String.valueOf(paceAvg));
                    map.put("highestSpeed",String.valueOf(speedHight/10.0));
                    map.put("avgSpeed",String.valueOf(speedAvg/10.0));
                    map.put("wheelNum",String.valueOf(wheelNum));
                    map.put("cadenceNum",String.valueOf(cadenceNum));
                    speedRecords.add(map);

                }

            } else if (recordType == trainCode){
                int index = 0;
                int dataLength = datas.length;
                while (index < dataLength-1){
                    if (!hasBytes(datas, index, 8)) {
                        break;
                    }
                    int timeStamps0 = (datas[index+1]&0xff);
                    int timeStamps1 = (datas[index+2]&0xff);
                    int timeStamps2 = (datas[index+3]&0xff);
                    int timeStamps3 = (datas[index+4]&0xff);
                    long startTimeStamps = (long)(timeStamps0 << 24) + (timeStamps1 << 16) + (timeStamps2 << 8) + (timeStamps3 & 0xff) - ClockUtil.getOffset();
                    String startTimeStr = format.format(new Date(startTimeStamps*1000));
                    index += 4;

                    int endTimeStamps0 = (datas[index+1]&0xff);
                    int endTimeStamps1 = (datas[index+2]&0xff);
                    int endTimeStamps2 = (datas[index+3]&0xff);
                    int endTimeStamps3 = (datas[index+4]&0xff);

                    long endTimeStamps = (long)(endTimeStamps0 << 24) + (endTimeStamps1 << 16) + (endTimeStamps2 << 8) + (endTimeStamps3 & 0xff) - ClockUtil.getOffset();
                    String endTimeStr = format.format(new Date(endTimeStamps*1000));
                    index += 4;

                    Map<String,Object> map = new HashMap<>();
                    map.put("startTime",startTimeStr);
                    map.put("startTimestamps",String.valueOf(startTimeStamps));
                    map.put("endTime",endTimeStr);
                    map.put("endTimestamps",String.valueOf(endTimeStamps));
                    trainRecords.add(map);

                }
            } else if (recordType == sleepCode){
                int index = 0;
                int dataLength = datas.length;
                while (index < dataLength-1){
                    index++;
                    int length = (datas[index] & 0xff);
                    if (!hasBytes(datas, index, 4 + length)){
                        break;
                    }
                    int timeStamp0 = datas[index+1] & 0xff;
                    int timeStamp1 = datas[index+2] & 0xff;
                    int timeStamp2 = datas[index+3] & 0xff;
                    int timeStamp3 = datas[index+4] & 0xff;
                    timeStamps = (long)(timeStamp0 << 24) + (timeStamp1 << 16) + (timeStamp2 << 8) + (timeStamp3 & 0xff) - ClockUtil.getOffset();
                    index += 4;
                    for (int i=0;i<length;i++){
                        int moveCount = (datas[index+1] & 0xff);
                        index++;
                        String dateTimeStr = format.format(new Date(timeStamps*1000));
                        Map <String,Object>map = new HashMap();
                        map.put("timeStamps",String.valueOf(timeStamps));
                        map.put("createTime",dateTimeStr);
                        map.put("moveCounts",String.valueOf(moveCount));
                        sleepRecords.add(map);
                        timeStamps+=300;
                    }
                }
            } else if (recordType == everyDayCode){
                int index = 0;
                int dataLength = datas.length;
                while (index < dataLength-1){
                    if (!hasBytes(datas, index, 12)){
                        break;
                    }
                    int timeStamp0 = datas[index + 1] & 0xff;
                    int timeStamp1 = datas[index + 2] & 0xff;
                    int timeStamp2 = datas[index + 3] & 0xff;
                    int timeStamp3 = datas[index + 4] & 0xff;
                    timeStamps = (long)(timeStamp0 << 24) + (timeStamp1 << 16) + (timeStamp2 << 8) + (timeStamp3 & 0xff) - ClockUtil.getOffset();

                    index += 4;
                    int steps0 = datas[index + 1] & 0xff;
                    int steps1 = datas[index + 2] & 0xff;
                    int steps2 = datas[index + 3] & 0xff;
                    int steps3 = datas[index + 4] & 0xff;
                    long step = (long)(steps0 << 24) + (steps1 << 16) + (steps2 << 8) + (steps3 & 0xff);

                    index += 4;

                    int calories0 = datas[index + 1] & 0xff;
                    int calories1 = datas[index + 2] & 0xff;
                    int calories2 = datas[index + 3] & 0xff;
                    int calories3 = datas[index + 4] & 0xff;
                    int calorie = (calories0 << 24) + (calories1 << 16) + (calories2 << 8) + (calories3 & 0xff);

                    index += 4;

                    String dateTimeStr = format.format(new Date(timeStamps * 1000));
                    Map <String,Object> map = new HashMap();
                    map.put("timeStamps", String.valueOf(timeStamps));
                    map.put("createTime",dateTimeStr);
                    map.put("steps",String.valueOf(step));
                    map.put("calories",String.valueOf(calorie));
                    everyDayRecords.add(map);

                }

            } else if (recordType == hr5SCode){
                int index = 0;
                int dataLength = datas.length;
                while (index < dataLength-1){
                    index++;
                    int length = (datas[index] & 0xff);
                    if (!hasBytes(datas, index, 4 + length)){
                        break;
                    }
                    int timeStamp0 = datas[index+1] & 0xff;
                    int timeStamp1 = datas[index+2] & 0xff;
                    int timeStamp2 = datas[index+3] & 0xff;
                    int timeStamp3 = datas[index+4] & 0xff;
                    timeStamps = (long)(timeStamp0 << 24) + (timeStamp1 << 16) + (timeStamp2 << 8) + (timeStamp3 & 0xff) - ClockUtil.getOffset();

                    index += 4;
                    for (int i=0;i<length;i++){
                        int hrNum = (datas[index+1] & 0xff);
                        index++;
                        String dateTimeStr = format.format(new Date(timeStamps*1000));
                        Map <String,Object>map = new HashMap();
                        map.put("timeStamps",String.valueOf(timeStamps));
                        map.put("createTime",dateTimeStr);
                        map.put("heartRateNum",String.valueOf(hrNum));
                        hr5SRecords.add(map);
                        // Five seconds per entry, so a block of 12 values spans one minute.
                        timeStamps+=5;
                    }
                }
            } else if (recordType == hr2SCode){
                int index = 0;
                int dataLength = datas.length;
                while (index < dataLength-1){
                    index++;
                    int length = (datas[index] & 0xff);
                    if (!hasBytes(datas, index, 4 + length)){
                        break;
                    }
                    int timeStamp0 = datas[index+1] & 0xff;
                    int timeStamp1 = datas[index+2] & 0xff;
                    int timeStamp2 = datas[index+3] & 0xff;
                    int timeStamp3 = datas[index+4] & 0xff;
                    timeStamps = (long)(timeStamp0 << 24) + (timeStamp1 << 16) + (timeStamp2 << 8) + (timeStamp3 & 0xff) - ClockUtil.getOffset();
                    index += 4;
                    for (int i=0;i<length;i++){
                        int hrNum = (datas[index+1] & 0xff);
                        index++;
                        String dateTimeStr = format.format(new Date(timeStamps*1000));
                        Map <String,Object>map = new HashMap();
                        map.put("timeStamps",String.valueOf(timeStamps));
                        map.put("createTime",dateTimeStr);
                        map.put("heartRateNum",String.valueOf(hrNum));
                        hr2SRecords.add(map);
                        // Two-second spacing: a block of 30 values spans one minute.
                        timeStamps+=2;
                    }
                }

            } else if (recordType == steps15MinCode){
                int index = 0;
                int dataLength = datas.length;

                while (index < dataLength-1){
                    index++;
                    int length = (datas[index] & 0xff);
                    // The extra 1 over the one-minute layout is the last-slot byte; length 6 needs
                    // 5 + 6 bytes after the length byte and yields three entries.
                    if (!hasBytes(datas, index, 5 + (length / 2) * 2)){
                        break;
                    }
                    int timeStamp0 = datas[index+1] & 0xff;
                    int timeStamp1 = datas[index+2] & 0xff;
                    int timeStamp2 = datas[index+3] & 0xff;
                    int timeStamp3 = datas[index+4] & 0xff;
                    timeStamps = (long)(timeStamp0 << 24) + (timeStamp1 << 16) + (timeStamp2 << 8) + (timeStamp3 & 0xff) - ClockUtil.getOffset();

                    index+=4;

                    int lastSportRecordNumber = (datas[index+1] & 0xff);
                    index += 1;
                    for (int i=0;i<(length / 2);i++){
                        int steps = (datas[index+1] & 0xff);
                        index++;
                        // High byte first: 01 F4 gives 500 steps.
                        steps = (steps << 8) + (datas[index+1] & 0xff);
                        index++;
                        // the last entry only covers the remaining minutes
                        int hrNum = 15;
                        // For length 6 the spendTime values are 15, 15 and the last-slot byte; a
                        // length below 2 runs no iterations and the block adds nothing.
                        if (i == (length/2)-1){
                            hrNum = lastSportRecordNumber;
                        }
                        String dateTimeStr = format.format(new Date(timeStamps*1000));
                        Map <String,Object>map = new HashMap();
                        map.put("timeStamps",String.valueOf(timeStamps));
                        map.put("createTime",dateTimeStr);
                        map.put("steps",String.valueOf(steps));
                        map.put("spendTime",String.valueOf(hrNum));
                        steps15MinRecords.add(map);
                        timeStamps+=900;
                    }
                }

            } else if (recordType == kettleBellCode){
                int index = 0;
                int dataLength = datas.length;
                long startTimestamps;
                long endTimestamps;
                String startTime;
                String endTime;
                int groups;
                int userNumber;
                int runCount;
                Map map;
                Map historyMap;
                List<Map> oneGroupList;
                int mode;
                String runTime;
                while (index < dataLength-1){
                    if (!hasBytes(datas, index, 11)){
                        break;
                    }
                    groups = (datas[index+1] & 0xff);
                    userNumber = (datas[index+2] & 0xff);
                    // After this step index sits on the count byte, which is why the count is read
                    // at index itself while the timestamps start at index + 1.
                    index += 3;
                    runCount = (datas[index] & 0xff);

                    // The offset is subtracted inside the last group, which gives the same sum as
                    // the timestamps of the other types.
                    startTimestamps = (long)((datas[index+1] & 0xff) << 24) + ((datas[index+2] & 0xff) << 16) +
                            ((datas[index+3] & 0xff) << 8) + ((datas[index+4] & 0xff) - ClockUtil.getOffset());

                    startTime = format.format(new Date(startTimestamps*1000));
                    index = index + 4;

                    endTimestamps = (long)((datas[index+1] & 0xff) << 24) + ((datas[index+2] & 0xff) << 16) +
                            ((datas[index+3] & 0xff) << 8) + ((datas[index+4] & 0xff) - ClockUtil.getOffset());

                    endTime = format.format(new Date(endTimestamps*1000));
                    index = index + 4;

                    // Entries are 3 bytes each, so a count of 4 needs 12 more bytes; if they are
                    // short the loop stops and this record's header is not added.
                    if (!hasBytes(datas, index, runCount * 3)){
                        break;
                    }
                    oneGroupList = new ArrayList<>();

//                    每一组数据
                    for (int i=0;i<runCount;i++){
                        mode = (datas[index+1] & 0xff);
                        runTime = String.valueOf((((datas[index+2] & 0xff) << 8) + (datas[index+3] & 0xff)));
                        index = index + 3;
                        historyMap = new HashMap();
                        historyMap.put("sportType",String.valueOf(mode));
                        historyMap.put("sportTime",runTime);
                        oneGroupList.add(historyMap);
                    }
                    map = new HashMap();
                    map.put("startTime",startTime);
                    map.put("startTimestamps",String.valueOf(startTimestamps));
                    map.put("endTime",endTime);
                    map.put("endTimestamps",String.valueOf(endTimestamps));
                    map.put("userNumber",String.valueOf(userNumber));
                    map.put("weightGrade",String.valueOf(groups));
                    map.put("sportNumber",String.valueOf(runCount));
                    map.put("sportList",oneGroupList);
                    kettleBellRecords.add(map);
                }
            } else if (recordType == boxingCode){

                int index = 0;
                int dataLength = datas.length;
                while (index < dataLength-1){
                    index++;
                    int length = (datas[index] & 0xff);
                    // Checks all n × 19 bytes at once, so n = 2 needs 38 bytes after the count
                    // byte; a count of 0 passes and the following byte is read as the next count.
                    if (!hasBytes(datas, index, length * 19)){
                        break;
                    }

                    for (int i=0;i<length;i++){
                        Map<String,Object> map = new HashMap<>();

                        // Moves onto this entry's type byte; the other fields are read relative to
                        // it, and index ends on the entry's last byte so the next iteration lands
                        // on the next type byte.
                        index++;
                        int fistType = (datas[index] & 0xff);
                        map.put("fistType",String.valueOf(fistType));

                        int outTime0 = (datas[index + 1] & 0xff);
                        int outTime1 = (datas[index + 2] & 0xff);
                        int outTime = (outTime0 << 8) + (outTime1 & 0xff);
                        index += 2;
                        map.put("fistOutTime",String.valueOf(outTime));

                        int inTime0 = (datas[index + 1] & 0xff);
                        int inTime1 = (datas[index + 2] & 0xff);
                        int inTime = (inTime0 << 8) + (inTime1 & 0xff);
                        index += 2;
                        map.put("fistInTime",String.valueOf(inTime));

                        int fistPower0 = (datas[index + 1] & 0xff);
                        int fistPower1 = (datas[index + 2] & 0xff);
                        int fistPower = (fistPower0 << 8) + (fistPower1 & 0xff);
                        index += 2;
                        // Power is in hundredths: 04 D2 is 1234 and is stored as 12.34. Speed and
                        // distance below are three-byte values scaled by thousandths.
                        double fistPowerD = fistPower / 100.0;
                        map.put("fistPower",String.valueOf(fistPowerD));

                        int fistSpeed0 = (datas[index + 1] & 0xff);
                        int fistSpeed1 = (datas[index + 2] & 0xff);
                        int fistSpeed2 = (datas[index + 3] & 0xff);
                        int fistSpeed = (fistSpeed0 << 16) + (fistSpeed1 << 8) + (fistSpeed2 & 0xff);
                        index += 3;
                        map.put("fistSpeed",String.valueOf(fistSpeed / 1000.0));
//                        拳头拳距
                        int fistDistance0 = (datas[index + 1] & 0xff);
                        int fistDistance1 = (datas[index + 2] & 0xff);
                        int fistDistance2 = (datas[index + 3] & 0xff);
                        int fistDistance = (fistDistance0 << 16) + (fistDistance1 << 8) + (fistDistance2 & 0xff);
                        index += 3;
                        map.put("fistDistance",String.valueOf(fistDistance / 1000.0));

//                         6字节时间：4字节时间戳 + 2字节时间值
                        int fistTimestamp0 = (datas[index + 1] & 0xff);
                        int fistTimestamp1 = (datas[index + 2] & 0xff);
                        int fistTimestamp2 = (datas[index + 3] & 0xff);
                        int fistTimestamp3 = (datas[index + 4] & 0xff);
                        int fistTimestamp4 = (datas[index + 5] & 0xff);
                        int fistTimestamp5 = (datas[index + 6] & 0xff);

                        index+=6;
                        long fistTimestamp = (fistTimestamp0 << 24) + (fistTimestamp1 << 16) + (fistTimestamp2 << 8) + (fistTimestamp3 & 0xff) - ClockUtil.getOffset();

                        String dateTime = format.format(new Date(fistTimestamp * 1000));


                        long fistTime = (fistTimestamp4 << 8) + (fistTimestamp5 & 0xff);

                        // The formatted timestamp is followed by a space and the raw two-byte
                        // value, so trailing bytes 00 FA append 250.
                        map.put("fistDate",dateTime + " " + fistTime);

                        boxingRecords.add(map);
                    }
                }
            } else if (recordType == flushCode){
                // Type 255 carries no data; it only reports and clears the buffers.
                dispatchRecords();
            }
        }
    }

    /**
     * Byte 0 is skipped, then consecutive 13-byte records are decoded: length byte, timestamp,
     * two-byte weight, two-byte ohm, three-byte encryptOhm and a device-type byte. onRecords is
     * called once per record with that record's map, and an empty or one-byte array runs no
     * iterations.
     */
    public void parseWeightRecords(byte[] datas){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int index = 0;
        while (index < datas.length-1){
            // Requires bytes index + 1 through index + 13; a short tail ends parsing without a
            // callback.
            if (!hasBytes(datas, index, 13)){
                break;
            }
            Map map = new HashMap();

            index++;
            int lengthByte = (datas[index] & 0xff);
            // The length byte is only reported; the record size stays fixed at 13 whatever its
            // value.
            map.put("length",String.valueOf(lengthByte));

            int timestamps0 = (datas[index + 1] & 0xff);
            int timestamps1 = (datas[index + 2] & 0xff);
            int timestamps2 = (datas[index + 3] & 0xff);
            int timestamps3 = (datas[index + 4] & 0xff);

            long timesatmps = (long)(timestamps0 << 24) + (timestamps1 << 16) + (timestamps2 << 8) +
                    (timestamps3 & 0xff) - ClockUtil.getOffset();

            index += 4;

            String weightTime = format.format(new Date(timesatmps * 1000));
            map.put("timestamps",String.valueOf(timesatmps));
            map.put("weightTime",weightTime);

            int weight0 = (datas[index + 1] & 0xff);
            int weight1 = (datas[index + 2] & 0xff);
            int weight = (weight0 << 8) + (weight1 & 0xff);
            index += 2;
            // Weight is in hundredths, so 1A 2C is 6700 and becomes 67.0; the ohm value below is
            // in tenths.
            double weightEnd = weight / 100.0;
            map.put("weight",String.valueOf(weightEnd));

            int ohm0 = (datas[index + 1] & 0xff);
            int ohm1 = (datas[index + 2] & 0xff);
            int ohm = (ohm0 << 8) + (ohm1 & 0xff);
            index += 2;
            double ohmEnd = ohm / 10.0;
            map.put("ohm",String.valueOf(ohmEnd));

            int encryptOhm0 = (datas[index + 1] & 0xff);
            int encryptOhm1 = (datas[index + 2] & 0xff);
            int encryptOhm2 = (datas[index + 3] & 0xff);
            long encryptOhm = (encryptOhm0 << 16) + (encryptOhm1 << 8) + (encryptOhm2 & 0xff);
            index += 3;
            map.put("encryptOhm",String.valueOf(encryptOhm));

            // Steps onto the device-type byte, the 13th byte of the record, which leaves index on
            // the record's last byte for the next iteration.
            index += 1;

            int deviceType = (datas[index] & 0xff);
            map.put("deviceType",String.valueOf(deviceType));

            // Each record is reported alone as a flat map, not grouped into lists as
            // dispatchRecords does.
            callback.onRecords(map,this);

        }

    }


    /**
     * Empties every history buffer and the file-list entries; fileChunks is not touched, so a
     * partly received file survives a flush.
     */
    public void clearRecords(){
        steps1MinRecords.clear();
        hr10MinRecords.clear();
        speedRecords.clear();
        trainRecords.clear();
        sleepRecords.clear();
        everyDayRecords.clear();
        hr5SRecords.clear();
        hr2SRecords.clear();
        steps15MinRecords.clear();
        kettleBellRecords.clear();
        boxingRecords.clear();
        fileRecords.clear();
    }



    /**
     * True when position index + count exists, i.e. all count bytes after index are present,
     * matching readers that use index + 1 to index + count. With length 10, index 5 and count 4, 9
     * < 10 passes. The long cast keeps a large count from overflowing the int sum.
     */
    private static boolean hasBytes(byte[] datas, int index, int count){
        return (long) index + count < datas.length;
    }

    /**
     * Returns a new list holding the same map objects: clearing the source leaves the copy intact,
     * while changes inside a map show in both.
     */
    public List<Map<String,Object>> copyList(List<Map<String,Object>> list){
        List<Map<String,Object>> newList = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            newList.add(list.get(i));
        }
        return newList;
    }

}

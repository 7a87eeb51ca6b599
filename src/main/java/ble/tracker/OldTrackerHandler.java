/*
 * Connects an older fitness tracker's Bluetooth traffic to a BleDeviceHost. Commands from the app
 * either store settings (user info, sleep info, wheel circumference) or are turned into byte
 * packets and written to a characteristic. Incoming notifications are routed by characteristic
 * UUID. Packets on the old-tracker characteristic go through a RecordParser, whose callback
 * answers each device acknowledgement according to its packet type, using the stored settings, and
 * passes record and sync results on to the host. Stored settings are only sent when the device
 * asks for them, so a setting changed after that request is not sent in reply to it.
 */
package ble.tracker;

import android.bluetooth.BluetoothGattCharacteristic;

import app.ble.gatt.GattUuids;
import app.temperature.BleUtils;
import device.base.BaseBleDevice;
import device.base.BleDeviceHost;
import ble.command.CommandBuilder;
import model.SleepInfo;
import model.UserInfo;
import ble.shock.ShockCommandFactory;
import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleDeviceStatus;
import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKResultType;
import com.belnolix.fitblekit.Protocol.OldTracker.FBKOldTrackerCmd;
import mirivel.records.ParseCallback;
import mirivel.records.RecordParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OldTrackerHandler extends BaseBleDevice {

    /**
     * Receives every result that resultParser decodes; it is built in the constructor and handed
     * to the parser.
     */
    private ParseCallback resultListener;
    private CommandBuilder commandBuilder;
    /**
     * Fed the raw bytes of each old-tracker notification; it reports what it decodes through
     * resultListener.
     */
    private RecordParser resultParser;
    private ShockCommandFactory shockCommands;

    /**
     * While null, a type 0x1 request gets a bare acknowledgement instead of user data.
     */
    private UserInfo userInfo = null;
    private SleepInfo sleepInfo = null;
    /**
     * Sent along with sleep info until OldTrackerCmdSetBikeInfo replaces it.
     */
    private double wheelCircumference = 2.096;

    /**
     * The parser is created last because it needs the finished listener.
     */
    public OldTrackerHandler(BleDeviceHost host) {
        this.host = host;
        this.shockCommands = new ShockCommandFactory();
        this.commandBuilder = new CommandBuilder();
        this.resultListener = new ParseCallback() {

            @Override
            public void onResult(Object obj, int packetType, FBKResultType resultType, RecordParser parser) {
                byte[] cmdData;
                // For an acknowledgement, obj carries the packet id as an Integer, and each branch
                // below writes exactly one reply to the default command characteristic.
                if (resultType == FBKResultType.ResultAck) {
                    int packetId = ((Integer) obj).intValue();
                    // Type 0x1 asks for user info; the reply falls back to a plain ack when none
                    // has been set.
                    if (packetType == 0x1) {
                        if (userInfo == null) {
                            cmdData = commandBuilder.buildAck(packetId);
                            host.writeDefaultCommand(cmdData, OldTrackerHandler.this);
                        } else {
                            cmdData = commandBuilder.buildUserInfo(userInfo, packetId);
                            host.writeDefaultCommand(cmdData, OldTrackerHandler.this);
                        }
                    } else if (packetType == 0x2) {
                        //发送获取时间
                        long time = System.currentTimeMillis();
                        // Type 0x2 is answered with the phone's current clock time.
                        Date date = new Date(time);
                        cmdData = commandBuilder.buildTime(date, packetId);
                        host.writeDefaultCommand(cmdData, OldTrackerHandler.this);
                    } else if (packetType == 0x7) {
                        // Type 0x7 is answered with the sleep settings plus wheelCircumference, or
                        // with a plain ack when no sleep info is stored.
                        if (sleepInfo == null) {
                            cmdData = commandBuilder.buildAck(packetId);
                            host.writeDefaultCommand(cmdData, OldTrackerHandler.this);
                        } else {
                            cmdData = commandBuilder.buildSleepInfo(sleepInfo, wheelCircumference, packetId);
                            host.writeDefaultCommand(cmdData, OldTrackerHandler.this);
                        }
                    } else if (packetType == 0x6) {
                        cmdData = commandBuilder.buildAck(packetId);
                        host.writeDefaultCommand(cmdData, OldTrackerHandler.this);
                        // After acknowledging type 0x6, heart-rate notifications are switched on,
                        // so later measurements reach the heart-rate branch of
                        // handleCharacteristic.
                        host.enableNotification(GattUuids.heartRateMeasurementUuid, true, OldTrackerHandler.this);
                    } else {
                        // Any other packet type gets only the plain acknowledgement.
                        cmdData = commandBuilder.buildAck(packetId);
                        host.writeDefaultCommand(cmdData, OldTrackerHandler.this);
                    }
                } else if (resultType == FBKResultType.ResultRecordData) {
                    // The host is told that sync is over before it receives the record, and the
                    // result type travels as its enum ordinal.
                    host.onStatusChanged(FBKBleDeviceStatus.BleSyncOver, OldTrackerHandler.this);
                    host.onDataChanged(obj, resultType.ordinal(), OldTrackerHandler.this);
                } else if (resultType == FBKResultType.ResultSyncing) {
                    host.onStatusChanged(FBKBleDeviceStatus.Blesynchronizing, OldTrackerHandler.this);
                } else {
                    host.onDataChanged(obj, resultType.ordinal(), OldTrackerHandler.this);
                }
            }
        };
        this.resultParser = new RecordParser(resultListener);
    }

    /**
     * command is an ordinal of FBKOldTrackerCmd, so a value outside its range throws
     * ArrayIndexOutOfBoundsException. data is cast to the type each command expects, so a wrong
     * type throws ClassCastException, and a null for an int, double or boolean command throws on
     * unboxing.
     */
    @Override
    public void handleCommand(int command, Object data) {
        super.handleCommand(command, data);
        FBKOldTrackerCmd cmd = FBKOldTrackerCmd.values()[command];
        // The three set commands only store their value; it is sent later, when the device asks
        // for it.
        if (cmd == FBKOldTrackerCmd.OldTrackerCmdSetUserInfo) {
            userInfo = (UserInfo) data;
        } else if (cmd == FBKOldTrackerCmd.OldTrackerCmdSetSleepInfo) {
            sleepInfo = (SleepInfo) data;
        } else if (cmd == FBKOldTrackerCmd.OldTrackerCmdSetBikeInfo) {
            wheelCircumference = (Double) data;
        } else if (cmd == FBKOldTrackerCmd.OldTrackerCmdGetTotalRecord) {
            // Turning on notifications for the old-tracker characteristic starts the packet stream
            // that handleCharacteristic passes to resultParser.
            host.enableNotification(GattUuids.oldTrackerWriteUuid, true, this);
        } else if (cmd == FBKOldTrackerCmd.OldTrackerCmdResetName) {
            String name = (String) data;
            byte[] value = commandBuilder.buildResetName(name);
            // The new name is written to the device-name characteristic, not to the tracker
            // command channel.
            host.writeCommand(value, GattUuids.deviceNameUuid, this);
        } else if (cmd == FBKOldTrackerCmd.OTrackerCmdSetShock) {
            // The shock commands are written to trackerWriteUuid, and the device answers on
            // trackerNotifyUuid with flag 0xD2.
            int number = (Integer) data;
            byte[] value = shockCommands.setShock(number);
            host.writeCommand(value, GattUuids.trackerWriteUuid, this);
        } else if (cmd == FBKOldTrackerCmd.OTrackerCmdGetShock) {
            byte[] value = shockCommands.getShock();
            host.writeCommand(value, GattUuids.trackerWriteUuid, this);
        } else if (cmd == FBKOldTrackerCmd.OTrackerCmdCloseShock) {
            byte[] value = shockCommands.closeShock();
            host.writeCommand(value, GattUuids.trackerWriteUuid, this);
        } else if (cmd == FBKOldTrackerCmd.OTrackerCmdMaxInterval) {
            int interval = (Integer) data;
            byte[] value = shockCommands.maxInterval(interval);
            host.writeCommand(value, GattUuids.trackerWriteUuid, this);
        } else if (cmd == FBKOldTrackerCmd.OTrackerCmdLightSwitch) {
            boolean on = (Boolean) data;
            byte[] value = shockCommands.lightSwitch(on);
            host.writeCommand(value, GattUuids.trackerWriteUuid, this);
        } else if (cmd == FBKOldTrackerCmd.OTrackerCmdColorShock) {
            boolean on = (Boolean) data;
            byte[] value = shockCommands.colorShock(on);
            host.writeCommand(value, GattUuids.trackerWriteUuid, this);
        } else if (cmd == FBKOldTrackerCmd.OTrackerCmdColorInterval) {
            int interval = (Integer) data;
            byte[] value = shockCommands.colorInterval(interval);
            host.writeCommand(value, GattUuids.trackerWriteUuid, this);
        } else if (cmd == FBKOldTrackerCmd.OTrackerCmdClearRecord) {
            byte[] value = shockCommands.clearRecord();
            host.writeCommand(value, GattUuids.trackerWriteUuid, this);
        }
    }

    @Override
    public void handleCharacteristic(BluetoothGattCharacteristic characteristic) {
        super.handleCharacteristic(characteristic);
        UUID uuid = characteristic.getUuid();
        // Each old-tracker packet first marks the device as synchronizing, then is parsed.
        if (BleUtils.isSameUuid(uuid, GattUuids.oldTrackerWriteUuid)) {
            host.onStatusChanged(FBKBleDeviceStatus.Blesynchronizing, this);
            byte[] value = characteristic.getValue();
            resultParser.handlePacket(value);
        } else if (BleUtils.isSameUuid(uuid, GattUuids.fd17ServiceUuid)){
            // Any notification on this UUID is reported as a find-phone event with value TRUE; its
            // payload is not read.
            host.onDataChanged(Boolean.TRUE, FBKResultType.ResultFindPhone.ordinal(), this);
        } else if(BleUtils.isSameUuid(uuid, GattUuids.scaleAltUuid)) {
            byte[] receiveData = characteristic.getValue();
            //        s:03b2-000fdc00ab01b7-3B
            int todayTotalStep = (((receiveData[2] &0xFF) << 16) + ((receiveData[3] &0xFF) << 8) + (receiveData[4] &0xFF));
            // Bytes 5 to 7 are divided by 100000.0, so 0x01 0x86 0xA0 (100000) gives 1.0.
            double todayTotalDistance = ((((receiveData[5] &0xFF) << 16) + ((receiveData[6] &0xFF) << 8) + (receiveData[7]&0xFF))/100000.0);
            // Bytes 8 to 10 are divided by 10.0, so 0x00 0x01 0xF4 (500) gives 50.0.
            double todayTotalCalorie = ((((receiveData[8] &0xFF) << 16) + ((receiveData[9] &0xFF) << 8) + (receiveData[10]&0xFF))/10.0);


            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long currentSeconds = (System.currentTimeMillis() / 1000);
            String recordDateString = sdf.format(new Date());

            // Every value is stored as a string. timeStamps is the phone's time in seconds since
            // the epoch and createTime is the same moment as local time, not a time from the
            // device.
            Map data = new HashMap();
            data.put("timeStamps", String.valueOf(currentSeconds));
            data.put("createTime", recordDateString);
            data.put("steps", String.valueOf(todayTotalStep));
            data.put("calories", String.valueOf(todayTotalCalorie));
            data.put("distance", String.valueOf(todayTotalDistance));
            host.onDataChanged(data, FBKResultType.ResultRealTimeSteps.ordinal(), this);
        } else if(BleUtils.isSameUuid(uuid, GattUuids.heartRateMeasurementUuid)) {
            Map data = new HashMap();
            byte[] receiveData = characteristic.getValue();
//				05-2B-04-B0
            int dataLength = (receiveData[0] &0xFF);
            int heartRate = (receiveData[1] &0xFF);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long currentSeconds = (System.currentTimeMillis() / 1000);
            String recordDateString = sdf.format(new Date());

            List interval = new ArrayList();
            // Intervals are read only when the length is even and above 2, which keeps i+1 in
            // range for each even i. Each pair is little-endian, so 0x00 0x04 gives 1024. An odd
            // length yields no intervals at all.
            if( receiveData.length > 2 && (receiveData.length % 2) == 0) {
                for(int i=2; i <  receiveData.length; i++) {
                    if((i % 2) == 0) {
                        int data1 = (receiveData[i] &0xFF);
                        int data2 = (receiveData[i+1] &0xFF);
                        int value = (data2 << 8) + data1;
                        interval.add(String.valueOf(value));
                    }
                }
            }
            // The interval key is left out when no pairs were read.
            if(interval.size() > 0) {
                data.put("interval", interval);
            }

            data.put("timeStamps", String.valueOf(currentSeconds));
            data.put("createTime", recordDateString);
            data.put("dataLength", String.valueOf(dataLength));
            data.put("heartRate", String.valueOf(heartRate));
            host.onDataChanged(data, FBKResultType.ResultRealTimeHR.ordinal(), this);
        } else if(BleUtils.isSameUuid(uuid, GattUuids.trackerNotifyUuid)) {
            byte[] data = characteristic.getValue();
            // Only frames whose first byte is 0xD2 are handled. Byte 2 names the shock command
            // being answered, and unknown types are ignored.
            int flag = data[0] &0xFF;
            if(flag == 0xD2) {
                int type = data[2] &0xFF;
                if(type == 0x09) {
                    // Confirmations of shock commands are reported to the host as the value 1.
                    host.onDataChanged(1, FBKResultType.ResultSetShock.ordinal(), this);
                } else if(type == 0x0A) {
                    Map result = new HashMap();
                    // The get-shock reply carries byte 3 as switchMark and byte 4 as shockNumber.
                    int ratio = data[3] &0xFF;
                    int number = data[4] &0xFF;
                    result.put("switchMark", String.valueOf(ratio));
                    result.put("shockNumber", String.valueOf(number));
                    host.onDataChanged(result, FBKResultType.ResultGetShock.ordinal(), this);
                } else if(type == 0x0B) {
                    host.onDataChanged(1, FBKResultType.ResultCloseShock.ordinal(), this);
                } else if(type == 0x0C) {
                    host.onDataChanged(1, FBKResultType.ResultMaxInterval.ordinal(), this);
                } else if(type == 0x0D) {
                    host.onDataChanged(1, FBKResultType.ResultLightSwitch.ordinal(), this);
                } else if(type == 0x0E) {
                    host.onDataChanged(1, FBKResultType.ResultColorShock.ordinal(), this);
                } else if(type == 0x0F) {
                    host.onDataChanged(1, FBKResultType.ResultColorInterval.ordinal(), this);
                } else if(type == 0x10) {
                    host.onDataChanged(1, FBKResultType.ResultClearRecord.ordinal(), this);
                }
            }
        }
    }

}

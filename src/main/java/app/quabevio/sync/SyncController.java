/*
 * Reads a fixed list of details from a connected peripheral through a BleDeviceManager, collects
 * the answers into a DeviceInfo and reports them once through SyncCallback.onSyncComplete.
 * afterConnected resets the state and starts a sync. advanceSync counts the finished steps in a
 * SyncProgress, sends the request for the next step and arms a one-second timer that marks that
 * step done if no answer comes. Answers arrive through dispatchResult and handleInfoMap. While a
 * sync runs they store the value, set the matching flag and call advanceSync again; otherwise they
 * pass the value straight to the listener they were given. Every call that advances a sync holds
 * this object's monitor.
 */
package app.quabevio.sync;

import android.bluetooth.BluetoothDevice;

import app.ble.gatt.GattUuids;
import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleDeviceStatus;
import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKResultType;
import device.ble.BleDeviceManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SyncController {
    /**
     * Rebuilt by each afterConnected, so a DeviceInfo handed out by an earlier onSyncComplete
     * keeps that sync's values.
     */
    public DeviceInfo deviceInfo = new DeviceInfo();
    /**
     * Flags for the current sync; its identity also tells timer tasks whether their sync is still
     * the current one.
     */
    private SyncProgress progress = new SyncProgress();
    /**
     * True from afterConnected until all 11 steps are done or onReconnecting runs; while true,
     * results fill deviceInfo instead of going to the callback.
     */
    private Boolean busy = Boolean.FALSE;
    /**
     * Receives onSyncComplete; the per-value callbacks go instead to the listener passed into
     * dispatchResult or handleInfoMap.
     */
    protected SyncCallback listener;
    protected BleDeviceManager bleConnection;
    /**
     * Set by onConnected and cleared by onReconnecting; no method in this class reads it.
     */
    public Boolean started = Boolean.FALSE;
    /**
     * Equals the number of flags countDoneSteps checks; reaching it ends the sync.
     */
    private static int STEP_COUNT = 11;

    /**
     * The count ignores which flags are set: with power, firmware and hardware set it returns 3,
     * and advanceSync then asks for the software version.
     */
    private int countDoneSteps(final SyncProgress progress) {
        int progressCount = 0;
        if (progress.isPowerReady())
            progressCount++;

        if (progress.isFirmwareReady())
            progressCount++;

        if (progress.isHardwareReady())
            progressCount++;

        if (progress.isSoftwareReady())
            progressCount++;

        if (progress.isSystemDataReady())
            progressCount++;

        if (progress.isModelReady())
            progressCount++;

        if (progress.isSerialReady())
            progressCount++;

        if (progress.isManufacturerReady())
            progressCount++;

        if (progress.isDeviceInfoReady())
            progressCount++;

        if (progress.isMacReady())
            progressCount++;

        if (progress.isCustomerReady())
            progressCount++;

        return progressCount;
    }

    /**
     * Runs after each state change, always under this object's monitor, and does nothing unless
     * busy. At 11 done steps it clears busy before calling onSyncComplete, so a late answer or
     * timer that calls it again finds busy false and cannot report completion twice.
     */
    private void advanceSync() {
        int currentStep = countDoneSteps(progress);
        if (busy) {
            new StringBuilder().append("").append(currentStep).append("~~~~~~~~~~~~~~~~~~~~").append(STEP_COUNT);
            if (currentStep == STEP_COUNT) {
                busy = Boolean.FALSE;
                listener.onSyncComplete(deviceInfo, this);
            }
            else {
                // Step index to request: 0 to 3 read battery and version characteristics, 4 to 6
                // ask the manager for the version, the MAC address and the customer name, whose
                // flags are set by handleInfoMap keys 0, 1 and 2, and 7 to 10 read the remaining
                // characteristics.
                switch (currentStep) {
                    case 0:
                        requestPowerLevel();
                        break;
                    case 1:
                        requestFirmwareVersion();
                        break;
                    case 2:
                        requestHardwareVersion();
                        break;
                    case 3:
                        requestSoftwareVersion();
                        break;
                    case 4:
                        resetSyncing();
                        break;
                    case 5:
                        stopSyncing();
                        break;
                    case 6:
                        startSyncing();
                        break;
                    case 7:
                        requestSystemData();
                        break;
                    case 8:
                        requestModelString();
                        break;
                    case 9:
                        requestSerialNumber();
                        break;
                    case 10:
                      requestManufacturerName();
                        break;
                }
                // Every request gets its own one-second fallback, armed with the same index that
                // chose the request.
                scheduleStep(currentStep);
            }
        }
    }

    // After one second, a step that got no answer is marked done so the sync goes on
    private void scheduleStep(final int startStep) {
        // Captures this sync's SyncProgress; afterConnected replaces the field, so a task from an
        // earlier sync sees a different object and returns without touching the new one.
        final SyncProgress stepProgress = progress;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Takes the same monitor as the synchronized methods, so the flag check and
                // advanceSync cannot interleave with an arriving result.
                synchronized (SyncController.this) {
                if (stepProgress != progress)
                    return;
                // Each index sets the same flag its answer would: 4 sets deviceInfoReady, 5 sets
                // macReady and 6 sets customerReady, matching handleInfoMap keys 0, 1 and 2. If
                // the flag is already set, the answer came first and the task does nothing.
                // Otherwise the step counts as done and deviceInfo keeps no value for it.
                if (startStep == 0) {
                    if (!progress.isPowerReady()) {
                        progress.setPowerReady(true);
                        // If onReconnecting has cleared busy, the flag is still set, but
                        // advanceSync sends no further request.
                        advanceSync();
                    }
                } else if (startStep == 1) {
                    if (!progress.isFirmwareReady()) {
                        progress.setFirmwareReady(true);
                        advanceSync();
                    }
                } else if (startStep == 2) {
                    if (!progress.isHardwareReady()) {
                        progress.setHardwareReady(true);
                        advanceSync();
                    }
                } else if (startStep == 3) {
                    if (!progress.isSoftwareReady()) {
                        progress.setSoftwareReady(true);
                        advanceSync();
                    }
                } else if (startStep == 4) {
                    if (!progress.isDeviceInfoReady()) {
                        progress.setDeviceInfoReady(true);
                        advanceSync();
                    }
                } else if (startStep == 5) {
                    if (!progress.isMacReady()) {
                        progress.setMacReady(true);
                        advanceSync();
                    }
                } else if (startStep == 6) {
                    if (!progress.isCustomerReady()) {
                        progress.setCustomerReady(true);
                        advanceSync();
                    }
                } else if (startStep == 7) {
                    if (!progress.isSystemDataReady()) {
                        progress.setSystemDataReady(true);
                        advanceSync();
                    }
                } else if (startStep == 8) {
                    if (!progress.isModelReady()) {
                        progress.setModelReady(true);
                        advanceSync();
                    }
                } else if (startStep == 9) {
                    if (!progress.isSerialReady()) {
                        progress.setSerialReady(true);
                        advanceSync();
                    }
                } else if (startStep == 10) {
                    if (!progress.isManufacturerReady()) {
                        progress.setManufacturerReady(true);
                        advanceSync();
                    }
                }
                }
            }
        };
        // Each step creates its own Timer; the task fires once, 1000 ms later, on that timer's
        // thread.
        Timer timer = new Timer();
        timer.schedule(task, 1000);
    }

    /**
     * The int is an FBKResultType ordinal, so a value outside its range makes values()[...] throw
     * ArrayIndexOutOfBoundsException. Result types other than the eight handled here are ignored.
     */
    protected synchronized void dispatchResult(Object dispatchResultObj, int dispatchResultType, SyncCallback listener) {
        FBKResultType result = FBKResultType.values()[dispatchResultType];
        if (result == FBKResultType.ResultPower) {
            // During a sync only the first answer for each value is stored; repeats are dropped so
            // one value cannot raise the count twice. Outside a sync the value goes to the
            // listener argument.
            if (busy) {
                if (!progress.isPowerReady()) {
                    // The cast assumes the object matches the result type; a mismatch throws
                    // ClassCastException.
                    deviceInfo.setPowerLevel((Integer) dispatchResultObj);
                    progress.setPowerReady(true);
                    advanceSync();
                }
            }
            else {
                listener.onPowerLevel((Integer)dispatchResultObj, this);
            }
        }
        else if (result == FBKResultType.ResultFirmVersion) {
            if (busy) {
                if (!progress.isFirmwareReady()) {
                    deviceInfo.setFirmwareVersion((String) dispatchResultObj);
                    progress.setFirmwareReady(true);
                    advanceSync();
                }
            }
            else {
                listener.onFirmwareVersion((String)dispatchResultObj, this);
            }
        }
        else if (result == FBKResultType.ResultHardVersion) {
            if (busy) {
                if (!progress.isHardwareReady()) {
                    deviceInfo.setHardwareVersion((String) dispatchResultObj);
                    progress.setHardwareReady(true);
                    advanceSync();
                }
            }
            else {
                listener.onHardwareVersion((String)dispatchResultObj, this);
            }
        }
        else if (result == FBKResultType.ResultSoftVersion) {
            if (busy) {
                if (!progress.isSoftwareReady()) {
                    deviceInfo.setSoftwareVersion((String)dispatchResultObj);
                    progress.setSoftwareReady(true);
                    advanceSync();
                }
            }
            else {
                listener.onSoftwareVersion((String)dispatchResultObj, this);
            }
        }
        else if (result == FBKResultType.ResultSystemData) {
            if (busy) {
                if (!progress.isSystemDataReady()) {
                    deviceInfo.setSystemData((byte[])dispatchResultObj);
                    progress.setSystemDataReady(true);
                    advanceSync();
                }
            }
            else {
                listener.onSystemData((byte[])dispatchResultObj,this);
            }
        }
        else if (result == FBKResultType.ResultModelString) {
            if (busy) {
                if (!progress.isModelReady()) {
                    deviceInfo.setModelString((String)dispatchResultObj);
                    progress.setModelReady(true);
                    advanceSync();
                }
            }
            else {
                listener.onModelString((String) dispatchResultObj, this);
            }
        }
        else if (result == FBKResultType.ResultSerialNumber) {
            if (busy) {
                if (!progress.isSerialReady()) {
                    deviceInfo.setSerialNumber((String) dispatchResultObj);
                    progress.setSerialReady(true);
                    advanceSync();
                }
            }
            else {
               listener.onSerialNumber((String)dispatchResultObj, this);
            }
        }
        else if (result == FBKResultType.ResultManufacturerName) {
            if (busy) {
                if (!progress.isManufacturerReady()) {
                    deviceInfo.setManufacturerName((String) dispatchResultObj);
                    progress.setManufacturerReady(true);
                    advanceSync();
                }
            }
            else {
                listener.onManufacturerName((String)dispatchResultObj, this);
            }
        }
    }

   /**
    * Routes an info map by its "key" entry: 0 carries the versions, 1 the MAC addresses and 2 the
    * customer name; a missing or other key is ignored. The copy without "key" is what the listener
    * receives when no sync is running.
    */
   public synchronized void handleInfoMap(Map<String, String> infoDic, SyncCallback listener) {
        Map<String, String> editedInfoDic = new HashMap<>();
        editedInfoDic.putAll(infoDic);
        editedInfoDic.remove("key");
        // Read from the original map, since the copy has already lost this entry.
        String key = infoDic.get("key");

        if (key != null) {
            if (key.equals("0")) {
                if (busy) {
                    if (!progress.isDeviceInfoReady()) {
                        // Missing entries come back as null and are stored as null. These values
                        // replace the versions stored earlier in this sync by steps 1 to 3.
                        String firmwareVersion = infoDic.get("firmwareVersion");
                        String hardwareVersion = infoDic.get("hardwareVersion");
                        String softwareVersion = infoDic.get("softwareVersion");
                        deviceInfo.setFirmwareVersion(firmwareVersion);
                        deviceInfo.setHardwareVersion(hardwareVersion);
                        deviceInfo.setSoftwareVersion(softwareVersion);
                        progress.setDeviceInfoReady(true);
                        advanceSync();
                    }
                }
                else {
                    listener.onDeviceInfo(editedInfoDic, this);
                }
            }
            else if (key.equals("1")) {
                if (busy) {
                    if (!progress.isMacReady()) {
                        // Both addresses come from one map, so one answer fills two fields and
                        // sets one flag.
                        String macAddress = infoDic.get("macString");
                        String otaMacAddress = infoDic.get("OTAMacString");
                        deviceInfo.setMacAddress(macAddress);
                        deviceInfo.setOtaMacAddress(otaMacAddress);
                        progress.setMacReady(true);
                        advanceSync();
                    }
                }
                else {
                    listener.onExtendedInfo(editedInfoDic, this);
                }
            }
            else if (key.equals("2")) {
                if (busy) {
                    if (!progress.isCustomerReady()) {
                        String customerName = infoDic.get("customerName");
                        deviceInfo.setCustomerName(customerName);
                        progress.setCustomerReady(true);
                        advanceSync();
                    }
                }
                else {
                    // Customer-name maps also go to onExtendedInfo, the same as key 1.
                    listener.onExtendedInfo(editedInfoDic, this);
                }
            }
        }
    }

   /**
    * Delegates to the manager; a sync starts only when afterConnected is called.
    */
   public void connectDevice(BluetoothDevice device) {
       bleConnection.connect(device);
    }

    /**
     * Calls the manager's startScan; busy and started are left unchanged.
     */
    public void cancelConnection() {
        bleConnection.startScan();
    }

    /**
     * Requests the customer name; advanceSync calls it at step 6, whose flag is set by key 2 in
     * handleInfoMap.
     */
    public void startSyncing() {
       bleConnection.requestCustomerName();
   }

    /**
     * Requests the MAC address; advanceSync calls it at step 5, whose flag is set by key 1 in
     * handleInfoMap.
     */
    public void stopSyncing() {
       bleConnection.requestMacAddress();
    }

    /**
     * Requests the version; advanceSync calls it at step 4, whose flag is set by key 0 in
     * handleInfoMap.
     */
    public void resetSyncing() {
       bleConnection.requestVersion();
    }

    /**
     * True for connected, synchronizing and sync-over; any other status counts as not connected.
     */
    public boolean isConnectedStatus(FBKBleDeviceStatus connectionStatus) {
       if ((connectionStatus == FBKBleDeviceStatus.BleConnected) || (connectionStatus == FBKBleDeviceStatus.Blesynchronizing) || (connectionStatus == FBKBleDeviceStatus.BleSyncOver)) {
           return true;
       }
       return false;
    }

    /**
     * Reads the battery level characteristic; advanceSync calls it at step 0.
     */
    public void requestPowerLevel() {
       bleConnection.sendMessage(GattUuids.batteryLevelUuid);
    }

    public void requestFirmwareVersion(){
       bleConnection.sendMessage(GattUuids.firmwareRevisionUuid);
    }

    public void requestHardwareVersion(){
       bleConnection.sendMessage(GattUuids.hardwareRevisionUuid);
    }

    public void requestManufacturerName(){
       bleConnection.sendMessage(GattUuids.manufacturerNameUuid);
   }

    public void requestModelString(){
        bleConnection.sendMessage(GattUuids.modelNumberUuid);
    }

    public void requestSerialNumber(){
        bleConnection.sendMessage(GattUuids.serialNumberUuid);
    }

    public void requestSoftwareVersion(){
        bleConnection.sendMessage(GattUuids.softwareRevisionUuid);
    }

    /**
     * Step 7; dispatchResult expects the answer as a byte array, not a string.
     */
    public void requestSystemData(){
        bleConnection.sendMessage(GattUuids.systemIdUuid);
    }

    /**
     * The link is up: a later afterConnected reads the peripheral's info.
     */
    public void onConnected() {
        started = Boolean.TRUE;
    }

    /**
     * Reads the peripheral's info from step 0; onSyncComplete reports it.
     */
    public synchronized void afterConnected() {
        // A fresh DeviceInfo and SyncProgress are set up before busy is set, so advanceSync counts
        // from zero. Calling this again during a sync restarts it, and the earlier timers then
        // return without effect.
        deviceInfo = new DeviceInfo();
        progress = new SyncProgress();
        busy = Boolean.TRUE;
        advanceSync();
    }

    /**
     * The link dropped: a running sync stops where it is.
     */
    public void onReconnecting() {
        // Leaves progress and deviceInfo as they are. Pending timers still set their flags, but
        // advanceSync sends nothing while busy is false.
        busy = Boolean.FALSE;
        started = Boolean.FALSE;
    }

    /**
     * Disconnects through the manager; busy is not cleared here.
     */
    public void pauseConnection() {
       bleConnection.disconnect();
    }

    public void releaseConnection() {
        bleConnection.release();
    }
}

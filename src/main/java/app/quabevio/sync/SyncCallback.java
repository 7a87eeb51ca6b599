package app.quabevio.sync;

import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleDeviceStatus;

import java.util.Map;

/**
 * Receives the results of talking to a peripheral through SyncController. While a sync is running,
 * SyncController stores each answer in its DeviceInfo instead of calling the per-value methods
 * here. It then delivers everything at once through onSyncComplete, and a step that times out
 * writes nothing to DeviceInfo. Outside a sync, each answer goes straight to its own method below.
 * The info map with key "0" goes to onDeviceInfo, but maps with key "1" and key "2" both go to
 * onExtendedInfo, so an implementation has to tell those two apart by the entries they contain.
 * Maps handed over by SyncController never contain the "key" entry. Every method also receives the
 * controller, so it can make further requests. onSyncComplete can run on a java.util.Timer thread,
 * because a timeout can finish the last step, so an implementation that touches the UI must move
 * that work to the right thread itself.
 */
public interface SyncCallback {
    /**
     * This method will get called when the peripheral has finished communicating with the app.
     *
     *
     * @param deviceInfo         The DeviceInfo object contains all the stored data from the peripheral
     * @param syncController     The SyncController object contains all the methods needed to interact with a sync
     */
    public void onSyncComplete(DeviceInfo deviceInfo, SyncController syncController);

    /**
     * This method will get called when the peripheral returns extended device info
     *
     * @param  editedInfo        Map containing all the extended device info
     * @param  syncController    The SyncController object contains all the methods needed to interact with a sync
     */
    public void onExtendedInfo(Map<String, String> editedInfo, SyncController syncController);

    /**
     * This method will get called when the peripheral returns all the device info
     *
     * @param  deviceInfo        Map containing all the relevant device info
     * @param  syncController    The SyncController object contains all the methods needed to interact with a sync
     */
    public void onDeviceInfo(Map<String, String> deviceInfo, SyncController syncController);

    /**
     * This method will get called when the peripheral returns the power level, which is the battery %
     *
     * @param  powerLevel        The power level, which is the battery
     * @param  syncController    The SyncController object contains all the methods needed to interact with a sync
     */
    public void onPowerLevel(int powerLevel, SyncController syncController);

    /**
     * This method will get called when the peripheral returns the firmware version
     *
     * @param  firmwareVersion   The firmware revision, set by the manufacturer
     * @param  syncController    The SyncController object contains all the methods needed to interact with a sync
     */
    public void onFirmwareVersion(String firmwareVersion, SyncController syncController);

    /**
     * This method will get called when the peripheral returns the hardware version
     *
     * @param  hardwareVersion   The hardware revision, set by the manufacturer
     * @param  syncController    The SyncController object contains all the methods needed to interact with a sync
     */
    public void onHardwareVersion(String hardwareVersion, SyncController syncController);

    /**
     * This method will get called when the peripheral returns the software version
     *
     * @param  softwareVersion  The software revision, set by the manufacturer
     * @param  syncController   The SyncController object contains all the methods needed to interact with a sync
     */
    public void onSoftwareVersion(String softwareVersion, SyncController syncController);

    /**
     * This method will get called when the peripheral returns system data
     *
     * @param  systemData        The system id
     * @param  syncController    The SyncController object contains all the methods needed to interact with a sync
     */
    public void onSystemData(byte[] systemData, SyncController syncController);

    /**
     * This method will get called when the peripheral returns the model string
     *
     * @param  modelString       The model_number, set by the manufacturer
     * @param  syncController    The SyncController object contains all the methods needed to interact with a sync
     */
    public void onModelString(String modelString, SyncController syncController);

    /**
     * This method will get called when the peripheral returns the serial number
     *
     * @param  serialNumber      The serial_number, set by the manufacturer
     * @param  syncController    The SyncController object contains all the methods needed to interact with a sync
     */
    public void onSerialNumber(String serialNumber, SyncController syncController);

    /**
     * This method will get called when the peripheral returns the manufacturer name
     *
     * @param  manufacturerName  The manufacturer_name, set by the manufacturer
     * @param  syncController    The SyncController object contains all the methods needed to interact with a sync
     */
    public void onManufacturerName(String manufacturerName, SyncController syncController);

    /**
     * This method will get called when the peripheral returns the internal MAC address
     *
     * @param  macAddress        The MAC address which the peripheral uses internally
     * @param  syncController    The SyncController object contains all the methods needed to interact with a sync
     */
    public void onMacAddress(String macAddress, SyncController syncController);

    /**
     * This method will get called when the peripheral returns the OTA MAC address
     *
     * @param  otaMacAddress     The OTA MAC address which the peripheral uses internally
     * @param  syncController    The SyncController object contains all the methods needed to interact with a sync
     */
    public void onOtaMacAddress(String otaMacAddress, SyncController syncController);

    /**
     * This method will get called when the peripheral returns the customer name
     *
     * @param  customerName      The customer's name
     * @param  syncController    The SyncController object contains all the methods needed to interact with a sync
     */
    public void onCustomerName(String customerName, SyncController syncController);

    /**
     * This method will get called when a peripheral returns its current connection status
     *
     * @param  status            The current connection status as an FBKBleDeviceStatus object
     * @param  syncController    The SyncController object contains all the methods needed to interact with a sync
     */
    public void onConnectionStatus(FBKBleDeviceStatus status, SyncController syncController);
}

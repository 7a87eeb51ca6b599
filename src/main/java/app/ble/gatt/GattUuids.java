/*
 * Holds UUID strings for GATT services and characteristics and maps a device type plus a
 * notify-or-write flag to one of them. getUuid reads the static fields at call time, and since
 * they are not final, reassigning one changes every later lookup. A type with no case in the
 * chosen branch falls through to the default notify or write UUID.
 */
package app.ble.gatt;

import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleDeviceType;

/**
 * GATT UUID constants and device-type-to-UUID resolution.
 */
public class GattUuids {

    // Skipping (跳绳)
    public static String skippingNotifyUuid = "8fc3fc26-f21d-11e3-976c-0002a5d5c51b";
    public static String skippingWriteUuid = "8fc3fc25-f21d-11e3-976c-0002a5d5c51b";

    // HeartRate
    public static String heartRateMeasurementUuid = "00002a37-0000-1000-8000-00805f9b34fb";

    // Rosary (念珠)
    public static String rosaryServiceUuid = "0000fd1b-0000-1000-8000-00805f9b34fb";
    public static String rosaryNotifyUuid = "0000fd1c-0000-1000-8000-00805f9b34fb";

    // KTBBQ
    public static String ktbbqWriteUuid = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
    public static String ktbbqNotifyUuid = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";

    // FD0D
    public static String fd0dServiceUuid = "0000fd0d-0000-1000-8000-00805f9b34fb";

    // Power (功率)
    public static String powerControlPointUuid = "00002a66-0000-1000-8000-00805f9b34fb";
    public static String powerMeasurementUuid = "00002a63-0000-1000-8000-00805f9b34fb";

    // EC09
    public static String fd19ServiceUuid = "0000ec09-0000-1000-8000-00805f9b34fb";

    public static String runningSpeedMeasurementUuid = "00002a53-0000-1000-8000-00805f9b34fb";

    // Fight (打击)
    public static String fightServiceUuid = "8FC3FC20-F21D-11E3-976C-0002A5D5C51B";
    /**
     * Unlike the other constants these are upper-case, so a plain String.equals against a
     * lower-case UUID string will not match; UUID.fromString accepts either case.
     */
    public static String fightNotifyUuid = "8FC3FC21-F21D-11E3-976C-0002A5D5C51B";

    // Standard characteristics
    public static String deviceNameUuid = "00002a00-0000-1000-8000-00805f9b34fb";
    /**
     * Standard characteristic UUIDs; getUuid never returns any of these.
     */
    public static String batteryLevelUuid = "00002a19-0000-1000-8000-00805f9b34fb";
    public static String systemIdUuid = "00002a23-0000-1000-8000-00805f9b34fb";
    public static String modelNumberUuid = "00002a24-0000-1000-8000-00805f9b34fb";
    public static String serialNumberUuid = "00002a25-0000-1000-8000-00805f9b34fb";
    public static String firmwareRevisionUuid = "00002a26-0000-1000-8000-00805f9b34fb";
    public static String hardwareRevisionUuid = "00002a27-0000-1000-8000-00805f9b34fb";
    public static String softwareRevisionUuid = "00002a28-0000-1000-8000-00805f9b34fb";
    public static String manufacturerNameUuid = "00002a29-0000-1000-8000-00805f9b34fb";

    // Default / generic
    public static String defaultWriteUuid = "0000fd19-0000-1000-8000-00805f9b34fb";
    /**
     * Returned by getUuid for any device type that has no case of its own in the branch being
     * searched.
     */
    public static String defaultNotifyUuid = "0000fd1a-0000-1000-8000-00805f9b34fb";

    // ECG (心电)
    public static String ecgWriteUuid = "0000fd0a-0000-1000-8000-00805f9b34fb";

    // Tracker
    public static String trackerWriteUuid = "0000fd09-0000-1000-8000-00805f9b34fb";
    /**
     * Tracker write and notify are the same string, as are the two ECG constants.
     */
    public static String trackerNotifyUuid = "0000fd09-0000-1000-8000-00805f9b34fb";

    // ECG Notify
    public static String ecgNotifyUuid = "0000fd0a-0000-1000-8000-00805f9b34fb";

    // A430
    public static String customNotifyUuid = "a430fca3-044b-c6e2-92b2-61774eff0f01";
    public static String customWriteUuid = "a430fca2-044b-c6e2-92b2-61774eff0f01";

    // Old Tracker / Scale
    public static String oldTrackerWriteUuid = "0000fc20-0000-1000-8000-00805f9b34fb";
    /**
     * Same string as oldScaleWriteUuid below.
     */
    public static String scaleAltUuid = "0000fc22-0000-1000-8000-00805f9b34fb";

    // FD17
    public static String fd17ServiceUuid = "0000fd17-0000-1000-8000-00805f9b34fb";

    // Other Old Tracker/Scale UUIDs
    public static String oldTrackerNotifyUuid = "0000fc21-0000-1000-8000-00805f9b34fb";
    public static String oldScaleWriteUuid = "0000fc22-0000-1000-8000-00805f9b34fb";
    public static String oldScaleNotifyUuid = "0000fc23-0000-1000-8000-00805f9b34fb";

    // Cadence (CSC)
    public static String cscMeasurementUuid = "00002a5b-0000-1000-8000-00805f9b34fb";
    public static String cscControlPointUuid = "00002a55-0000-1000-8000-00805f9b34fb";

    /**
     * Resolve the characteristic UUID for a given device type.
     *
     * @param deviceType fitness device type
     * @param isNotify   true for the notify characteristic, false for the write characteristic
     * @return UUID string
     */
    public String getUuid(FBKBleDeviceType deviceType, boolean isNotify) {
        // The two branches cover different types: BleECG, BleDeviceFight and BleDeviceTrider have
        // cases only on the notify side. Switching on a null deviceType throws
        // NullPointerException.
        if (isNotify) {
            switch (deviceType) {
                case BleOldTracker:
                    return oldTrackerNotifyUuid;
                case BleOldScale:
                    return oldScaleNotifyUuid;
                case BleCadence:
                    // Cadence notify resolves to the CSC control point; cscMeasurementUuid is what
                    // the write branch returns instead.
                    return cscControlPointUuid;
                case BleSkipping:
                    return skippingNotifyUuid;
                case BleHeartRate:
                    // Heart rate notify shares the old tracker notify UUID, while its write lookup
                    // returns heartRateMeasurementUuid.
                    return oldTrackerNotifyUuid;  // 0000fc21
                case BleRosary:
                    return rosaryNotifyUuid;
                case BleKTBBQ:
                    return ktbbqNotifyUuid;
                case BlePower:
                    // Power resolves to the control point for both notify and write.
                    return powerControlPointUuid;
                case BleECG:
                    return ecgNotifyUuid;
                case BleDeviceFight:
                    return fightNotifyUuid;
                case BleDeviceTrider:
                    // BleDeviceTrider reuses the ECG notify UUID.
                    return ecgNotifyUuid;
                default:
                    return defaultNotifyUuid;
            }
        } else {
            // Write-side lookup; its set of cases is smaller than the notify side's.
            switch (deviceType) {
                case BleOldTracker:
                    return oldTrackerWriteUuid;
                case BleOldScale:
                    return oldScaleWriteUuid;
                case BleCadence:
                    return cscMeasurementUuid;
                case BleSkipping:
                    return GattUuids.skippingWriteUuid;
                case BleHeartRate:
                    return heartRateMeasurementUuid;
                case BleRosary:
                    return rosaryServiceUuid;
                case BleKTBBQ:
                    return ktbbqWriteUuid;
                case BlePower:
                    return powerControlPointUuid;
                default:
                    // Example: getUuid(BleECG, false) matches no case in this branch and returns
                    // defaultWriteUuid.
                    return defaultWriteUuid;
            }
        }
    }
}

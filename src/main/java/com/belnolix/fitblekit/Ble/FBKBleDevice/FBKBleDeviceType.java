package com.belnolix.fitblekit.Ble.FBKBleDevice;

/**
 * The kinds of peripheral the band SDK talks to; the device manager picks the protocol and the
 * characteristics to watch by this type.
 */
public enum FBKBleDeviceType {
    BleNewTracker,
    BleNewScale,
    BleBikeComputer,
    BleArmBand,
    BleKettleBell,
    BleHubConfig,
    BleBoxing,
    BleCadence,
    BleSkipping,
    BleOldTracker,
    BleHeartRate,
    BleKTBBQ,
    BlePower,
    BleECG,
    BleFunction,
    BleRunning,
    BleDeviceFight,
    BleDeviceTrider,
    BleOldScale,
    BleRosary
}

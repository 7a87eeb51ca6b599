/*
 * Holds one flag per sync step, eleven in all, each false until its answer arrives or its
 * one-second timeout fires. SyncController counts the set flags to choose the next request and
 * uses a new instance for each sync. It never sets a flag back to false.
 */
package app.quabevio.sync;

/**
 * Has no lock of its own; SyncController reads and writes it only while holding its own monitor.
 */
public class SyncProgress {
    private boolean powerReady = false;
    private boolean firmwareReady = false;
    private boolean hardwareReady = false;
    private boolean softwareReady = false;
    private boolean systemDataReady = false;
    private boolean modelReady = false;
    private boolean serialReady = false;
    private boolean manufacturerReady = false;
    /**
     * Set by the version map, key 0 in handleInfoMap, rather than by a single characteristic read.
     */
    private boolean deviceInfoReady = false;
    /**
     * Covers both the MAC and the OTA MAC address, which arrive in one map.
     */
    private boolean macReady = false;
    private boolean customerReady = false;

    public boolean isCustomerReady() {
        return this.customerReady;
    }

    public boolean isMacReady() {
        return this.macReady;
    }

    public boolean isDeviceInfoReady() {
        return this.deviceInfoReady;
    }

    public boolean isPowerReady() {
        return this.powerReady;
    }

    public boolean isFirmwareReady() {
        return this.firmwareReady;
    }

    public boolean isHardwareReady() {
        return this.hardwareReady;
    }

    public boolean isManufacturerReady() {
        return this.manufacturerReady;
    }

    public boolean isModelReady() {
        return this.modelReady;
    }

    public boolean isSerialReady() {
        return this.serialReady;
    }

    public boolean isSoftwareReady() {
        return this.softwareReady;
    }

    public boolean isSystemDataReady() {
        return this.systemDataReady;
    }

    /**
     * Each setter stores the given value; SyncController only ever passes true.
     */
    public void setCustomerReady(boolean customerReady) {this.customerReady = customerReady;}

    public void setMacReady(boolean macReady) {this.macReady = macReady;}

    public void setDeviceInfoReady(boolean deviceInfoReady) {this.deviceInfoReady = deviceInfoReady;}

    public void setPowerReady(boolean powerReady) {this.powerReady = powerReady;}

    public void setFirmwareReady(boolean firmwareReady) {this.firmwareReady = firmwareReady;}

    public void setHardwareReady(boolean hardwareReady) {this.hardwareReady = hardwareReady;}

    public void setManufacturerReady(boolean manufacturerReady) {this.manufacturerReady = manufacturerReady;}

    public void setModelReady(boolean modelReady) {this.modelReady = modelReady;}

    public void setSerialReady(boolean serialReady) {this.serialReady = serialReady;}

    public void setSoftwareReady(boolean softwareReady) {this.softwareReady = softwareReady;}

    public void setSystemDataReady(boolean systemDataReady) {this.systemDataReady = systemDataReady;}
}

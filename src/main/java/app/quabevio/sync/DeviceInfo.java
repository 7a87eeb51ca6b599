package app.quabevio.sync;

/**
 * What SyncController reads from a peripheral during one sync. A step that timed out leaves its
 * value unset.
 */
public class DeviceInfo {
    private Integer powerLevel;
    private String firmwareVersion;
    private String hardwareVersion;
    private String softwareVersion;
    private byte[] systemData;
    private String modelString;
    private String serialNumber;
    private String manufacturerName;
    private String macAddress;
    private String otaMacAddress;
    private String customerName;

    public void setPowerLevel(Integer powerLevel) {
        this.powerLevel = powerLevel;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public void setSystemData(byte[] systemData) {
        this.systemData = systemData;
    }

    public void setModelString(String modelString) {
        this.modelString = modelString;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setOtaMacAddress(String otaMacAddress) {
        this.otaMacAddress = otaMacAddress;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}

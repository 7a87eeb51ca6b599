// Stand-in for the FitBleKit band SDK's callback (com.belnolix.fitblekit, not served; the band is a device),
// under the readable name the app uses: what the band reports, with the API or the sync controller it came
// through.
package heartrate;

import java.util.List;
import java.util.Map;

import app.quabevio.sync.DeviceInfo;
import app.quabevio.sync.SyncController;
import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleDeviceStatus;

public interface HeartRateApiCallback {
    void onFirmwareVersion(String firmwareVersion, SyncController controller);

    void onClearRecordStatus(boolean flag, ApiHeartRate api);

    void onOpenSettingShow(boolean flag, ApiHeartRate api);

    void onConnectionStateChanged(FBKBleDeviceStatus status, SyncController controller);

    void onSetPrivateFiveZone(boolean flag, ApiHeartRate api);

    void onDeviceMacAddress(Object macAddress, ApiHeartRate api);

    void onHardwareVersion(String msg, SyncController controller);

    void onRealTimeHeartRate(Object heartRate, ApiHeartRate api);

    void onRawData(byte[] msg, SyncController controller);

    void onDeviceName(String msg, SyncController controller);

    void onBatteryPower(int value, SyncController controller);

    void onHealthData(Map<String, String> dataHealth, SyncController controller);

    void onShockStatus(boolean flag, ApiHeartRate api);

    void onLogMessage(String msg, SyncController controller);

    void onSetColorShockStatus(boolean flag, ApiHeartRate api);

    void onBondAddress(Object macAddress, ApiHeartRate api);

    void onSoftwareVersion(String msg, SyncController controller);

    void onDeviceInfo(DeviceInfo deviceInfo, SyncController controller);

    void onManufacturerName(String msg, SyncController controller);

    void onCloseSettingShow(boolean flag, ApiHeartRate api);

    void onSetColorIntervalStatus(boolean flag, ApiHeartRate api);

    void onDeviceSystemData(Map<String, String> map, SyncController controller);

    void onHeartRateData(Object heartRate, ApiHeartRate api);

    void onConnectionError(String msg, SyncController controller);

    void onVibrationStatus(boolean flag, ApiHeartRate api);

    void onUserInfoStatus(boolean flag, ApiHeartRate api);

    void onSetLightSwitchStatus(boolean flag, ApiHeartRate api);

    void onModelNumber(String msg, SyncController controller);

    void onTotalVersion(Object version, ApiHeartRate api);

    void onSerialNumber(String msg, SyncController controller);

    void onAccelerationData(List<Object> data, ApiHeartRate api);

    void onTimeStatus(boolean flag, ApiHeartRate api);

    void onSettingResult(boolean flag, Object result, ApiHeartRate api);

    void onRecordData(Object data, ApiHeartRate api);

    void onStepData(Object data, ApiHeartRate api);

    void onSensorData(Object data, ApiHeartRate api);
}

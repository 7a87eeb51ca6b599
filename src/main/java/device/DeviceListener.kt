/*
 * Declares the callbacks that a band's decoded replies arrive through. The interface gives no
 * default bodies, so an implementer must override every method. The methods come in a few shapes.
 * Identity replies and single readings pass a nullable value with the nullable BaseDevice it came
 * from. Summary and motion replies pass a list of string-keyed maps with a busy flag. State
 * changes pass one enum, one boolean or nothing.
 */
package device

import com.braretec.apiheartrate.base.BatteryStatus
import com.braretec.apiheartrate.base.FBKDeviceMode
import com.braretec.apiheartrate.base.FBKModeType
import com.braretec.apiheartrate.base.FBKSummaryType
import com.braretec.apiheartrate.base.HeartRateMode
import com.braretec.apiheartrate.base.ScenarioType
import com.braretec.apiheartrate.base.WearStatus

/** What a band reports through BandCallbackHub, one method for each reply of the band. */
interface DeviceListener {
    /**
     * Log entries arrive untyped as List<Any>, so the listener must cast each one itself.
     */
    fun onHeartRateLog(logList: List<Any>)
    fun onFactoryReset(isTimeOut: Boolean)
    fun onWearStatusChanged(status: WearStatus)
    fun onBleConnectInfo(info: String?, device: BaseDevice?)
    fun onManufacturerName(name: String?, device: BaseDevice?)
    fun onHeartRateInMeasuring()
    /**
     * The seven summary callbacks from here on share one shape: a list of records, each a map from
     * string keys to untyped values.
     */
    fun onSummarySteps(info: List<Map<String, Any>>, isBusy: Boolean)
    fun onSummaryExercise(info: List<Map<String, Any>>, isBusy: Boolean)
    fun onSummaryPressureIndex(info: List<Map<String, Any>>, isBusy: Boolean)
    fun onSummaryCalorie(info: List<Map<String, Any>>, isBusy: Boolean)
    fun onSummaryHeartRate(info: List<Map<String, Any>>, isBusy: Boolean)
    fun onSummaryBloodOxygen(info: List<Map<String, Any>>, isBusy: Boolean)
    fun onSummarySleep(info: List<Map<String, Any>>, isBusy: Boolean)
    fun onMotionData(info: List<Map<String, Any>>, isSport: Boolean, isBusy: Boolean)
    fun onFirmwareVersion(modelStr: String?, device: BaseDevice?)
    fun onHardwareVersion(modelStr: String?, device: BaseDevice?)
    fun onSoftwareVersion(s: String?, device: BaseDevice?)
    fun onDeviceModel(s: String?, device: BaseDevice?)
    /**
     * Among the identity replies, only the system id comes as raw bytes rather than text.
     */
    fun onDeviceSystemId(data: ByteArray?, device: BaseDevice?)
    fun onDeviceSerialNumber(s: String?, device: BaseDevice?)
    fun onHeartRateModeChange(heartRateMode: HeartRateMode)
    /**
     * These readings are nullable Int?, unlike the plain Int of onBatteryPower, so a listener must
     * handle a missing value.
     */
    fun onDevicePressure(integer: Int?, device: BaseDevice?)
    fun onDeviceOxygen(integer: Int?, device: BaseDevice?)
    fun onDeviceStepFrequency(integer: Int?, device: BaseDevice?)
    fun onDeviceInformation(info: Map<String, Any>)
    fun onCursorInformation(info: Map<String, Any>)
    fun onScenarioChanged(type: ScenarioType)
    fun onArmBandPlayStatusChange()
    fun onLogOutBufferData(type: FBKSummaryType, data: List<Byte>)
    fun onBatteryPower(level: Int, device: BaseDevice?)
    fun onBatteryStatus(status: BatteryStatus)
    fun onTotalPacketNum(num: Int)
    fun onExitedSleepAlgorithm()
    fun onCurrentBandTime(timeNow: Long)
    fun onArmBandUnbind()
    fun onLightStatusChanged(status: Boolean)
    fun onHeartRateMockStatus(status: Boolean)
    fun onSportModeDetailInfo(info: Map<String, Int>, isBusy: Boolean)
    fun onArmBandModeChanged(modeType: FBKDeviceMode, modeSource: FBKModeType)
    fun onDeviceTimeSynced()
    fun onDeviceThresholdChanged()
    fun onMotionDataSeqUpdated(isSport: Boolean)
    fun onDoNotDisturbTimeInfo(result: Boolean)
}

/*
 * Turns the band SDK's single ManagerListener into app-level callbacks, decoding raw command
 * replies into typed values on the way. start builds an FBKManagerController around
 * managerCallback and stores it with setController, so every SDK event enters through that object.
 * Most events go to the one DeviceListener set by setListener; heart-rate replies fan out to every
 * entry in heartRateCallbacks, and device status, OTA and download events to every entry in
 * bleCallbacks. Listeners and callbacks are read at event time through safe calls or map
 * iteration, so anything arriving before they are registered is dropped rather than queued.
 */
package app.band.summary

import android.app.Application
import com.braretec.apiheartrate.base.BatteryStatus
import com.braretec.apiheartrate.base.FBKArmBandCmd
import com.braretec.apiheartrate.base.FBKDeviceMode
import com.braretec.apiheartrate.base.FBKModeType
import com.braretec.apiheartrate.base.FBKSummaryType
import com.braretec.apiheartrate.base.HeartRateMode
import com.braretec.apiheartrate.base.ScenarioType
import com.braretec.apiheartrate.base.WearStatus
import com.braretec.apiheartrate.ble.fbkBleDevice.BleDeviceInfo
import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleDeviceStatus
import com.braretec.apiheartrate.manager.FBKManagerController
import com.braretec.apiheartrate.manager.ManagerListener
import com.braretec.apiheartrate.ota.OtaError
import com.braretec.apiheartrate.ota.OtaStatus
import java.util.concurrent.ConcurrentHashMap
import log.FbkLogger
import log.Logger2
import device.BaseDevice
import device.DeviceListener

/**
 * Extends BaseDevice, whose setController and getController hold the SDK controller that start
 * creates and setLogger later reads.
 */
class BandCallbackHub() : BaseDevice() {
    /**
     * Only one listener at a time: setListener replaces it, and while it is null every event meant
     * for it is silently dropped.
     */
    private var listener: DeviceListener? = null;
    /**
     * Keyed by a caller-chosen string, so adding twice under one key replaces the earlier
     * callback; ConcurrentHashMap lets the loops below iterate while entries are added or removed
     * without a ConcurrentModificationException.
     */
    private val bleCallbacks = ConcurrentHashMap<String, OtaCallback>()
    /**
     * Every entry gets each heart-rate reply; order follows the map's iteration order, not the
     * order of registration.
     */
    private val heartRateCallbacks = ConcurrentHashMap<String, ResultCallback>()
    private var statusCallback: DeviceCallback? = null

    init {
        FbkLogger()
    }

    /**
     * Built when the hub is constructed, so it already exists when start hands it to
     * FBKManagerController; each override forwards one SDK event to the listener, a callback map
     * or statusCallback.
     */
    private val managerCallback = object : ManagerListener {
        override fun onSummaryList(
            info: List<Map<String, Any>>,
            summaryType: FBKSummaryType,
            isSportDetail: Boolean
        ) {
            // Each summary type has its own listener method; types not named here fall to the
            // empty else branch and are dropped.
            when (summaryType) {
                FBKSummaryType.HeartRate -> listener?.onSummaryHeartRate(info, isSportDetail);
                FBKSummaryType.Step -> listener?.onSummarySteps(info, isSportDetail);
                FBKSummaryType.Pressure -> listener?.onSummaryPressureIndex(info, isSportDetail);
                FBKSummaryType.Oxgen -> listener?.onSummaryBloodOxygen(info, isSportDetail);
                FBKSummaryType.Sleep -> listener?.onSummarySleep(info, isSportDetail);
                FBKSummaryType.Sport -> listener?.onSummaryExercise(info, isSportDetail);
                FBKSummaryType.Calorie -> listener?.onSummaryCalorie(info, isSportDetail);
                // Sport and daily mode data share onMotionData, with the boolean set true only for
                // ModeSport.
                FBKSummaryType.ModeSport, FBKSummaryType.ModeDaily ->
                    listener?.onMotionData(info, summaryType == FBKSummaryType.ModeSport, isSportDetail)
                else -> {}
            }
        }

        override fun onInfo(info: Map<String, Any>) {
            listener?.onCursorInformation(info)
        }

        override fun onDataReceived(mapData: Map<String, Any>) {
            listener?.onDeviceInformation(mapData)
        }

        // Most replies carry their value from byte 1 on, so byte 0 is skipped with drop(1) or read
        // at index 1; Battery and AckMotion read byte 0, and the string replies decode the whole
        // array.
        override fun onCommandSent(
            resultData: ByteArray,
            resultKey: FBKArmBandCmd,
            deviceController: FBKManagerController?
        ) {
            when (resultKey) {
                FBKArmBandCmd.HeartRate -> {
                    for (callback in heartRateCallbacks.values) {
                        // The 0xff mask reads the byte as unsigned: a reply [0x01, 0xB4] gives
                        // 180, where a plain toInt would give -76.
                        callback.onResult(resultData.drop(1).first().toInt() and 0xff, this@BandCallbackHub)
                    }
                }

                FBKArmBandCmd.Battery -> {
                    // Reads byte 0 directly, without the 0xff mask used for heart rate.
                    listener?.onBatteryPower(resultData.first().toInt(), this@BandCallbackHub)
                }
                FBKArmBandCmd.Firmware -> {
                    // The whole array, byte 0 included, is decoded as UTF-8; Hardware, ModelNum,
                    // Software and Manufacture below do the same.
                    val str = String(resultData, Charsets.UTF_8)
                    listener?.onFirmwareVersion(str, this@BandCallbackHub)
                }
                FBKArmBandCmd.Hardware -> {
                    val str = String(resultData, Charsets.UTF_8)
                    listener?.onHardwareVersion(str, this@BandCallbackHub)
                }
                FBKArmBandCmd.ModelNum -> {
                    val str = String(resultData, Charsets.UTF_8)
                    listener?.onDeviceModel(str, this@BandCallbackHub)
                }
                FBKArmBandCmd.Software -> {
                    val str = String(resultData, Charsets.UTF_8)
                    listener?.onSoftwareVersion(str, this@BandCallbackHub)
                }
                FBKArmBandCmd.SystemId -> {
                    // The system ID is passed on as raw bytes, undecoded.
                    listener?.onDeviceSystemId(resultData, this@BandCallbackHub)
                }
                FBKArmBandCmd.Manufacture -> {
                    val str = String(resultData, Charsets.UTF_8)
                    listener?.onManufacturerName(str, this@BandCallbackHub)
                }
                FBKArmBandCmd.Serial -> {
                    // Byte 1 becomes a decimal string: a second byte of 0x05 gives "5".
                    listener?.onDeviceSerialNumber(resultData.drop(1).first().toInt().toString(), this@BandCallbackHub)
                }
                FBKArmBandCmd.Reset -> {
                    // True only when byte 1 is 0x03; a one-byte or empty reply yields false
                    // through the elvis default.
                    val isReset = resultData.drop(1).firstOrNull()?.let { it == 0x3.toByte() } ?: false
                    listener?.onFactoryReset(isReset)
                }
                FBKArmBandCmd.StepFrequency -> {
                    val steps = resultData.drop(1)
                    var nv = 0
                    // Two bytes after the first are combined little-endian: [0x10, 0x01] gives
                    // 0x10 | (0x01 shl 8) = 272; with fewer than two, 0 is reported.
                    if (steps.size > 1){
                        nv = (steps[0].toInt() and 0xff) shl 0
                        nv = nv or ((steps[1].toInt() and 0xff) shl 8)
                    }
                    listener?.onDeviceStepFrequency(nv, this@BandCallbackHub)
                }
                FBKArmBandCmd.Pressure -> {
                    // Pressure is byte 1 read without masking; RealTimeOxygen below reads its
                    // value the same way.
                    listener?.onDevicePressure(resultData.drop(1).first().toInt(), this@BandCallbackHub)
                }
                FBKArmBandCmd.Threshold -> {
                    listener?.onDeviceThresholdChanged()
                }
                FBKArmBandCmd.SyncTime -> {
                    listener?.onDeviceTimeSynced()
                }
                FBKArmBandCmd.DisturbTime -> {
                    // Reports true for any DisturbTime reply; its bytes are not examined.
                    listener?.onDoNotDisturbTimeInfo(true)
                }
                FBKArmBandCmd.RealTimeOxygen -> {
                    listener?.onDeviceOxygen(resultData.drop(1).first().toInt(), this@BandCallbackHub)
                }
                FBKArmBandCmd.PlayStatus -> {
                    listener?.onArmBandPlayStatusChange()
                }
                FBKArmBandCmd.Unbind -> {
                    listener?.onArmBandUnbind()
                }
                FBKArmBandCmd.BatteryStatus -> {
                    val status = parseBatteryStatus(resultData)
                    listener?.onBatteryStatus(status)
                }
                FBKArmBandCmd.LightControl -> {
                    // A reply shorter than two bytes counts as failure; otherwise [x, 0x01] is
                    // success and any other byte 1 is failure.
                    val isSuccess = if (resultData.size < 2) false else (resultData[1] == 1.toByte())
                    listener?.onLightStatusChanged(isSuccess)
                }
                FBKArmBandCmd.DynamicRate -> {
                    // Byte 1 equal to 1 selects raw mode 3 and anything else, or a missing byte,
                    // selects raw mode 1, before HeartRateMode.fromRaw maps it.
                    val type = if (resultData.size < 2) 1 else if (resultData[1] == 1.toByte()) 3 else 1;
                    listener?.onHeartRateModeChange(HeartRateMode.fromRaw(type))
                }
                FBKArmBandCmd.Gymnastics -> {
                    // Reported through the same onLightStatusChanged as LightControl, with byte 1
                    // equal to 1 as the flag.
                    listener?.onLightStatusChanged(resultData[1] == 1.toByte())
                }
                FBKArmBandCmd.HeartRateMode -> {
                    // Byte 1 goes to HeartRateMode.fromRaw as a signed value.
                    listener?.onHeartRateModeChange(HeartRateMode.fromRaw(resultData[1].toInt()))
                }
                FBKArmBandCmd.HeartRateLog -> {
                    // This return leaves onCommandSent entirely, so a reply under 49 bytes reports
                    // nothing at all.
                    if (resultData.size < 49) {
                        return;
                    }
                    // Byte 0 is skipped; bytes 1 to 6 are single unsigned values, then unsigned
                    // little-endian fields of 4, 4, 4, 2, 2, 2 and 4 bytes cover 7 to 28, and five
                    // signed 4-byte fields cover 29 to 48.
                    val hrData = listOf(
                        resultData[1].toUByte().toUInt(),
                        resultData[2].toUByte().toUInt(),
                        resultData[3].toUByte().toUInt(),
                        resultData[4].toUByte().toUInt(),
                        resultData[5].toUByte().toUInt(),
                        resultData[6].toUByte().toUInt(),
                        readUnsignedInt(resultData.sliceArray(7..10)),
                        readUnsignedInt(resultData.sliceArray(11..14)),
                        readUnsignedInt(resultData.sliceArray(15..18)),
                        readUnsignedInt(resultData.sliceArray(19..20)),
                        readUnsignedInt(resultData.sliceArray(21..22)),
                        readUnsignedInt(resultData.sliceArray(23..24)),
                        readUnsignedInt(resultData.sliceArray(25..28)),
                        readSignedInt(resultData.sliceArray(29..32)),
                        readSignedInt(resultData.sliceArray(33..36)),
                        readSignedInt(resultData.sliceArray(37..40)),
                        readSignedInt(resultData.sliceArray(41..44)),
                        readSignedInt(resultData.sliceArray(45..48)),
                    )
                    listener?.onHeartRateLog(hrData)
                }
                FBKArmBandCmd.ExitAlgorithm -> {
                    listener?.onExitedSleepAlgorithm()
                }
                FBKArmBandCmd.RateInitial -> {
                    listener?.onHeartRateInMeasuring()
                }
                FBKArmBandCmd.DeviceMode -> {
                    // Byte 1 equal to 1 means Sport, any other value Daily; byte 2, when present,
                    // refines the change as AutoIn (1), AutoOut (2) or Other.
                    val mode = if (resultData[1] == 1.toByte()) FBKDeviceMode.Sport else FBKDeviceMode.Daily
                    var type = FBKModeType.Other;
                    if (resultData.size > 2){
                        type = when (resultData[2]) {
                            1.toByte() -> FBKModeType.AutoIn
                            2.toByte() -> FBKModeType.AutoOut
                            else -> FBKModeType.Other
                        }
                    }
                    listener?.onArmBandModeChanged(mode, type)
                }
                FBKArmBandCmd.AckMotion -> {
                    // Reads byte 0, not byte 1; an empty reply falls back to 0 and so reports
                    // false.
                    val isSuccess = (resultData.getOrElse(0) { 0.toByte() }) == 1.toByte()
                    listener?.onMotionDataSeqUpdated(isSuccess)
                }
                FBKArmBandCmd.CurrentTime -> {
                    val steps = resultData.drop(1)
                    var nv = 0
                    // Only an exact four-byte tail is decoded, little-endian, as seconds: [0x80,
                    // 0x96, 0x98, 0x00] gives 10,000,000, and the Long multiply reports
                    // 10,000,000,000 milliseconds; any other length reports 0.
                    if (steps.size == 4){
                        nv = (steps[0].toInt() and 0xff) shl 0
                        nv = nv or ((steps[1].toInt() and 0xff) shl 8)
                        nv = nv or ((steps[2].toInt() and 0xff) shl 16)
                        nv = nv or ((steps[3].toInt() and 0xff) shl 24)
                    }
                    listener?.onCurrentBandTime(nv * 1000L)
                }
                FBKArmBandCmd.SportModeDetail -> {
                    val steps = resultData.drop(1)
                    // Keys current through dl2 need 12 bytes after byte 0; dl3 takes a thirteenth
                    // byte when present and otherwise repeats the twelfth.
                    if (steps.size < 12) {
                        return;
                    }
                    val detailInfo =  mapOf(
                        "current" to (steps[0].toInt() and 0xff),
                        "type" to (steps[1].toInt() and 0xff),
                        "level" to (steps[2].toInt() and 0xff),
                        "daily" to (steps[3].toInt() and 0xff),
                        "low" to (steps[4].toInt() and 0xff),
                        "heavy" to (steps[5].toInt() and 0xff),
                        "rate" to (steps[6].toInt() and 0xff),
                        "sp1" to (steps[7].toInt() and 0xff),
                        "sp2" to (steps[8].toInt() and 0xff),
                        "sp3" to (steps[9].toInt() and 0xff),
                        "dl1" to (steps[10].toInt() and 0xff),
                        "dl2" to (steps[11].toInt() and 0xff),
                        "dl3" to (steps.getOrElse(12) { steps[11] }.toInt() and 0xff),
                    );
                    listener?.onSportModeDetailInfo(detailInfo, false)
                }
                FBKArmBandCmd.MockRate -> {
                    // A reply without byte 1 produces no callback at all, unlike LightControl,
                    // which reports failure.
                    if (resultData.size > 1) {
                        val isSuccess = (resultData[1] == 1.toByte())
                        listener?.onHeartRateMockStatus(isSuccess)
                    }
                }
                FBKArmBandCmd.WearDetection -> {
                    // Byte 1 equal to 1 means OverTime and other values below 2 mean Loosen;
                    // larger values produce no callback.
                    if ((resultData.size > 1) && (resultData[1] < 2)) {
                        val sts = if (resultData[1] == 1.toByte()) WearStatus.OverTime else WearStatus.Loosen
                        listener?.onWearStatusChanged(sts)
                    }
                }
                FBKArmBandCmd.Scenario -> {
                    if (resultData.size > 1) {
                        // Byte 1 is passed as a signed index to ScenarioType.fromIndex.
                        listener?.onScenarioChanged(ScenarioType.fromIndex(resultData[1].toInt()));
                    }
                }
                else -> {}
            }


        }

        override fun onDeviceStatus(
            status: FBKBleDeviceStatus?,
            deviceController: FBKManagerController?
        ) {
            // The SDK's controller argument is ignored; each callback receives this hub as the
            // device instead.
            for (callback in bleCallbacks.values) {
                callback.onDeviceStatus(status, this@BandCallbackHub)
            }
        }

        override fun onDeviceEvent(info: String?, deviceController: FBKManagerController?) {
            listener?.onBleConnectInfo(info, this@BandCallbackHub)
        }

        override fun onManagerConnected(info: String?, deviceController: FBKManagerController?) {
            // Unlike the other device events, the SDK's controller is passed through unchanged
            // rather than replaced by the hub.
            statusCallback?.onManagerConnected(info, deviceController)
        }

        // OTA errors, OTA progress and download results below all fan out to every entry in
        // bleCallbacks.
        override fun onOtaError(error: OtaError) {
            for (callback in bleCallbacks.values) {
                callback.onOtaError(error)
            }
        }

        override fun onOtaStatus(status: OtaStatus, progress: Float) {
            for (callback in bleCallbacks.values) {
                callback.onOtaProgress(status, progress)
            }
        }

        override fun onDownloadFailed(info: String?, deviceController: FBKManagerController?) {
            for (callback in bleCallbacks.values) {
                callback.onDownloadFailed(info, this@BandCallbackHub)
            }
        }

        override fun onDownloadComplete(info: String?, deviceController: FBKManagerController?) {
            for (callback in bleCallbacks.values) {
                callback.onDownloadComplete(info, this@BandCallbackHub)
            }
        }

        override fun onScanStopped() {
            statusCallback?.onScanStopped()
        }

        override fun onProgress(progress: Int) {
            // The SDK's progress value is reported to the listener as a total packet count.
            listener?.onTotalPacketNum(progress)
        }

        override fun onSummary(type: FBKSummaryType, data: List<Byte>) {
            // The raw summary bytes pass through undecoded, tagged with their summary type.
            listener?.onLogOutBufferData(type, data)
        }

        override fun onDeviceFound(result: BleDeviceInfo) {
            statusCallback?.onDeviceFound(result)
        }

    };


    fun start(context: Application): BandCallbackHub {
        // Must run before setLogger has any effect, since setLogger reaches the controller through
        // getController, and the safe call there skips it while getController returns null.
        this.setController(FBKManagerController(context, managerCallback));
        return this;
    }

    // Combines the bytes in little-endian order
    fun readSignedInt(bytes: ByteArray): Int {
        // Each byte is masked to 0..255 and shifted by 8 per index; the sign comes only from bit
        // 31, so four bytes [0xFE, 0xFF, 0xFF, 0xFF] give -2, while shorter arrays are never
        // negative.
        var value = 0
        for (i in bytes.indices) value = value or ((bytes[i].toInt() and 0xff) shl (8 * i))
        return value
    }

    // Combines the bytes in little-endian order
    @OptIn(ExperimentalUnsignedTypes::class)
    fun readUnsignedInt(bytes: ByteArray): UInt {
        // Same shifting as readSignedInt on UInt, so [0x34, 0x12] gives 0x1234 = 4660 and four
        // 0xFF bytes give 4294967295 instead of -1.
        var value = 0u
        for (i in bytes.indices) value = value or (bytes[i].toUByte().toUInt() shl (8 * i))
        return value
    }

    fun parseBatteryStatus(bs: ByteArray): BatteryStatus {
        // The state is byte 1: 0x00 Default, 0x01 Charging, 0x02 Fullfilled; a shorter reply or
        // any other value gives Unkonwn.
        if (bs.size < 2) {
            return BatteryStatus.Unkonwn
        }
        if (bs[1] == 0x00.toByte())
            return BatteryStatus.Default
        else if (bs[1] == 0x01.toByte())
            return BatteryStatus.Charging
        else if (bs[1] == 0x02.toByte())
            return BatteryStatus.Fullfilled
        return BatteryStatus.Unkonwn
    }

    /**
     * Removing a key that was never added leaves the map unchanged.
     */
    fun removeHeartRateCallback(cls: String) {
        heartRateCallbacks.remove(cls)
    }

    /**
     * Returns the hub so registration calls can be chained after start.
     */
    fun addHeartRateCallback(cls: String, callBack: ResultCallback): BandCallbackHub {
        heartRateCallbacks[cls] = callBack
        return this;
    }

    fun removeBleCallback(cls: String) {
        bleCallbacks.remove(cls)
    }

    fun setListener(deviceListener: DeviceListener?): BandCallbackHub {
        listener = deviceListener
        return this;
    }

    fun addBleCallback(cls: String, callBack: OtaCallback): BandCallbackHub {
        bleCallbacks[cls] = callBack
        return this;
    }

    /**
     * The level is handed to the controller's setLogger as given, without checking.
     */
    fun setLogger(logger: Logger2, levelx: Int) {
        this.getController()?.setLogger(logger, levelx)
    }
}

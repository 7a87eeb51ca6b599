/*
 * Exposes one facade over a Bluetooth band: public methods build byte commands with BandCommands
 * and write them through FBKBleController, while bleCallback relays every controller event to the
 * caller's ManagerListener. Firmware-upgrade traffic takes a side path: notify and write data go
 * to BleOtaManager, whose packets and reads return through the same controller. Shared state is
 * small: isConnected follows each status change and gates characteristic reads, legacyVersion
 * follows the firmware reply and picks how scenarios are sent, and resetting pairs a factory reset
 * with either its reply or a timed local one.
 */
package com.braretec.apiheartrate.manager

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import app.version.compareIfValid
import com.braretec.apiheartrate.base.FBKArmBandCmd
import com.braretec.apiheartrate.base.FBKDeviceMode
import com.braretec.apiheartrate.base.FBKSummaryType
import com.braretec.apiheartrate.base.ScenarioType
import com.braretec.apiheartrate.ble.fbkBleController.BleControllerCallback
import com.braretec.apiheartrate.ble.fbkBleController.FBKBleController
import com.braretec.apiheartrate.ble.fbkBleDevice.BleDeviceInfo
import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleDeviceStatus
import com.braretec.apiheartrate.ota.BleOtaManager
import com.braretec.apiheartrate.ota.OtaCallback
import com.braretec.apiheartrate.ota.OtaError
import com.braretec.apiheartrate.ota.OtaStatus
import java.text.ParseException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import log.FbkLogger
import log.Logger2

/**
 * Many controller events reach listener methods whose names differ from the source event, so check
 * the mapping in bleCallback before renaming anything.
 */
class FBKManagerController(
    context: Application,
    mManagerControllerCallBack: ManagerListener,
) {
    /**
     * Set while a factory reset is pending. If the flag is still set after [resetDelayMs]
     * milliseconds, a [FBKArmBandCmd.Reset] response with the value 3 is delivered locally.
     */
    private var resetting = false
    private val callback: ManagerListener = mManagerControllerCallBack
    /**
     * The type is nullable, but it is only assigned from isConnectedStatus, so it holds true or
     * false; readCharacteristic unwraps it with !!.
     */
    private var isConnected: Boolean? = false
    private val commandBuilder = BandCommands()
    private var logger = FbkLogger()
    /**
     * Window for the factory-reset reply; after it passes, the timer posted in resetFactory
     * delivers a local reply instead.
     */
    private var resetDelayMs = 1000L
    /**
     * Bound to the main looper, so the reset timeout runs on the main thread.
     */
    private var mainHandler = Handler(Looper.getMainLooper())
    companion object

    /**
     * Declared before bleController because properties initialize in declaration order and the
     * controller's constructor receives this object.
     */
    private val bleCallback = object : BleControllerCallback {
        override fun onSummaryReceived(type: FBKSummaryType, data: List<Byte>) {
            callback.onSummary(type, data)
            logger.debug(" logOutBufferData(type: ${type.name}, data: ${data.toByteArray().toHexString()})")
        }

        override fun onDeviceInfo(result: BleDeviceInfo) {
            callback.onDeviceFound(result)
        }

        // A completed connection reaches the listener as onScanStopped.
        override fun onConnected() {
           callback.onScanStopped()
        }

        // The packet count goes to onProgress and to the log.
        override fun onBatteryLevel(packetCount: Int) {
            callback.onProgress(packetCount)
            logger.debug("totalPacket(num: $packetCount)")
        }

        override fun onDataMap(info: Map<String, Any>) {
            callback.onDataReceived(info)
        }

        override fun onHistoryReceived(info: List<Map<String, Any>>, type: FBKSummaryType, isLast: Boolean) {
            callback.onSummaryList(info, type, isLast)
        }

        override fun onSettingsReceived(info: Map<String, Any>) {
            callback.onInfo(info)
        }

        override fun onCharacteristicData(direction: String, bytes: ByteArray?) {
            logger.debug("$direction: ${(bytes ?: byteArrayOf()).toHexString()}")
        }

        // Notify and write traffic goes to the OTA manager only; the listener never sees it.
        override fun onNotifyData(bytes: ByteArray?) {
            otaManager.onNotifyValue(bytes)
        }

        override fun onWriteData(bytes: ByteArray?) {
            otaManager.onReadValue(bytes)
        }

        override fun onMacAddress(address: String?) {
            callback.onDeviceEvent(address, this@FBKManagerController)
        }

        override fun onNameReceived(name: String?) {
            callback.onDownloadComplete(name, this@FBKManagerController)
        }

        override fun onStatusChanged(status: FBKBleDeviceStatus?) {
            // Recomputed on every status change, so any status outside the three connected ones,
            // including null, reads as disconnected.
            isConnected = isConnectedStatus(status)

            callback.onDeviceStatus(status, this@FBKManagerController)
        }

        // The band starting a sync triggers an immediate time-sync write back to it.
        override fun onSyncStarted() {
            syncTime()
        }

        override fun onFirmwareVersion(version: String?) {
            callback.onManagerConnected(version, this@FBKManagerController)
        }

        override fun onCommandResponse(type: FBKArmBandCmd, bytes: ByteArray?) {
            // A null payload is reported as an error text, then still passed on as an empty array,
            // so OTAFailed and Firmware handling run; other commands stop at the empty check in
            // processResponse. A null Reset reply leaves resetting set, so the timer can still
            // fire.
            if (bytes == null) {
                callback.onDownloadComplete("received wrong data", this@FBKManagerController)
                processResponse(byteArrayOf(), type)
                return
            }
            // A Reset reply is delivered only while a reset is pending, and the flag is cleared
            // either way. A device reply that comes after the timer's local one is therefore
            // dropped, and the listener sees one Reset result.
            if (type == FBKArmBandCmd.Reset) {
                if (resetting) processResponse(bytes, type)
                resetting = false
                return
            }
            processResponse(bytes, type)
        }

        override fun onError(message: String?) {
            callback.onDownloadFailed(message, this@FBKManagerController)
        }

    }

    /**
     * Built with bleCallback, so every controller event enters through the overrides above.
     */
    private var bleController: FBKBleController = FBKBleController(context, bleCallback)

    /**
     * Uses bleController, which must already be initialized. Its callbacks close the OTA loop:
     * they read the OTA characteristic when ready and write each packet the manager produces.
     */
    private val otaManager: BleOtaManager = BleOtaManager(object : OtaCallback {
        override fun onReady() {
            logger.debug(" readOtaChar")
            bleController.readOTAData()
        }

        override fun onSendData(data: ByteArray) {
            logger.debug("OTA sendData: ${data.toHexString()}")
            bleController.sendOTAData(data)
        }

        override fun onError(error: OtaError) {
            logger.debug(" otaError(error: $error)")
            callback.onOtaError(error)
        }

        override fun onStatus(status: OtaStatus, progress: Float) {
            logger.debug("otaLog(status: $status, progress: $progress)}")
            callback.onOtaStatus(status,progress)
        }
    })

    private val hexArray = "0123456789ABCDEF".toCharArray()

    private fun processResponse(bs: ByteArray, cmd: FBKArmBandCmd) {
        // An OTAFailed reply cancels the upgrade and reports Failed at progress 0 instead of being
        // passed to onCommandSent.
        if (cmd == FBKArmBandCmd.OTAFailed) {
            otaManager.cancel()
            callback.onOtaStatus(OtaStatus.Failed,0f)
            logger.info("resultCallBack: FBKArmBandCmd.OTAFaile")
        } else {
            if (cmd == FBKArmBandCmd.Firmware) {
                // The reply bytes are read as UTF-8 text; legacyVersion becomes true only when
                // compareIfValid against G2.9.1 returns 1.
                legacyVersion = "G2.9.1".compareIfValid(String(bs, Charsets.UTF_8)) == 1
            }
            logger.info("resultCallBack: value: ${bs.toHexString()}, ${"type:$cmd"}")
            // Empty payloads, including the empty array used for a null reply, are logged but not
            // passed to onCommandSent.
            if (bs.isEmpty()) return
            callback.onCommandSent(bs, cmd, this@FBKManagerController)
        }
    }

    /** Set from the firmware version reply; when true, scenarios are sent as separate commands. */
    private var legacyVersion = true
    /**
     * Formats bytes as uppercase hex pairs, each followed by a space, inside brackets. Bytes 0x0A
     * and 0xFF give [ 0A FF  ] with a double space before the bracket, and an empty array gives [
     * ].
     */
    private fun ByteArray.toHexString(): String {
        val hexChars = CharArray(size * 2)
        for (index in indices) {
            // The mask removes sign extension: byte -1 becomes 255, giving indexes 15 and 15.
            // Without it, ushr on the negative int yields an index far beyond hexArray.
            val value = this[index].toInt() and 0xFF
            hexChars[index * 2] = hexArray[value ushr 4]
            hexChars[index * 2 + 1] = hexArray[value and 0x0F]
        }
        val stringBuffer = StringBuilder()
        stringBuffer.append("[ ")
        // A space after every second hex digit, i.e. after each byte
        for ((position, char) in hexChars.withIndex()) {
            stringBuffer.append(char)
            if (position % 2 == 1) stringBuffer.append(" ")
        }
        return stringBuffer.append(" ]").toString()
    }
    /**
     * Each scenario becomes separate writes on the main thread, 100 ms apart, in a fixed order per
     * scenario. A Sport mode switch with isReal false also writes flag command 71 with true, so
     * QuickWalk and Lesson send four commands. Scenario types not listed send nothing.
     */
    private fun startScenario(type: ScenarioType) {
        when (type) {
            ScenarioType.Daily -> {
                // Each call launches on a new MainScope, so the sequence runs after this method
                // returns.
                MainScope().launch {
                    setDynamicHeartRate(false)
                    delay(100)
                    switchDeviceMode(FBKDeviceMode.Daily, false)
                    delay(100)
                    setLightSwitch(false)
                }
            }

            ScenarioType.QuickWalk -> {
                MainScope().launch {
                    switchDeviceMode(FBKDeviceMode.Sport, false)
                    delay(100)
                    setDynamicHeartRate(false)
                    delay(100)
                    setLightSwitch(true)
                }
            }

            ScenarioType.Lesson -> {
                MainScope().launch {
                    switchDeviceMode(FBKDeviceMode.Sport, false)
                    delay(100)
                    setDynamicHeartRate(true)
                    delay(100)
                    setLightSwitch(true)
                }
            }

            else -> {}
        }
    }


    /**
     * Connected, synchronizing and sync-over all count as connected; any other value, or null,
     * does not.
     */
    private fun isConnectedStatus(status: FBKBleDeviceStatus?) =
        status == FBKBleDeviceStatus.BleConnected || status == FBKBleDeviceStatus.Blesynchronizing || status == FBKBleDeviceStatus.BleSyncOver

    fun keepSportAlive() {
        logger.info("keepSportAlive")
        bleController.writeToBle(
            commandBuilder.codeSeventeen
        )
    }

    fun setLightSwitch( flag: Boolean) {
        logger.info("lightSwitch on:$flag")
        bleController.writeToBle(
            commandBuilder.buildFlagCommand64(flag)
        )
    }

    fun queryDeviceMode() {
        logger.info("queryDeviceMode")
        bleController.writeToBle(
            commandBuilder.codeFourteen
        )
    }

    /**
     * When disconnected, the read is skipped and the listener is told through onDownloadComplete.
     */
    fun readCharacteristic(type: FBKArmBandCmd) {
        logger.info("readCharacteristicValueby ${type.name}, mIsConnected: $isConnected")
        if (!isConnected!!) {
            callback.onDownloadComplete("Bluetooth is disconnected",this)
            return
        }
        bleController.readCharacteristicValueby(type)
    }

    fun registerBleListenerReceiver() {
        bleController.registerReceiver()
    }

    fun resetFactory() {
        logger.info("resetFactory")
        // Set before the timer is posted and before the write, so a reply that arrives quickly is
        // still accepted by onCommandResponse.
        resetting = true
        mainHandler.postDelayed({
            if (resetting) {
                // Goes through the same path as a real reply. When the band has not answered
                // within resetDelayMs, the listener receives byte 3 as the Reset result.
                bleCallback.onCommandResponse(FBKArmBandCmd.Reset, byteArrayOf(0x03))
                resetting = false
            }
        }, resetDelayMs)
        bleController.writeToBle(commandBuilder.codeSeven)
    }

    fun setDeviceThreshold(min: Int, max: Int) {
        logger.info("setDeviceThreshold min:$min, max: $max")
        // toByte keeps only the low 8 bits: 200 is sent as bits 0xC8 (signed -56), and 300 is sent
        // as 44.
        bleController.writeToBle(commandBuilder.buildPairCommand(min.toByte(),max.toByte()))
    }

    fun setDoNotDisturbTime(enable: Boolean, startHour: Int, startMinute: Int, endHour: Int, endMinute: Int) {
        logger.info("setDoNotDisturbTime enable:$enable, $startHour-$startMinute:$endHour:$endMinute")
        bleController.writeToBle(
            commandBuilder.buildSettingsCommand(enable, startHour, startMinute, endHour, endMinute)
        )
    }

    fun setLogger(logger: Logger2, timeFHuman : Int) {
        this.logger.setLogger(logger, timeFHuman)
    }

    fun startOta(bs: ByteArray?) {
        otaManager.startUpgrade(bs)
        logger.info("startOTA")
    }

    fun switchDeviceMode(mode: FBKDeviceMode, isReal: Boolean) {
        logger.info("switchDevieMode mode:${mode.name}, isReal: $isReal")
        bleController.writeToBle(
            commandBuilder.codeThirteen + if (mode == FBKDeviceMode.Daily) 0.toByte() else 1.toByte()
        )
        // Sport mode adds a second write of flag command 71 carrying the inverse of isReal.
        if (mode == FBKDeviceMode.Sport) {
            bleController.writeToBle(commandBuilder.buildFlagCommand71(!isReal))
        }
    }

    fun switchScenario(type: ScenarioType) {
        logger.info("switchScenario: type:${type.name}, isLegacyVersion: $legacyVersion")
        // Until a firmware reply arrives, legacyVersion stays true, so scenarios go out as
        // separate commands by default.
        if (legacyVersion) {
            startScenario(type)
        } else {
            bleController.writeToBle(
                commandBuilder.buildScenarioCommand(type)
            )
        }
    }

    fun syncTime() {
        logger.info("syncTime")
        bleController.writeToBle(
            commandBuilder.buildTimeSyncCommand()
        )
    }

    fun unregisterBleListenerReceiver() {
        bleController.unregisterBleListenerReceiver()
    }

    /**
     * Only the sportMode flag is passed to sendSyncCommand; nothing is written through writeToBle
     * here.
     */
    fun updateSeq(sportMode: Boolean) {
        logger.info("updateSeq(sportMode: $sportMode)")
        bleController.sendSyncCommand(sportMode)
    }


    fun connectBluetooth(device: BluetoothDevice?, macType: Int?) {
        // A null device throws NullPointerException here, before anything is logged.
        bleController.connectBluetooth(device!!, macType)
        logger.debug("connectBluetooth: + $device")
    }

    fun disconnectBle() {
        bleController.disconnectBle()
        logger.debug("disconnectBle")
    }

    fun setDynamicHeartRate(dynamic: Boolean) {
        logger.info("dynamicHeartRate on:$dynamic")
        bleController.writeToBle(
            commandBuilder.buildFlagCommand65(dynamic)
        )
    }

    /**
     * Reflects the last status event received, not a live query of the link.
     */
    fun getIsConnected(): Boolean? = isConnected

    @Throws(ParseException::class)
    fun getExerciseData(startDateStamp: Long, endDateStamp: Long) {
        logger.info("getExerciseData(startDateStamp: $startDateStamp, endDateStamp: $endDateStamp)")
        bleController.requestSummary(startDateStamp, endDateStamp, FBKSummaryType.Sport)
    }

    fun getCallback() = callback

    fun getMotionData(pageSize: Int, sportMode: Boolean) {
        logger.info("getMotionData(pageSize: $pageSize, sportMode: $sportMode)")
        // pageSize and sportMode are passed through unchanged.
        bleController.requestModeData(pageSize, sportMode)
    }

    @Throws(ParseException::class)
    fun getSummaryBloodOxygen(startDateStamp: Long, endDateStamp: Long) {
        logger.info("getSummaryBloodOxygen(startDateStamp: $startDateStamp, endDateStamp: $endDateStamp)")
        bleController.requestSummary(startDateStamp, endDateStamp, FBKSummaryType.Oxgen)
    }

    @Throws(ParseException::class)
    fun getSummaryCalorieInfo(startDateStamp: Long, endDateStamp: Long) {
        logger.info("getSummaryCalorieInfo(startDateStamp: $startDateStamp, endDateStamp: $endDateStamp)")
        bleController.requestSummary(startDateStamp, endDateStamp, FBKSummaryType.Calorie)
    }

    @Throws(ParseException::class)
    fun getSummaryHeartRate(startDateStamp: Long, endDateStamp: Long) {
        logger.info("getSummaryHeartRate(startDateStamp: $startDateStamp, endDateStamp: $endDateStamp)")
        bleController.requestSummary(startDateStamp, endDateStamp, FBKSummaryType.HeartRate)
    }

    @Throws(ParseException::class)
    fun getSummaryPressureIndex(startDateStamp: Long, endDateStamp: Long) {
        logger.info("getSummaryPressureIndex(startDateStamp: $startDateStamp, endDateStamp: $endDateStamp)")
        bleController.requestSummary(startDateStamp, endDateStamp, FBKSummaryType.Pressure)
    }

    @Throws(ParseException::class)
    fun getSummarySleep(startDateStamp: Long, endDateStamp: Long) {
        logger.info("getSummarySleep(startDateStamp: $startDateStamp, endDateStamp: $endDateStamp)")
        bleController.requestSummary(startDateStamp, endDateStamp, FBKSummaryType.Sleep)
    }

    @Throws(ParseException::class)
    fun getSummarySteps(startDateStamp: Long, endDateStamp: Long) {
        logger.info("getSummarySteps(startDateStamp: $startDateStamp, endDateStamp: $endDateStamp)")
        // Steps map to FBKSummaryType.Step; each range getter maps to exactly one summary type.
        bleController.requestSummary(startDateStamp, endDateStamp, FBKSummaryType.Step)
    }

}

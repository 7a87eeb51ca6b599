/*
 * Adapts the band SDK's callbacks into app state: each handler logs through the weakly held
 * service, then updates BleDeviceManager fields, posts bus or tracking events, or hands results to
 * BleSensorCaller under a string key. Connection handling centres on onDeviceStatus, which on
 * connect stores device details, refreshes the notification and pushes do-not-disturb and shock
 * settings, and on disconnect unregisters this instance by its tag, resets the shared manager
 * fields and stops the service. A firmware-version report sets off an OTA lookup whose result
 * replaces BleDeviceManager.upgradeData. Scenario and mode changes keep service.sportMode current
 * and start a sync when the band leaves sport mode.
 */
package com.melranor.bledevice.braretec

import app.analytics.TrackUtil
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import app.band.summary.BandCallbackHub
import app.band.summary.OtaCallback
import app.band.summary.ResultCallback
import cn.wandersnail.ble.Device
import com.jeremyliao.liveeventbus.LiveEventBus
import com.braretec.apiheartrate.base.BatteryStatus
import com.braretec.apiheartrate.base.FBKDeviceMode
import com.braretec.apiheartrate.base.FBKModeType
import com.braretec.apiheartrate.base.FBKSummaryType
import com.braretec.apiheartrate.base.HeartRateMode
import com.braretec.apiheartrate.base.ScenarioType
import com.braretec.apiheartrate.base.WearStatus
import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleDeviceStatus
import com.braretec.apiheartrate.ota.OtaError
import com.braretec.apiheartrate.ota.OtaStatus
import com.melranor.base.util.DeviceInfo
import com.melranor.base.util.KvStore
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleDeviceInfo
import com.melranor.bledevice.BleHeartRateService
import com.melranor.bledevice.BleSensorCaller
import com.melranor.bledevice.BleStatus
import com.melranor.bledevice.model.UpgradeData
import com.melranor.bledevice.repo.DeviceRepository
import com.melranor.bledevice.util.BleLogger
import com.melranor.bledevice.util.DeviceSynchronizer
import com.melranor.network.exception.ResultException
import com.melranor.network.util.GsonUtil
import device.BaseDevice
import device.DeviceListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log2.XLogger
import router.Router
import app.session.SessionState
import toast.ToastUtil
import train.api.TrainService
import java.lang.ref.WeakReference

/**
 * Relays band SDK callbacks to the service, BleDeviceManager and BleSensorCaller. The service
 * is held weakly so this callback does not keep it alive, and most handlers return early once it
 * has been collected.
 */
class BrareTecHeartRateCallback(serv: BleHeartRateService, private val api: BandCallbackHub) : OtaCallback, ResultCallback, DeviceListener {

    /**
     * Static helpers used only for debug output: a hex dump for byte logs and a toast that appears
     * only in non-release builds.
     */
    companion object LogHelper {
        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val HEX_ARRAY = "0123456789ABCDEF".toCharArray()
            val hexChars = CharArray(bytes.size * 2)
            for (j in bytes.indices) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, so both nibble
                // lookups stay within 0..15.
                val v = bytes[j].toInt() and 0xFF
                hexChars[j * 2] = HEX_ARRAY[v ushr 4]
                hexChars[j * 2 + 1] = HEX_ARRAY[v and 0x0F]
            }
            val sb = StringBuilder()
            sb.append("[ ")
            for (i in hexChars.indices) {
                sb.append(hexChars[i])
                // A space follows every odd index, which is each second hex digit, so the pairs
                // stay grouped per byte.
                if (i % 2 == 1) sb.append(" ")
            }
            sb.append(" ]")
            return sb.toString()
        }

        @JvmStatic
        fun logDebug(str: String) {
            // Any build type other than "release" shows the toast; release builds drop the message
            // silently.
            if (DeviceInfo.buildType != "release") {
                ToastUtil.show(str)
            }
        }
    }

    /**
     * Weak so that a callback the SDK still holds after the service is destroyed does not keep the
     * service in memory; handlers that need the service return early when this is null.
     */
    private val serviceRef: WeakReference<BleHeartRateService> = WeakReference(serv)

    /**
     * Class name plus this instance's hash code; the disconnect branch of onDeviceStatus passes it
     * to the hub's remove calls, so it must stay stable for the life of the instance.
     */
    val tag: String
        get() {
            return "${BrareTecHeartRateCallback::class.java.name}@${this.hashCode()}"
        }

    /**
     * Fetches OTA info for a firmware version and device type on the IO dispatcher, then stores it
     * in BleDeviceManager and announces it on the main thread.
     */
    private fun startOtaCheck(version: String, type: String) {
        MainScope().launch {
            val upgrade = try {
                withContext(Dispatchers.IO) {
                    XLogger.logJson("ota#checkOtaInfo#req ${version},${type}")
                    val upgradeResp =
                        DeviceRepository().fetchHardwareOta(version, type)
                    // A null response also reaches this throw, because null?.code is null and so
                    // differs from 0; only code 0 goes on to return data, which may itself be
                    // null.
                    if (upgradeResp?.code != 0) {
                        throw ResultException(upgradeResp?.code, upgradeResp?.msg)
                    }
                    upgradeResp?.data
                }

            } catch (e: Throwable) {
                // On any failure the previous upgradeData is kept as it is and no
                // ble_action_ota_info event is posted.
                XLogger.logJson("ota#checkOtaInfo##exception $e")
                return@launch
            }

            XLogger.logJson("ota#checkOtaInfo#resp ${GsonUtil.toJson(upgrade)}")
            // When the offered upgrade has a different id from the stored one, including a change
            // to or from null, the "has shown" flag is reset so the new upgrade prompt can be
            // shown again.
            if (BleDeviceManager.upgradeData?.id != upgrade?.id) {
                UpgradeData.resetHasShown()
            }

            BleDeviceManager.upgradeData = upgrade
            val service = serviceRef.get()
            BleLogger.postBleEvent("ble_action_ota_info", device = service?.device)
        }
    }

    /**
     * Prefixes each message with the device name, stored MAC address and service hash; if the
     * service has been collected the message is not logged at all.
     */
    private fun logWithService(msg: String?) {
        val service = serviceRef.get() ?: return
        XLogger.logJson("BleService(${service.device?.name},${BleDeviceManager.macAddress})@${service.hashCode()}# $msg")
    }

    override fun onHeartRateLog(logList: List<Any>) {
        logWithService("heartRateLog $logList")
    }

    override fun onFactoryReset(isTimeOut:Boolean) {
        logWithService("onArmBandResetFactory isTimeOut:$isTimeOut");
        // Delivered even when the service is gone, because this handler does not consult
        // serviceRef.
        BleSensorCaller.getInstance().deliverResult("factoryReset",isTimeOut);
    }

    override fun onWearStatusChanged(status: WearStatus) {
        logWithService("wearingStatus status:${status}")
        val service = serviceRef.get() ?: return
        // The when covers both WearStatus values, Loosen and OverTime, each mapped to its own bus
        // action carrying the current device.
        LiveEventBus.get("ble_device", BleDeviceInfo::class.java).post(when (status) {
            WearStatus.Loosen -> BleDeviceInfo("ble_device_wear_loosen", service.device)
            WearStatus.OverTime -> BleDeviceInfo("ble_device_wear_overtime", service.device)
        })
    }

    override fun onBleConnectInfo(info: String?, device: BaseDevice?) {
        logWithService("bleConnectInfo info:$info")
    }

    override fun onManufacturerName(name: String?, device: BaseDevice?) {
        logWithService("deviceManufacturerName name:$name")
    }

    override fun onHeartRateInMeasuring() {
        logWithService("heartRateInMeasuring")
        val service = serviceRef.get() ?: return
        BleLogger.postBleEvent("ble_action_heart_rate_in_measuring", device = service.device)
    }

    override fun onSummarySteps(info: List<Map<String, Any>>, isBusy: Boolean) {
        logWithService("summaryStepsInfo info:${info},isBusy:$isBusy")
        BleSensorCaller.getInstance().deliverListResult("getSummarySteps",info);
    }

    override fun onSummaryExercise(info: List<Map<String, Any>>, isBusy: Boolean) {
        logWithService("summaryExerciseInfo info:${info},isBusy:$isBusy")
        BleSensorCaller.getInstance().deliverListResult("getExerciseData",info);
    }

    /**
     * Counts failures on the service's shockValue: starting from 0, the third call lifts it to 3,
     * which clears pending connHandler messages, posts ble_action_connect_fail and resets the
     * counter to 0. The connect-failure tracking event is sent on every call.
     */
    override fun onDownloadComplete(logStr: String?, device: BaseDevice?) {
        logWithService("bleConnectError errorStr:${logStr}")
        val service = serviceRef.get() ?: return
        // A null log string is recorded as an empty string.
        BleHeartRateService.logConnectError(logStr ?: "")
        service.shockValue++
        if (service.shockValue > 2) {
            service.connHandler.removeCallbacksAndMessages(null)
            BleLogger.postBleEvent("ble_action_connect_fail", "", device = service.device)
            service.shockValue = 0
        }
        TrackUtil.trackEventMap(
            "c_connectDeviceStatus_532",
            mapOf("connect_situation" to "app连接", "connect_status" to "连接失败")
        )
    }

    override fun onSummaryPressureIndex(info: List<Map<String, Any>>, isBusy: Boolean) {
        logWithService("summaryPressureIndexInfo info:${info},isBusy:$isBusy")
        BleSensorCaller.getInstance().deliverListResult("getSummaryPressureIndex",info);
    }

    override fun onFirmwareVersion(modelStr: String?, device: BaseDevice?) {
        logWithService("firmwareVersion version:${modelStr}")
        val service = serviceRef.get() ?: return
        BleDeviceManager.macAddress = modelStr
        BleLogger.postBleEvent("ble_action_firmware", modelStr.toString(), device = service.device)
        // A null version is saved and delivered as an empty string, while the firmware event and
        // the upload below use modelStr.toString(), which gives "null".
        KvStore.getInstance().putString("firmware_version", modelStr ?: "")
        BleSensorCaller.getInstance().deliverResult("readFirmware",modelStr ?: "");
        try {
            // The router lookup, the cast and the upload all sit inside the try, so any exception
            // from them is logged and the OTA check below does not run.
            val trainService : TrainService = Router.build("/train/service").navigation() as TrainService
            val device: Device? = BleDeviceManager.currentDevice
            // The firmware version is uploaded only when BleDeviceManager has a current device,
            // whose name and address are sent with it.
            if (device != null) {
                val deviceName: String = device.name
                val macAddress: String = device.address
                trainService.uploadBluetoothDevice(deviceName,macAddress,modelStr.toString() )
            }

            // the OTA type is the first character of the firmware version
            startOtaCheck(modelStr ?: "", if (!modelStr.isNullOrEmpty()) modelStr[0].toString() else "")
        } catch (ex: Exception) {
            logWithService("firmwareVersion ex:${Log.getStackTraceString(ex)}")
        }
    }

    override fun onHeartRateModeChange(heartRateMode: HeartRateMode) {
        logWithService("heartRateModeChange mode:${heartRateMode}")
        val service = serviceRef.get() ?: return
        when (heartRateMode) {
            HeartRateMode.ForceDynamic -> {
            }
            HeartRateMode.AutoStatic -> {
            }

            HeartRateMode.AutoDynamic -> {}
        }
    }

    override fun onDevicePressure(integer: Int?, device: BaseDevice?) {
        logWithService("devicePressure $integer")
    }

    override fun onSoftwareVersion(s: String?, device: BaseDevice?) {
        logWithService("softwareVersion $s")
    }

    override fun onOtaError(error: OtaError) {
        logWithService("bleOtaError error：${error}")
        // An OTA error clears the ready flag and delivers the error name to the "startOTA" result
        // with the finished flag set to true.
        BleDeviceManager.ready = false;
        BleSensorCaller.getInstance().deliverResult("startOTA",error.name,true)
    }

    override fun onSummaryCalorie(info: List<Map<String, Any>>, isBusy: Boolean) {
        logWithService("summaryCalorieInfo info:${info},isBusy:$isBusy")
        BleSensorCaller.getInstance().deliverListResult("getSummaryCalorieInfo",info);
    }

    /**
     * Expects the map to contain doNotDisturbOn as a Boolean and the four hour and minute keys as
     * Ints; the as-casts throw if a key is missing or has another type.
     */
    override fun onDeviceInformation(info: Map<String, Any>) {
        val service = serviceRef.get() ?: return
        logWithService("deviceInformation info:${info}")
        val isDoNotDisturbOn = info["doNotDisturbOn"] as Boolean
        val startHour = info["startHour"] as Int
        val startMin = info["startMin"] as Int
        val endHour = info["endHour"] as Int
        val endMin = info["endMin"] as Int
        // Saving and posting happen only when the service still has a device, because the device
        // name keys the saved do-not-disturb time.
        service.device?.let { device ->
            DeviceSynchronizer.saveDoNotDisturbTime(
                device.name,
                isDoNotDisturbOn,
                startHour,
                startMin,
                endHour,
                endMin
            )
            LiveEventBus.get("ble_device", BleDeviceInfo::class.java)
                .post(BleDeviceInfo("ble_device_not_disturb", device, info))
        }
    }

    override fun onScenarioChanged(type: ScenarioType) {
        logWithService("scenarioChanged ${type}")
        val service = serviceRef.get() ?: return
        // Checked before sportMode is overwritten below, so a sync starts only on a move from
        // sport to Daily, not on a repeated Daily report.
        if (service.sportMode == true && type == ScenarioType.Daily) {
            logWithService("daily scene, trigger ble sync")
            // The current walkRecovery flag is passed to this sync and then cleared, so it applies
            // to one sync only.
            service.startSync(service.walkRecovery)
            if (service.walkRecovery) {
                service.walkRecovery = false
                logWithService("walkRecovery reset")
            }
        }
        // Lesson and QuickWalk both count as sport; the when lists every ScenarioType and so needs
        // no else branch.
        service.sportMode = when (type) {
            ScenarioType.Daily -> false
            ScenarioType.Lesson, ScenarioType.QuickWalk -> true
        }
        LogHelper.logDebug("模式：" + if(type == ScenarioType.Daily) "日常" else "运动")
    }

    override fun onDeviceSystemId(data: ByteArray?, device: BaseDevice?) {
        logWithService("deviceSystemID data:$data")
    }

    override fun onSummaryHeartRate(info: List<Map<String, Any>>, isBusy: Boolean) {
        logWithService("summaryHeartRateInfo info:${info},isBusy:$isBusy")
        BleSensorCaller.getInstance().deliverListResult("getSummaryHeartRate",info);
    }

    override fun onSummaryBloodOxygen(info: List<Map<String, Any>>, isBusy: Boolean) {
        logWithService("summaryBloodOxygenInfo info:${info},isBusy:$isBusy")
        BleSensorCaller.getInstance().deliverListResult("getSummaryBloodOxygen",info);
    }

    override fun onHardwareVersion(modelStr: String?, device: BaseDevice?) {
        logWithService("hardwareVersion version:$modelStr")
    }

    override fun onArmBandPlayStatusChange() {
        logWithService("armBandPlayStatusChange")
        val service = serviceRef.get() ?: return
        BleLogger.postBleEvent("ble_action_player_toggle", device = service.device)
    }

    /**
     * The byte list is copied into an array only so it can be hex-formatted for the log.
     */
    override fun onLogOutBufferData(type: FBKSummaryType, data: List<Byte>) {
        logWithService("logOutBufferData type:$type,data:${LogHelper.bytesToHex(data.toByteArray())}")
    }

    override fun onCursorInformation(info: Map<String, Any>) {
        logWithService("cursorInformation $info")
    }

    /**
     * Posts the level as text and keeps it in BleDeviceManager.lastIndex, which disconnect and
     * unbind later reset to -1.
     */
    override fun onBatteryPower(level: Int, device: BaseDevice?) {
        logWithService("batteryPower power:$level")
        val service = serviceRef.get() ?: return
        BleLogger.postBleEvent("ble_action_battery_level", level.toString(), device = service.device)
        BleDeviceManager.lastIndex = level
    }

    override fun onTotalPacketNum(num: Int) {
        logWithService("totalPacket num:$num")
    }

    override fun onDeviceModel(s: String?, device: BaseDevice?) {
        logWithService("deviceModelString model:$s")
    }

    override fun onExitedSleepAlgorithm() {
        logWithService("exitedSleepAlgorithm")
    }

    /**
     * Each heart-rate reading is reposted as a ble_action_heart_rate event whose payload is the
     * value as text.
     */
    override fun onResult(data: Int, device: BaseDevice?) {
        logWithService("deviceHeartRate rate:$data")
        val service = serviceRef.get() ?: return
        BleLogger.postBleEvent("ble_action_heart_rate", data.toString(), device = service.device)
    }

    /**
     * Drives the shared connection state; every branch except the else updates BleDeviceManager or
     * the device listener, and a null status falls through to the else and is only logged.
     */
    override fun onDeviceStatus(deviceStatus: FBKBleDeviceStatus?, device: BaseDevice?) {
        logWithService("bleConnectStatus deviceStatus:$deviceStatus")
        val service = serviceRef.get() ?: return
        when (deviceStatus) {
            FBKBleDeviceStatus.BleConnecting -> {
                BleDeviceManager.status = BleStatus.CONNECTING
                BleLogger.postBleEvent("ble_action_connecting", "", device = service.device)
            }
            FBKBleDeviceStatus.BleConnected -> {
                TrackUtil.trackEventMap(
                    "c_connectDeviceStatus_532",
                    mapOf("connect_situation" to "app连接", "connect_status" to "连接成功")
                )
                BleDeviceManager.status = BleStatus.CONNECTED
                BleDeviceManager.currentDevice = service.device
                KvStore.getInstance().putString("device_mac_info", service.device?.address ?: "")
                KvStore.getInstance().putString("device_name", service.device?.name ?: "")
                KvStore.getInstance().putString("connected_device_debug", service.device?.name ?: "")
                // Marks the stored device as generation 2.
                KvStore.getInstance().putInt("device_generation_info", 2)
                NotificationManagerCompat.from(service)
                    .notify(BleHeartRateService.NOTIFICATION_ID, service.buildNotification(BleStatus.CONNECTED))
                // Clears pending connHandler messages so that nothing scheduled while connecting
                // runs after the connection has succeeded.
                service.connHandler.removeCallbacksAndMessages(null)
                BleLogger.postBleEvent("ble_action_connected", "", device = service.device)
                // connectTime is a start timestamp, with -1 used once it has been logged; the
                // duration is recorded once per connection, and a start time later than now is
                // skipped.
                if (System.currentTimeMillis() > service.connectTime && service.connectTime >= 0) {
                    BleHeartRateService.logConnectDuration(service.connectTime)
                    service.connectTime = -1
                }
                // Connected is signalled before ready, and the service then pushes its
                // do-not-disturb and shock settings to the band.
                device?.notifyConnected()
                device?.notifyReady()
                service.applyNotDisturb()
                service.applyShockConfig()
            }
            FBKBleDeviceStatus.BleMacInvalid -> {
                device?.notifyMacInvalid()
            }
            FBKBleDeviceStatus.BleDisconnected -> {
                // The tag unregisters exactly this instance, since the service is stopped below
                // and no further callbacks are wanted.
                api.removeHeartRateCallback(tag)
                api.removeBleCallback(tag)
                service.connHandler.removeCallbacksAndMessages(null)
                KvStore.getInstance().putString("connected_device_debug", "")
                // A disconnect while still connecting with connTimeout set is reported as a
                // connection failure with a timeout tracking event; every other disconnect is
                // posted as ble_action_disconnect. Both paths reset the same four manager fields.
                if (BleDeviceManager.status == BleStatus.CONNECTING && service.connTimeout) {
                    BleDeviceManager.status = BleStatus.UN_CONNECTED
                    BleDeviceManager.currentDevice = null
                    BleDeviceManager.lastIndex = -1
                    BleDeviceManager.macAddress = null
                    BleLogger.postBleEvent("ble_action_connect_fail", "", device = service.device)
                    TrackUtil.trackEventMap(
                        "c_connectDeviceStatus_532",
                        mapOf("connect_situation" to "app连接", "connect_status" to "连接超时")
                    )
                } else {
                    BleDeviceManager.status = BleStatus.UN_CONNECTED
                    BleDeviceManager.currentDevice = null
                    BleDeviceManager.lastIndex = -1
                    BleDeviceManager.macAddress = null
                    BleLogger.postBleEvent("ble_action_disconnect", "", device = service.device)
                }
                BleDeviceManager.ready = false;
                BleSensorCaller.getInstance().onDisconnect();
                // Stopping the service after the manager reset means the next connection attempt
                // starts from UN_CONNECTED with no current device.
                service.stopSelf()
            }
            else -> {
                logWithService("bleConnectStatus $deviceStatus do nothing")
            }
        }
    }

    override fun onCurrentBandTime(timeNow: Long) {
        logWithService("currentBandTime timeNow:$timeNow")
    }

    /**
     * Resets the same manager fields as a disconnect, clears ready and any stored upgrade data,
     * and stops the service without posting an event.
     */
    override fun onArmBandUnbind() {
        logWithService("armBandUnbind")
        val service = serviceRef.get() ?: return
        service.connHandler.removeCallbacksAndMessages(null)
        KvStore.getInstance().putString("connected_device_debug", "")
        BleDeviceManager.status = BleStatus.UN_CONNECTED
        BleDeviceManager.currentDevice = null
        BleDeviceManager.lastIndex = -1
        BleDeviceManager.macAddress = null
        BleDeviceManager.ready = false
        BleDeviceManager.clearUpgradeData()
        service.stopSelf()
    }

    override fun onLightStatusChanged(status: Boolean) {
        logWithService("lightStatusChanged $status")
    }

    override fun onHeartRateMockStatus(status: Boolean) {
        logWithService("heartRateMockStatus $status")
        LogHelper.logDebug("模拟心率:${if (status) "开启" else "关闭"}")
    }

    override fun onSportModeDetailInfo(info: Map<String, Int>, isBusy: Boolean) {
        logWithService("sportModeDetailInfo $info")
    }

    /**
     * progress.toInt() truncates, so 99.7 counts as 99 and keeps the transfer in progress; from
     * 100 on, ready is cleared and the result is delivered with finished set to true.
     */
    override fun onOtaProgress(state: OtaStatus, progress: Float) {
        if (progress.toInt() >= 100) {
            BleDeviceManager.ready = false;
            BleSensorCaller.getInstance().deliverResult("startOTA",progress,true);
        } else {
            // ready stays true during the transfer so other code can tell that an OTA is running.
            BleDeviceManager.ready = true;
            BleSensorCaller.getInstance().deliverResult("startOTA",progress,false);
        }
    }

    /**
     * Works like onScenarioChanged, but here sportMode becomes true only for FBKDeviceMode.Sport,
     * and the Daily check runs before that assignment.
     */
    override fun onArmBandModeChanged(modeType: FBKDeviceMode, modeSource: FBKModeType) {
        logWithService("armBandModeChanged mode：$modeType type：$modeSource")
        val service = serviceRef.get() ?: return
        if (service.sportMode == true && modeType == FBKDeviceMode.Daily) {
            logWithService("daily mode, trigger ble sync")
            service.startSync(service.walkRecovery)
            if (service.walkRecovery) {
                service.walkRecovery = false
                logWithService("walkRecovery reset")
            }
        }
        service.sportMode = modeType == FBKDeviceMode.Sport
        LogHelper.logDebug("模式：" + if(service.sportMode == true) "运动" else "日常")
    }

    override fun onSummarySleep(info: List<Map<String, Any>>, isBusy: Boolean) {
        logWithService("summarySleepInfo info:${info},isBusy:$isBusy")
        BleSensorCaller.getInstance().deliverListResult("getSummarySleep",info);
    }

    override fun onDownloadFailed(logStr: String?, device: BaseDevice?) {
        logWithService("bleConnectStatusLog logStr:${logStr}")
    }

    override fun onDeviceTimeSynced() {
        logWithService("deviceTimeSynced")
        val service = serviceRef.get() ?: return
        // Time sync is what starts a normal data sync, with no walk-recovery argument.
        service.startSync()
    }

    override fun onDeviceStepFrequency(integer: Int?, device: BaseDevice?) {
        logWithService("deviceStepFrequency $integer")
    }

    override fun onMotionData(info: List<Map<String, Any>>, isSport: Boolean, isBusy: Boolean) {
        logWithService("motionDataInfo info:${info} isSport:$isSport,isBusy:$isBusy")
        // Motion data goes to the "getMotionData" key whether isSport is true or false; the flag
        // is only logged.
        BleSensorCaller.getInstance().deliverListResult("getMotionData",info);
    }

    override fun onDeviceSerialNumber(s: String?, device: BaseDevice?) {
        logWithService("deviceSerialNumber $s")
    }

    override fun onDeviceThresholdChanged() {
        logWithService("deviceThresholdChanged")
    }

    override fun onDeviceOxygen(integer: Int?, device: BaseDevice?) {
        logWithService("deviceOxygen $integer")
    }

    override fun onMotionDataSeqUpdated(isSport: Boolean) {
        logWithService("motionDataSeqUpdated isSport:$isSport")
        BleSensorCaller.getInstance().deliverResult("updateSeq",isSport)
    }

    override fun onDoNotDisturbTimeInfo(result: Boolean) {
        val service = serviceRef.get() ?: return
        // The log labels the state 前台 when the login observable holds true and 后台 otherwise,
        // including when it is null.
        logWithService("doNotDisturbTimeInfo $result ${if (SessionState.loginStateObservable.value == true) "前台" else "后台"}")
        // On true the band's do-not-disturb follows the login state; on false it is turned on. The
        // result is delivered to "setDoNotDisturbTime" in both cases.
        if (result) {
            service.heartRateApi.setDoNotDisturb( SessionState.loginStateObservable.value == true)
        } else {
            service.heartRateApi.setDoNotDisturb(true)
        }
        BleSensorCaller.getInstance().deliverResult("setDoNotDisturbTime",result);
    }

    override fun onBatteryStatus(status: BatteryStatus) {
        logWithService("batteryStatus state:$status")
    }

}

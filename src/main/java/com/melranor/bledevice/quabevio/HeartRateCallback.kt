/*
 * Receives ApiHeartRate events for one BleHeartRateService and turns them into updates of the
 * shared BleDeviceManager state, KvStore keys, BLE event posts and analytics events. Handlers that
 * need the service read it through a weak reference and return if it has been collected, so fields
 * of the service such as connHandler, connectTime and shockValue are touched only while it exists.
 * Connection state drives most of the work. BleConnecting marks the manager as connecting,
 * BleConnected records the device and notifies the SyncController, and BleDisconnected resets the
 * manager and stops the service. Many callbacks are empty or only log.
 */
package com.melranor.bledevice.quabevio

import app.analytics.TrackUtil
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleDeviceStatus
import com.melranor.base.util.KvStore
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleHeartRateService
import com.melranor.bledevice.BleSensorCaller
import com.melranor.bledevice.BleStatus
import com.melranor.bledevice.util.BleLogger
import heartrate.ApiHeartRate
import heartrate.HeartRateApiCallback
import java.lang.ref.WeakReference
import log2.XLogger
import router.Router
import app.quabevio.sync.DeviceInfo
import app.quabevio.sync.SyncController
import train.api.TrainService

/**
 * Turns ApiHeartRate events into BleDeviceManager state, stored keys and analytics for one
 * service. Events that arrive after the service is collected are ignored.
 */
class HeartRateCallback(
    serv: BleHeartRateService,
) : HeartRateApiCallback {
    /**
     * Only this weak reference to the service is kept, and each handler reads it again rather than
     * caching the service.
     */
    private val serviceRef: WeakReference<BleHeartRateService> = WeakReference(serv)

    /**
     * Uses the same tagged format as FitHeartRateImpl.log, and onLogMessage text is dropped here
     * too once the service is gone.
     */
    private fun log(msg: String) {
        val context = serviceRef.get() ?: return
        val tag = "BleService(${context.device?.name},${BleDeviceManager.macAddress})@${context.hashCode()}"
        XLogger.logJson("$tag# $msg")
    }

    override fun onFirmwareVersion(firmwareVersion: String, controller: SyncController?) {
        log("firmwareVersion $firmwareVersion")
        val context = serviceRef.get() ?: return
        val manager = BleDeviceManager
        manager.macAddress = firmwareVersion
        // The version is posted, stored under "firmware_version" and handed to BleSensorCaller as
        // the result of "readFirmware" before the upload is tried, so a failing upload cannot undo
        // them.
        BleLogger.postBleEvent("ble_action_firmware", firmwareVersion, context.device)
        KvStore.instance.putString("firmware_version", firmwareVersion)
        BleSensorCaller.getInstance().deliverResult("readFirmware", firmwareVersion)
        try {
            // The router result is cast to TrainService, and a failed lookup or cast lands in the
            // catch below, where it is only logged.
            val trainService = Router.build("/train/service").navigation() as TrainService
            val device = manager.currentDevice
            // currentDevice is set by the BleConnected branch, so the upload is skipped if the
            // firmware version arrives before a connection or after a disconnect has cleared it.
            if (device != null) {
                trainService.uploadBluetoothDevice(device.name, device.address, firmwareVersion)
            }
        } catch (e: Exception) {
            log("firmwareVersion ex:${Log.getStackTraceString(e)}")
        }
    }

    override fun onClearRecordStatus(flag: Boolean, api: ApiHeartRate?) {
        log("clearRecordStatus $flag")
    }

    override fun onOpenSettingShow(flag: Boolean, api: ApiHeartRate?) {
        log("openSettingShow $flag")
    }

    override fun onConnectionStateChanged(status: FBKBleDeviceStatus, controller: SyncController?) {
        log("onConnectionStateChanged status:$status")
        val context = serviceRef.get() ?: return
        when (status) {
            FBKBleDeviceStatus.BleDisconnected -> {
                log("onConnectionStateChanged: ${context.device?.name}已断开连接!connTimeout:${context.isConnTimeout}")
                // Drops every pending callback and message on connHandler so nothing scheduled for
                // this connection runs after it has ended.
                context.connHandler.removeCallbacksAndMessages(null)
                KvStore.instance.putString("connected_device_debug", "")
                val manager = BleDeviceManager
                // A disconnect while still CONNECTING with the service's timeout flag set counts
                // as a timeout and gets CONNECT_FAILED and a timeout analytics event. Any other
                // disconnect, including one from CONNECTED, becomes UN_CONNECTED with a disconnect
                // event. Both paths clear currentDevice, macAddress and lastIndex (-1).
                if (manager.status == BleStatus.CONNECTING && context.isConnTimeout) {
                    manager.status = BleStatus.CONNECT_FAILED
                    manager.currentDevice = null
                    manager.lastIndex = -1
                    manager.macAddress = null
                    BleLogger.postBleEvent("ble_action_connect_fail", "", context.device)
                    TrackUtil.trackEventMap(
                        "c_connectDeviceStatus_532",
                        mapOf(
                            "connect_situation" to "app连接",
                            "connect_status" to "连接超时"
                        )
                    )
                } else {
                    manager.status = BleStatus.UN_CONNECTED
                    manager.currentDevice = null
                    manager.lastIndex = -1
                    manager.macAddress = null
                    BleLogger.postBleEvent("ble_action_disconnect", "", context.device)
                }
                // Both disconnect paths tell BleSensorCaller first, so its listeners learn of the
                // disconnect before the service is asked to stop.
                BleSensorCaller.getInstance().onDisconnect()
                context.stopSelf()
            }

            FBKBleDeviceStatus.BleConnected -> {
                TrackUtil.trackEventMap(
                    "c_connectDeviceStatus_532",
                    mapOf(
                        "connect_situation" to "app连接",
                        "connect_status" to "连接成功"
                    )
                )
                // The controller hears onConnected before the manager state is updated, and
                // afterConnected only at the end, after applyShockConfig.
                controller?.onConnected()
                val manager = BleDeviceManager
                manager.status = BleStatus.CONNECTED
                manager.currentDevice = context.device
                // Missing device fields are stored as empty strings rather than skipped.
                KvStore.instance.putString("device_mac_info", context.device?.address ?: "")
                KvStore.instance.putString("device_name", context.device?.name ?: "")
                KvStore.instance.putString("connected_device_debug", context.device?.name ?: "")
                // device_generation_info is always written as 1 on this path.
                KvStore.instance.putInt("device_generation_info", 1)
                log("onConnectionStateChanged: ${context.device?.name}已连接!")
                // Posting under the service's own id replaces the notification it already shows.
                NotificationManagerCompat.from(context).notify(BleHeartRateService.NOTIFICATION_ID, context.buildNotification(BleStatus.CONNECTED))
                context.connHandler.removeCallbacksAndMessages(null)
                BleLogger.postBleEvent("ble_action_connected", "", context.device)
                // A pending connect time is reported once and then cleared with -1
                if (System.currentTimeMillis() > context.connectTime && context.connectTime >= 0) {
                    BleHeartRateService.reportConnectTime(context.connectTime)
                    context.connectTime = -1L
                }
                context.applyShockConfig()
                controller?.afterConnected()
            }

            FBKBleDeviceStatus.BleReconnect -> {
                log("onConnectionStateChanged: ${context.device?.name}正在重连!")
                // Unlike BleDisconnected, a reconnect resets the manager fields but leaves
                // connHandler, the service and the BLE event posts untouched.
                controller?.onReconnecting()
                val manager = BleDeviceManager
                manager.status = BleStatus.UN_CONNECTED
                manager.currentDevice = null
                manager.lastIndex = -1
                manager.macAddress = null
            }

            FBKBleDeviceStatus.BleConnecting -> {
                log("onConnectionStateChanged: ${context.device?.name}正在连接!hashcode == ${hashCode()}")
                // This CONNECTING status is what the BleDisconnected branch checks to tell a
                // connect timeout from an ordinary disconnect.
                BleDeviceManager.status = BleStatus.CONNECTING
                BleLogger.postBleEvent("ble_action_connecting", "", context.device)
            }
            else -> log("onConnectionStateChanged->$status")
        }
    }

    override fun onSetPrivateFiveZone(flag: Boolean, api: ApiHeartRate?) {
        log("setPrivateFiveZone $flag")
    }

    override fun onDeviceMacAddress(macAddress: Any?, api: ApiHeartRate?) {
        log("deviceMacAddress $macAddress")
    }

    /**
     * Empty handlers like this one drop their event entirely, without even a log line.
     */
    override fun onHardwareVersion(msg: String?, controller: SyncController?) {

    }

    override fun onRealTimeHeartRate(heartRate: Any?, api: ApiHeartRate?) {

    }

    override fun onRawData(msg: ByteArray?, controller: SyncController?) {

    }

    override fun onDeviceName(msg: String, controller: SyncController?) {

    }

    override fun onBatteryPower(value: Int, controller: SyncController?) {
        log("batteryPower() called with: power = $value")
        val context = serviceRef.get() ?: return
        BleLogger.postBleEvent("ble_action_battery_level", value.toString(), context.device)
        // Battery level is kept in lastIndex, the same field that every disconnect and reconnect
        // path above resets to -1.
        BleDeviceManager.lastIndex = value
    }

    override fun onHealthData(dataHealth: Map<String, String>?, controller: SyncController?) {

    }

    override fun onShockStatus(flag: Boolean, api: ApiHeartRate?) {

    }

    override fun onLogMessage(msg: String, controller: SyncController?) {
        log(msg)
    }

    override fun onSetColorShockStatus(flag: Boolean, api: ApiHeartRate?) {
        log("setColorShockStatus $flag")
    }

    override fun onBondAddress(macAddress: Any?, api: ApiHeartRate?) {

    }

    override fun onSoftwareVersion(msg: String, controller: SyncController?) {

    }

    override fun onDeviceInfo(deviceInfo: DeviceInfo?, controller: SyncController?) {

    }

    override fun onManufacturerName(msg: String, controller: SyncController?) {

    }

    override fun onCloseSettingShow(flag: Boolean, api: ApiHeartRate?) {
        log("closeSettingShow $flag")
    }

    override fun onSetColorIntervalStatus(flag: Boolean, api: ApiHeartRate?) {
        log("setColorIntervalStatus $flag")
    }

    override fun onDeviceSystemData(map: Map<String, String>?, controller: SyncController?) {

    }

    override fun onHeartRateData(heartRate: Any?, api: ApiHeartRate?) {
        val context = serviceRef.get() ?: return
        // A payload that is not a Map yields null and posts nothing; for a map, its heartRate
        // value is posted as the event's text.
        val data = heartRate as? Map<String, Any?>
        if (data != null) {
            val heartRate = data["heartRate"] as String
            val hrv = data["HRV"] as String
            BleLogger.postBleEvent("ble_action_heart_rate", heartRate, context.device)
        }
    }

    override fun onConnectionError(msg: String, controller: SyncController?) {
        log("onConnectionStateChanged error $msg")
        val context = serviceRef.get() ?: return
        BleHeartRateService.reportConnectError(msg)
        // shockValue counts errors. The first two only report and track. The third pushes it to 3,
        // clears connHandler, posts ble_action_connect_fail and resets it to 0, so a fourth error
        // starts again at 1.
        context.shockValue += 1
        // More than two errors in a row count as a failed connection
        if (context.shockValue > 2) {
            context.connHandler.removeCallbacksAndMessages(null)
            BleLogger.postBleEvent("ble_action_connect_fail", "", context.device)
            context.shockValue = 0
        }
        // Every error, whether or not it reached the limit, is tracked as a failed connection.
        TrackUtil.trackEventMap(
            "c_connectDeviceStatus_532",
            mapOf(
                "connect_situation" to "app连接",
                "connect_status" to "连接失败"
            )
        )
    }

    override fun onVibrationStatus(flag: Boolean, api: ApiHeartRate?) {

    }

    override fun onUserInfoStatus(flag: Boolean, api: ApiHeartRate?) {

    }

    override fun onSetLightSwitchStatus(flag: Boolean, api: ApiHeartRate?) {
        log("setLightSwitchStatus $flag")
    }

    override fun onModelNumber(msg: String, controller: SyncController?) {

    }

    override fun onTotalVersion(version: Any?, api: ApiHeartRate?) {
        log("totalVersion $version")
    }

    override fun onSerialNumber(msg: String, controller: SyncController?) {

    }

    override fun onAccelerationData(data: List<Any?>?, api: ApiHeartRate?) {
        log("accelerationData $data")
    }

    override fun onTimeStatus(flag: Boolean, api: ApiHeartRate?) {

    }

    override fun onSettingResult(flag: Boolean, result: Any?, api: ApiHeartRate?) {

    }

    /**
     * Record, step and sensor payloads are not handled here.
     */
    override fun onRecordData(data: Any?, api: ApiHeartRate?) {

    }

    override fun onStepData(data: Any?, api: ApiHeartRate?) {

    }

    override fun onSensorData(data: Any?, api: ApiHeartRate?) {

    }
}

/*
 * Holds process-wide state for one Bluetooth LE device and drives scanning and connecting through
 * EasyBLE. startScan initializes EasyBLE and, when Bluetooth is on, registers scanCallback. That
 * callback gathers hits into scanResults by address and republishes the name-filtered list after
 * every hit. startConnectDevice sets status to PREPARING, stops the scan and any running
 * BleHeartRateService, then starts that service with the device as an extra. The OTA getters
 * combine upgradeData with the device name and firmware version read from KvStore to decide
 * whether an upgrade or a reminder applies.
 */
package com.melranor.bledevice

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.annotation.MainThread
import app.analytics.TrackUtil
import cn.wandersnail.ble.Device
import cn.wandersnail.ble.EasyBLE
import app.session.SessionState
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.util.KvStore
import com.melranor.bledevice.model.UpgradeData
import com.melranor.bledevice.model.isVersionOutdated
import com.melranor.bledevice.model.wasShown
import com.melranor.bledevice.util.BleLogger
import com.melranor.bledevice.util.compareDeviceNames
import com.melranor.bledevice.util.isYeeOrYjkDevice
import log2.XLogger
import permission.LocationPermission
import cn.wandersnail.ble.BleScanListener
import cn.wandersnail.ble.callback.ScanListener
import event.PageEvent

object BleDeviceManager {

    /**
     * Raw hits of the current scan. It is cleared in onScanStart and grown in onScanResult, so it
     * holds every device seen since the scan began, including ones that filterAndPublish drops.
     */
    private val scanResults = mutableListOf<Device>()

    /**
     * The JvmName annotations rename the generated accessors on the JVM. Without them they would
     * clash with the explicit getCurrentDevice and setCurrentDevice methods further down, and the
     * same holds for the other annotated properties.
     */
    @Volatile
    @get:JvmName("currentDeviceValue") @set:JvmName("currentDeviceValue")
    var currentDevice: Device? = null

    @Volatile
    @get:JvmName("readyValue") @set:JvmName("readyValue")
    var ready: Boolean = false

    /**
     * 记录下当前的连接状态
     */
    @Volatile
    @get:JvmName("statusValue") @set:JvmName("statusValue")
    var status: BleStatus = BleStatus.UN_CONNECTED

    /**
     * Besides identifying the device, this value is the fallback passed to KvStore when
     * firmware_version is read in both OTA getters.
     */
    @Volatile
    @get:JvmName("macAddressValue") @set:JvmName("macAddressValue")
    var macAddress: String? = null

    /**
     * -1 marks no selection, and resetConnection restores that value.
     */
    @get:JvmName("lastIndexValue") @set:JvmName("lastIndexValue")
    var lastIndex: Int = -1

    @Volatile
    @get:JvmName("upgradeDataValue") @set:JvmName("upgradeDataValue")
    var upgradeData: UpgradeData? = null

    private fun addIfAbsent(list: MutableList<Device>, dev: Device) {
        // Entries are deduplicated by address, so two devices that advertise the same name are
        // both kept.
        if (list.find { it.address == dev.address } == null) {
            list.add(dev)
        }
    }

    /**
     * This listener is added only in startScan and only while Bluetooth is on. Each callback logs
     * and hands an event name to BleLogger.postBleEvent, and result handling goes through
     * filterAndPublish.
     */
    private val scanCallback = object : BleScanListener {

        override fun onScanResult(device: Device, flag: Boolean) {
            BleLogger.log("onScanResult: ${device.name}")
            addIfAbsent(scanResults, device)
            // Every hit republishes the whole filtered list, not just the new device, so
            // subscribers receive the full set each time.
            filterAndPublish(scanResults)
        }

        override fun onScanStart() {
            BleLogger.log("onScanStart")
            BleLogger.postBleEvent("ble_action_begin_scan")
            // The list is cleared when a scan begins, so devices from an earlier scan do not
            // appear in the new results.
            scanResults.clear()
        }

        override fun onBluetoothOn() {
            BleLogger.log("onBluetoothOn")
            BleLogger.postBleEvent("ble_action_scan_bluetooth_on")
        }

        override fun onBluetoothOff() {
            BleLogger.log("onBluetoothOff")
            BleLogger.postBleEvent("ble_action_scan_bluetooth_off")
        }

        override fun onScanError(code: Int, errorMsg: String) {
            BleLogger.log("onScanError: $errorMsg")
            // The scan is stopped for every error code before the code is classified.
            EasyBLE.getInstance().stopScan()
            when (code) {
                ScanListener.ERROR_LACK_LOCATION_PERMISSION -> {
                    BleLogger.log("onScanError: 缺少定位权限!")
                    BleLogger.postBleEvent("ble_action_scan_error", "缺少定位权限, 请同意定位权限", error = code)
                }
                ScanListener.ERROR_LOCATION_SERVICE_CLOSED -> {
                    BleLogger.log("onScanError: 位置服务未开启!")
                    BleLogger.postBleEvent("ble_action_scan_error", "位置服务未开启, 请打开位置服务", error = code)
                }
                // Only this code and unknown codes reach reportScanError. Permission and
                // location-service errors only post an event carrying the code.
                ScanListener.ERROR_SCAN_FAILED -> {
                    BleLogger.log("onScanError: 搜索失败!")
                    BleLogger.postBleEvent("ble_action_scan_error", "搜索蓝牙设备失败", error = code)
                    reportScanError(errorMsg, code)
                }
                else -> {
                    reportScanError(errorMsg, code)
                }
            }
        }

        override fun onScanStop() {
            BleLogger.postBleEvent("ble_action_end_scan")
            BleLogger.log("onScanStop")
        }
    }

    private fun initBleManager(app: Application) {
        EasyBLE.getInstance().initialize(app)
    }

    private fun filterAndPublish(devices: List<Device>) {
        val result = mutableListOf<Device>()
        val colors = mutableListOf<Device>()
        // 仅保留名称匹配支持型号的设备
        for (dev in devices) {
            val name = dev.name
            // HW807 is matched case-sensitively, while the other three prefixes ignore case. For
            // example, "yee-01" passes and "hw807a" is dropped.
            if (name.startsWith("HW807")
                || name.startsWith("Yuezhi", true)
                || name.startsWith("YEE", true)
                || name.startsWith("YJK", true)
            ) {
                colors.add(dev)
            }
        }
        result.addAll(colors)
        BleLogger.log(result.size.toString())
        BleLogger.postBleEvent("ble_action_devices", deviceResult = result)
    }

    fun stopConnectDevice(context: Context) {
        // The Throwable is never thrown. It only captures the caller's stack, with the device name
        // as its message, for the log line.
        val stackTrace = android.util.Log.getStackTraceString(Throwable(currentDevice?.name))
        BleLogger.log(
            "stopConnectDevice(${currentDevice?.name},$status) $stackTrace"
        )
        val stopIntent = Intent(context, BleHeartRateService::class.java)
        // Stopping the service is how a connection is ended here; status is not changed by this
        // method.
        context.stopService(stopIntent)
    }

    /**
     * Maps a scene name to a command posted on the "ble_command" bus. Unknown names post nothing,
     * only "daily" forwards extra, and "heartMeasure" sends data "true".
     */
    fun switchScene(scene: String, extra: String = "") {
        val stackTrace = android.util.Log.getStackTraceString(Throwable(scene))
        XLogger.logJson("BleService# switchScene($scene,$extra) - $stackTrace")
        when (scene) {
            "heartMeasure" ->{
                LiveEventBus.get("ble_command", BleCommandData::class.java)
                    .post(BleCommandData("ble_command_go_sport_mode", data = "true"))
            }
            "lesson" ->
                LiveEventBus.get("ble_command", BleCommandData::class.java)
                    .post(BleCommandData("ble_command_scene_lesson"))
            "walk" ->
                LiveEventBus.get("ble_command", BleCommandData::class.java)
                    .post(BleCommandData("ble_command_scene_walk"))
            "daily" ->
                LiveEventBus.get("ble_command", BleCommandData::class.java)
                    .post(BleCommandData("ble_command_scene_daily", extra))
        }
    }

    /**
     * After stopping the service, this clears the in-memory device, index and address and removes
     * three KvStore keys. status, ready and upgradeData keep their values.
     */
    fun resetConnection(context: Context) {
        stopConnectDevice(context)
        currentDevice = null
        lastIndex = -1
        macAddress = null
        KvStore.FACTORY.getInstance().remove("device_mac_info")
        KvStore.FACTORY.getInstance().remove("device_generation_info")
        KvStore.FACTORY.getInstance().remove("switch_band_pop_show")
    }

    fun clearUpgradeData() {
        upgradeData = null
    }

    fun getCurrentDevice(): Device? {
        return currentDevice
    }

    fun getLastIndex(): Int {
        return lastIndex
    }

    fun getMacAddress(): String? {
        return macAddress
    }

    fun getStatus(): BleStatus {
        return status
    }

    fun getUpgradeData(): UpgradeData? {
        return upgradeData
    }

    fun isReady(): Boolean {
        return ready
    }

    /**
     * ota升级功能不支持第一代产品, 只支持第二代产品的ota升级
     */
    fun getOtaIfNeeded(): UpgradeData? {
        // Returns upgradeData only when the stored device_name passes isYeeOrYjkDevice and
        // compareDeviceNames gives a negative result for stored versus target version. An empty
        // target version, or a result of 0 or more, yields null.
        val upgradeData = getUpgradeData() ?: return null
        if (!KvStore.FACTORY.getInstance().getString("device_name", "").isYeeOrYjkDevice()) {
            XLogger.logJson("ota# needOta v1 not support")
            return null
        }
        val versionName =
            KvStore.FACTORY.getInstance().getString("firmware_version", macAddress.orEmpty())
        return if (upgradeData.versionName.isNullOrEmpty()
            || compareDeviceNames(
                versionName,
                upgradeData.versionName
            ) >= 0
        )
            null
        else
            upgradeData
    }

    /**
     * ota升级功能不支持第一代产品, 只支持第二代产品的ota升级
     */
    fun getOtaTipsIfNeeded(): UpgradeData? {
        // The same checks apply as in getOtaIfNeeded, plus a connection is required. Past those, a
        // version marked outdated by isVersionOutdated is always returned. Otherwise it is
        // returned only when remindLevel is 1 to 3 and wasShown is false; for example, level 2
        // unseen is returned, while level 4 or a null level (treated as 0) gives null.
        val upgradeData = getUpgradeData() ?: return null
        if (getStatus() != BleStatus.CONNECTED) {
            XLogger.logJson("ota# needOtaTips not connected")
            return null
        }
        if (!KvStore.FACTORY.getInstance().getString("device_name", "").isYeeOrYjkDevice()) {
            XLogger.logJson("ota# needOtaTips v1 not support")
            return null
        }
        val versionName =
            KvStore.FACTORY.getInstance().getString("firmware_version", macAddress.orEmpty())
        return if (upgradeData.versionName.isNullOrEmpty()
            || compareDeviceNames(
                versionName,
                upgradeData.versionName
            ) >= 0
        )
            null
        else if (upgradeData.isVersionOutdated()) {
            XLogger.logJson("ota# needOtaTips force upgrade ($versionName,${upgradeData.forceVersionName})")
            upgradeData
        } else if ((upgradeData.remindLevel ?: 0) in 1..3) {
            if (upgradeData.wasShown()) null else upgradeData
        } else null
    }

    fun reportScanError(errorMsg: String, code: Int) {
        val ev = PageEvent.Builder()
            .setEventName("fit_ble_scan_err_event")
            .addParam("scan-err-msg", errorMsg)
            .addParam("scan-err-code", code.toString())
            .build()
        TrackUtil.trackTechData(ev)
    }

    fun setCurrentDevice(dev: Device?) {
        currentDevice = dev
    }

    fun setLastIndex(index: Int) {
        this.lastIndex = index
    }

    fun setMacAddress(mac: String?) {
        this.macAddress = mac
    }

    fun setStatus(status: BleStatus) {
        this.status = status
    }

    fun setUpgradeData(upgrade: UpgradeData?) {
        this.upgradeData = upgrade
    }

    fun setReady(b: Boolean) {
        ready = b
    }

    @MainThread
    fun startConnectDevice(context: Context, device: Device) {
        val stackTrace = android.util.Log.getStackTraceString(Throwable(device.name))
        // On API 31 and above this returns only when the observed value is false. A null value
        // does not block the connect.
        if (Build.VERSION.SDK_INT >= 31 && SessionState.loginStateObservable.value == false) {
            BleLogger.log("startConnectDevice not foreground, just return \n$stackTrace")
            return
        }
        // While PREPARING, repeat calls are ignored until some other code changes status.
        if (status == BleStatus.PREPARING) {
            BleLogger.log("startConnectDevice is preparing,just return \n$stackTrace ")
            return
        }
        if (status == BleStatus.CONNECTING || status == BleStatus.CONNECTED) {
            // The check compares address values, so an equal address returns early even when the
            // device object is a new instance.
            if (currentDevice?.address == device.address) {
                BleLogger.log(
                    "startConnectDevice(${currentDevice?.name},$status) has started,just return \n$stackTrace"
                )
                return
            }
        }
        BleLogger.log("startConnectDevice(${currentDevice?.name},$status) \n$stackTrace")
        // status is set before the old service is stopped. Any call arriving meanwhile therefore
        // hits the PREPARING guard above.
        status = BleStatus.PREPARING
        EasyBLE.getInstance().stopScan()
        stopConnectDevice(context = context)
        try {
            val startIntent = Intent(context, BleHeartRateService::class.java)
            // The service receives the target device through the "device" extra; this method keeps
            // no reference to it.
            startIntent.putExtra("device", device)
            // From API 26 a background-started service must be launched with
            // startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(startIntent)
            } else {
                context.startService(startIntent)
            }
        } catch (e: Exception) {
            // Resetting to UN_CONNECTED on failure keeps the PREPARING guard from blocking every
            // later connect attempt.
            status = BleStatus.UN_CONNECTED
            BleLogger.log("start-ble-service err:$e")
            val event = PageEvent.Builder()
                .setEventName("ble-err-event")
                .addParam("err-name", "start-ble-service")
                .addParam("err-msg", e.toString())
                .addParam("stack", Log.getStackTraceString(e))
                .build()
            TrackUtil.trackTechData(event)
        }
    }

    fun startConnectByMac(context: Context, macAddress: String, name: String) {
        // The BLUETOOTH_SCAN grant is checked only when needsScanPermission reports it is
        // required.
        val state = LocationPermission.needsScanPermission()
        if (state && !XXPermissions.isGranted(context, Manifest.permission.BLUETOOTH_SCAN)) {
            BleLogger.log("startConnectDevice $macAddress lack scan permission ")
            return
        }
        // If there is no adapter or it gives no device, nothing connects and only a log line is written.
        val device = EasyBLE.getInstance().getBluetoothAdapter()?.getRemoteDevice(macAddress)
        if (device != null) {
            val dev = Device(device)
            // The caller's name is set on the wrapper, so startConnectDevice logs it and the same
            // value flows into the service extra.
            dev.name = name
            startConnectDevice(context, dev)
        } else {
            BleLogger.log("startConnectDevice $macAddress not found")
        }
    }

    fun startScan(context: Application) {
        BleLogger.log("startScan(${currentDevice?.name},$status)")
        // EasyBLE is initialized on every call, before its Bluetooth state is queried.
        initBleManager(context)
        // When Bluetooth is off, no listener is registered and no scan starts. Listeners only get the
        // bluetooth-off event.
        if (EasyBLE.getInstance().isBluetoothOn()) {
            BleLogger.postBleEvent("ble_action_bluetooth_on")
            // The listener is added before startScan, so onScanStart can clear old results before
            // any hits arrive.
            EasyBLE.getInstance().addScanListener(scanCallback)
            EasyBLE.getInstance().startScan()
            TrackUtil.trackEventMap("c_searchDevice_531", mapOf("connect_situation" to "app连接"))
        } else {
            BleLogger.postBleEvent("ble_action_bluetooth_off")
        }
    }
}

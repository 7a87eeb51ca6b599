/*
 * Runs BLE discovery and connection through the EasyBLE singleton. startScan initializes the
 * library and, only when Bluetooth is on, registers the shared scan listener. Each scan result is
 * deduplicated by address into the shared devices list, filtered by name prefix and broadcast
 * through Util.sendAction. Scan start, stop and errors are also reported as named actions.
 * Connecting stops scanning, marks status PREPARING and restarts QuabeVioService with the chosen
 * Device as an extra.
 */
package com.melranor.bledevice

import android.app.Application
import android.content.Context
import android.content.Intent

import cn.wandersnail.ble.Device
import cn.wandersnail.ble.EasyBLE
import cn.wandersnail.ble.callback.ScanListener

import com.melranor.bledevice.quabevio.QuabeVioService
import com.melranor.bledevice.quabevio.QuabeVioStatus
import com.melranor.bledevice.util.Util
import app.analytics.TrackUtil


object ViaBleManager {

    private const val DEVICE_NAME_HW_FILTER = "HW807"

    private const val DEVICE_NAME_YUEZHI_FILTER = "Yuezhi"

    /**
     * Collects unique devices for the current scan. It is cleared at every scan start, so results
     * never carry over from one scan to the next.
     */
    private val devices = mutableListOf<Device>()

    var curDevice: Device? = null

    /**
     * Set to PREPARING when a connection starts; no other code in this object changes it.
     */
    var status: QuabeVioStatus = QuabeVioStatus.UN_CONNECTED

    private fun filterDevice(devices: MutableList<Device>, device: Device) {
        // Keeps one entry per address; a later result with the same value is dropped, so the
        // first Device object stays.
        val find = devices.find {
            it.address == device.address
        }
        if (find == null) {
            devices.add(device)
        }
    }

    private val scanBleListener: ScanListener =
            object : ScanListener {
                override fun onScanStart() {
                    Util.printLog("onScanStart")
                    Util.sendAction("ble_action_begin_scan")
                    // The list is cleared at start rather than at stop, so the last scan's devices
                    // stay in the list until a new scan begins.
                    devices.clear()
                }

                override fun onScanResult(device: Device, flag: Boolean) {
                    Util.printLog("onScanResult: ${device.name}")
                    filterDevice(devices, device)
                    // The whole collected list is filtered and sent again after every result, not
                    // just the new device.
                    scanResult(devices)
                }

                override fun onScanStop() {
                    Util.sendAction("ble_action_end_scan")
                    Util.printLog("onScanStop")
                }

                override fun onScanError(errorCode: Int, errorMsg: String) {
                    Util.printLog("onScanError: $errorMsg")
                    EasyBLE.getInstance().stopScan()
                    // 埋点
                    val map = HashMap<String, String>()
                    map["scan_err_msg"] = errorMsg
                    map["scan_err_code"] = "$errorCode"
                    TrackUtil.reportUmengEvent("fit_ble_event", map)
                    // Only the three known codes produce a user message. Any other code returns
                    // early, so it is still tracked but no ble_action_scan_error is sent.
                    val msg = when (errorCode) {
                        ScanListener.ERROR_SCAN_FAILED -> {
                            Util.printLog("onScanError: 搜索失败!")
                            "搜索蓝牙设备失败"
                        }
                        ScanListener.ERROR_LOCATION_SERVICE_CLOSED -> {
                            Util.printLog("onScanError: 位置服务未开启!")
                            "位置服务未开启, 请打开位置服务"
                        }
                        ScanListener.ERROR_LACK_LOCATION_PERMISSION -> {
                            Util.printLog("onScanError: 缺少定位权限!")
                            "缺少定位权限, 请同意定位权限"
                        }
                        else -> return
                    }
                    Util.sendAction("ble_action_scan_error", msg)
                }
            }

    private fun initBle(context: Application) {
        EasyBLE.getInstance().initialize(context)
    }

    /**
     * initBle runs on every call, before the Bluetooth check. With Bluetooth off, only
     * ble_action_bluetooth_off is sent and no scan starts.
     */
    fun startScan(context: Application) {
        initBle(context)
        val isEnabled = EasyBLE.getInstance().isBluetoothOn()
        if (isEnabled) {
            Util.sendAction("ble_action_bluetooth_on")
            EasyBLE.getInstance().addScanListener(scanBleListener)
            EasyBLE.getInstance().startScan()
        } else {
            Util.sendAction("ble_action_bluetooth_off")
        }
    }

    fun stopScan() {
        EasyBLE.getInstance().stopScan()
    }

    private fun scanResult(devices: MutableList<Device>) {
        val filter = mutableListOf<Device>()
        // HW807 must match case-sensitively, while Yuezhi matches in any case: "yuezhi-2" passes
        // and "hw807-1" does not.
        devices.filter {
            it.name.startsWith(DEVICE_NAME_HW_FILTER)
                    || it.name.startsWith(DEVICE_NAME_YUEZHI_FILTER, true)
        }.forEach {
            filter.add(it)
        }
        Util.printLog("${filter.size}")
        Util.sendAction("ble_action_devices", deviceList = filter)
    }

    fun startConnectDevice(context: Context, device: Device) {
        Util.printLog("startConnectDevice device(${device.name},${device.address}) status:$status")
        status = QuabeVioStatus.PREPARING
        // Scanning stops and any running QuabeVioService is asked to stop first, so the service is
        // started again carrying only the new device in its "device" extra.
        EasyBLE.getInstance().stopScan()
        stopConnectDevice(context)
        val intent = Intent(context, QuabeVioService::class.java)
        intent.putExtra("device", device)
        context.startService(intent)
    }

    /**
     * Builds a Device from the adapter's remote device for this address and hands it to the Device
     * overload.
     */
    fun startConnectDevice(context: Context, macAddress: String) {
        val adapter = EasyBLE.getInstance().getBluetoothAdapter()
        // A null adapter or remote device starts nothing and leaves status unchanged; a
        // malformed address makes getRemoteDevice throw.
        val bleDevice = adapter?.getRemoteDevice(macAddress)
        if (bleDevice != null) {
            val device = Device(bleDevice)
            startConnectDevice(context, device)
        } else {
            Util.printLog("startConnectDevice $macAddress not found")
        }
    }

    /**
     * This only stops the service; status and curDevice are left as they are.
     */
    fun stopConnectDevice(context: Context) {
        Util.printLog("stopConnectDevice name:${curDevice?.name}")
        context.stopService(Intent(context, QuabeVioService::class.java))
    }
}

/*
 * Extension helpers for the device screen. One helper asks for Bluetooth permissions and reports
 * the result to analytics. The others edit single rows of the activity's deviceAdapter. Those row
 * helpers take the row index from the view model's statusCode, or from the caller, and silently
 * skip indexes outside the list. They write the new values into the row object and then call
 * notifyItemChanged, so only that row rebinds.
 */
package app.device.ui

import android.Manifest
import android.app.Activity
import android.os.Build
import app.analytics.TrackUtil
import app.devicemodel.DeviceData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.hjq.permissions.XXPermissions
import com.melranor.base.adapter.BaseAdapter
import com.melranor.bledevice.BlePowerLevels
import com.melranor.user.device.ui.DeviceActivity
import com.melranor.user.device.viewmodel.DeviceViewModel
import com.hjq.permissions.OnPermissionCallback

/**
 * True when no address is given, so such calls update whatever row statusCode points at; otherwise
 * only the view model's current device passes.
 */
private fun isEmptyOrCurrent(address: String?, model: DeviceViewModel): Boolean {
    if (address == null) return true
    return model.isCurrentAddress(address)
}

fun DeviceActivity.requestBlePermissions(
    act: Activity,
    showSettingsOnDenied: Boolean = false,
    onAllGranted: (() -> Unit)? = null,
    onDenied: (() -> Unit)? = null
) {
    val request = XXPermissions.with(act)
        .permission(com.hjq.permissions.Permission.Group.BLUETOOTH)
    // Below Android 12 (API 31), Bluetooth scanning also needs location permission, so both
    // location grants join the same request; from 12 on only the Bluetooth group is requested.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        request.permission(Manifest.permission.ACCESS_COARSE_LOCATION)
        request.permission(Manifest.permission.ACCESS_FINE_LOCATION)
    }
    request.request(object : OnPermissionCallback {
        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
            // A partial grant does nothing here: both the success callback and the success event
            // need every requested permission.
            if (allGranted) {
                onAllGranted?.invoke()
                TrackUtil.trackEventMap(
                    eventId = "c_authOperation_521",
                    properties = mutableMapOf<String, Any>().apply {
                        this["auth_content"] = Gson().toJson(mutableListOf("蓝牙授权", "位置信息"))
                        this["is_success"] = true
                    }
                )
            }
        }

        // On denial the caller's callback runs first, then the system settings page opens for the
        // denied permissions if asked. A failed event with the same content list is always
        // recorded.
        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
            onDenied?.invoke()
            if (showSettingsOnDenied) {
                XXPermissions.startPermissionActivity(act, permissions)
            }
            TrackUtil.trackEventMap(
                eventId = "c_authOperation_521",
                properties = mutableMapOf<String, Any>().apply {
                    this["auth_content"] = Gson().toJson(mutableListOf("蓝牙授权", "位置信息"))
                    this["is_success"] = false
                    this["fail_reason"] = "用户拒绝"
                }
            )
        }
    })
}

/**
 * Indexes outside the list are ignored; removing from data before notifyItemRemoved keeps the list
 * and the adapter's item count in step.
 */
fun BaseAdapter<DeviceData, BaseViewHolder>.removeItem(i: Int) {
    if (i in 0 until data.size) {
        data.removeAt(i)
        notifyItemRemoved(i)
    }
}

fun DeviceActivity.updatePowerLevel(level: Int?) {
    // A null level is looked up as 0, and the matching entry supplies the battery text, icon and
    // colour copied into the row.
    val powerData = BlePowerLevels.findPowerLevel(level ?: 0)
    val i: Int = mViewModel.statusCode
    val adapter: BaseAdapter<DeviceData, BaseViewHolder> = deviceAdapter
    if (i in 0 until adapter.data.size) {
        adapter.data[i].battery = powerData.text
        adapter.data[i].batteryIcon = powerData.icon
        adapter.data[i].batteryColor = powerData.textColor
        adapter.notifyItemChanged(i)
    }
}

fun DeviceActivity.setStatusAt(index: Int, status: Int) {
    val adapter: BaseAdapter<DeviceData, BaseViewHolder> = deviceAdapter
    if (index in 0 until adapter.data.size) {
        adapter.data[index].status = status
        adapter.notifyItemChanged(index)
    }
}

/**
 * Unlike setStatusAt, this also stores the status in the view model, but only when the address
 * check passes and statusCode is a valid row. For example, statusCode 2 with three rows updates
 * row 2; with two rows nothing changes.
 */
fun DeviceActivity.updateDeviceStatus(vm: DeviceViewModel, status: Int, address: String? = null) {
    val index: Int = vm.statusCode
    if (isEmptyOrCurrent(address, vm)) {
        val adapter: BaseAdapter<DeviceData, BaseViewHolder> = deviceAdapter
        if (index in 0 until adapter.data.size) {
            vm.updateStatus(status = status)
            adapter.data[index].status = status
            adapter.notifyItemChanged(index)
        }
    }
}

fun DeviceActivity.setDeviceVersion(version: String) {
    val i: Int = mViewModel.statusCode
    val adapter: BaseAdapter<DeviceData, BaseViewHolder> = deviceAdapter
    if (i in 0 until adapter.data.size) {
        adapter.data[i].version = version
        adapter.notifyItemChanged(i)
    }
}

/**
 * The prefix match ignores case, so "hw807-a" and "YUEZHI x" both count as supported.
 */
fun DeviceData.isSupportedDevice(): Boolean {
    return name.startsWith("HW807", ignoreCase = true) ||
            name.startsWith("Yuezhi", ignoreCase = true)
}

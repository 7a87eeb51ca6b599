/*
 * Extensions for the device screen. One asks for Bluetooth and location permissions and passes the
 * outcome to optional callbacks. The others set a row's status or remove a row in the device
 * adapter. Each row change checks the position first and then notifies only that row, so a
 * position out of range does nothing.
 */
package com.melranor.user.device.utils

import android.app.Activity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.melranor.base.adapter.BaseAdapter
import app.devicemodel.DeviceData
import com.melranor.user.device.ui.DeviceActivity
import com.melranor.user.device.viewmodel.DeviceViewModel

fun DeviceActivity.checkDevicePermission(
    act: Activity,
    startPermissionActivity: Boolean = false,
    onGrantedCallback: (() -> Unit)? = null,
    onDeniedCallBack: (() -> Unit)? = null
) {
    XXPermissions.with(act)
        .permission(Permission.Group.BLUETOOTH)
        .permission("android.permission.ACCESS_COARSE_LOCATION")
        .permission("android.permission.ACCESS_FINE_LOCATION")
        .request(object : OnPermissionCallback {

            override fun onGranted(list: List<String>, all: Boolean) {
                // Partial grants are ignored, so onGrantedCallback runs only once every requested
                // permission is granted.
                if (all) {
                     onGrantedCallback?.invoke()
                }
            }

            override fun onDenied(list: List<String>, never: Boolean) {
                // Runs on every denial, whatever the never flag says, and before startPermissionActivity.
                onDeniedCallBack?.invoke()
                // When set, opens the permission settings for the permissions just denied.
                if (startPermissionActivity) {
                    XXPermissions.startPermissionActivity(act, list)
                }
            }
        })
}

fun DeviceActivity.updateItemStatus(vm: DeviceViewModel, status: Int, address: String? = null) {
    val pos = vm.getConnectingDevicePos()
    // A null address always passes, so the current connecting device is updated whatever its
    // address.
    if (!checkAddress(address, vm)) return
    val deviceAdapter: BaseAdapter<DeviceData, BaseViewHolder> = this.deviceAdapter
    /* check if this position is valid */
    if (pos < 0 || deviceAdapter.data.size <= pos) return
    // The view model is updated before the row, so both hold the same status.
    vm.updateConnectingDevice(status = status)
    deviceAdapter.data[pos].status = status
    deviceAdapter.notifyItemChanged(pos)
}

private fun checkAddress(address: String?, model: DeviceViewModel): Boolean {
    return if (address == null) true
    else model.checkAddress(address)
}

/**
 * This overload leaves the view model untouched and changes only the row.
 */
fun DeviceActivity.updateItemStatus(pos: Int, status: Int) {
    val deviceAdapter: BaseAdapter<DeviceData, BaseViewHolder> = this.deviceAdapter
    /* check if this position  is  valid */
    if (pos < 0 || deviceAdapter.data.size <= pos) return
    val item = deviceAdapter.data[pos]
    item.status = status
    deviceAdapter.notifyItemChanged(pos)
}

fun BaseAdapter<DeviceData, BaseViewHolder>.deleteItem(pos: Int) {
    /* check if this position is valid */
    if (pos < 0 || data.size <= pos) return
    // Removing position 2 of 5 leaves 4 rows, and the rows that were at 3 and 4 move to 2 and 3.
    data.removeAt(pos)
    notifyItemRemoved(pos)
}

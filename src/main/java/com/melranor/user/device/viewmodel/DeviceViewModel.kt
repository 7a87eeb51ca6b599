package com.melranor.user.device.viewmodel

import android.content.Context
import app.devicemodel.ConnectingDevice
import app.devicemodel.DeviceData
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleSensorCaller
import com.melranor.bledevice.BleStatus
import com.melranor.bledevice.model.UpgradeData
import com.melranor.user.device.repo.DeviceRepository

/**
 * 我的设备: the bands bound to the account, the one row being connected, unbinding and the band's
 * factory reset.
 */
class DeviceViewModel : BaseViewModel() {

    /** The bound bands, as blood-lipid/user/my-devices lists them. */
    val deviceList = SingleLiveData<List<DeviceData>>()

    /** The row of a band just unbound, for the list to drop. */
    val deleteSuccess = SingleLiveData<Int>()

    val unbindSuccess = SingleLiveData<Boolean>()

    /** 1 reset started, 2 failed, 3 hide the loading, 4 done. */
    val factoryResetStatus = SingleLiveData<Int>()

    /** The firmware the connected band may update to, when there is one. */
    var upgradeData: UpgradeData? = null

    /** The row being connected: its address, position and status (0 none, 1 connecting, 2 connected). */
    val connectionInfo = ConnectingDevice("", -1, 0)

    val deviceStatusCode: Int get() = connectionInfo.pos

    val statusCode: Int get() = connectionInfo.pos

    fun fetchData(showLoading: Boolean = false) {
        launchRequestWithFlow(showLoading, success = { list ->
            // The first band is the one the page connects to (status 1 starts its auto-connect),
            // unless it is the band already connected.
            list?.firstOrNull()?.let { first ->
                val connected = BleDeviceManager.status == BleStatus.CONNECTED &&
                        BleDeviceManager.currentDevice?.address == first.address
                first.status = if (connected) 2 else 1
                updateConnectionInfo(0, first.address, first.status)
            }
            list?.let { deviceList.postValue(it) }
        }) {
            DeviceRepository.getInstance().deviceList()
        }
    }

    fun updateConnectionInfo(pos: Int, address: String, status: Int) {
        connectionInfo.pos = pos
        connectionInfo.address = address
        connectionInfo.status = status
    }

    fun getConnectingDevicePos() = connectionInfo.pos

    fun updateConnectingDevice(status: Int) {
        connectionInfo.status = status
    }

    fun updateStatus(status: Int) = updateConnectingDevice(status)

    fun checkAddress(address: String) = connectionInfo.address == address

    fun isCurrentAddress(address: String) = checkAddress(address)

    /** Unbinds the band on the server, drops its connection when it is the connected one, then its row. */
    fun unbindDevice(context: Context, pos: Int, device: DeviceData) {
        launchRequestWithFlow(true, success = {
            if (BleDeviceManager.currentDevice?.address == device.address) {
                BleDeviceManager.resetConnection(context)
            }
            if (checkAddress(device.address)) {
                updateConnectionInfo(-1, "", 0)
            }
            deleteSuccess.postValue(pos)
            unbindSuccess.postValue(true)
        }) {
            DeviceRepository.getInstance().deleteDevice(device.address)
        }
    }

    /** Asks the connected band to reset itself, and tells the server once the band has done it. */
    fun factoryReset() {
        factoryResetStatus.postValue(1)
        BleSensorCaller.getInstance().sendCommand("factoryReset", arrayOf()) { result ->
            // The band reports whether the reset timed out.
            if (result.isFailure || result.getOrNull() == true) {
                factoryResetStatus.postValue(2)
                return@sendCommand
            }
            launchRequestWithFlow(success = {
                // Set, not posted, so that both states reach the page in turn.
                factoryResetStatus.value = 3
                factoryResetStatus.value = 4
            }, handleEx = {
                factoryResetStatus.postValue(2)
            }) {
                DeviceRepository.getInstance().reportFactoryReset()
            }
        }
    }
}

/*
 * Shows a bottom sheet that lists the bands a scan finds and connects the one the user taps.
 * initView binds the adapter to the shared devices list, observes the "ble_connect" LiveEventBus
 * channel and starts a scan. Scan results, connect success and connect failure all arrive on that
 * channel as actions, and each one either updates the rows or tells the caller. Rows are matched
 * by device address, so a band appears once however often it is found. List refreshes are skipped
 * while the fragment is not added.
 */
package com.melranor.train.view

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import callback.ToggleListener
import cn.wandersnail.ble.Device
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.util.AppContext
import com.melranor.bledevice.BleActionData
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.train.R
import com.melranor.train.course.adapter.BluetoothConnectAdapter
import com.melranor.train.databinding.TrainDialogBluetoothConnectBinding
import com.melranor.viaui.dialog.ViaAbstractDialog
import kotlinx.coroutines.launch
import router.Router
import train.api.TrainService

/**
 * The band-connect sheet shown during a course or test when the band is not connected: lists the
 * bands the scan finds, connects the one tapped and tells the caller through [listener] when the
 * band is connected (true) or the connection failed (false).
 */
class BluetoothConnectView : ViaAbstractDialog() {

    /**
     * Gets false when the bus reports a failed connection. Through onConnectSuccess it gets true
     * only for CONNECTED. When it is null, nobody is told.
     */
    var listener: ToggleListener? = null

    internal val repository by lazy { BluetoothDeiceRepositoryProvider() }

    /**
     * The adapter holds this same list, so any add or status change shows after a notify call.
     * There is at most one wrapper per device address.
     */
    private val devices = mutableListOf<DeviceWrapper>()

    /**
     * The adapter is given the devices list itself, not a copy, which is why changes to devices
     * reach the rows.
     */
    private val adapter = BluetoothConnectAdapter(R.layout.item_bluetooth_connect, devices)

    /**
     * False before the dialog exists, because dialog is then null, and false once it is hidden.
     */
    val isShowing: Boolean
        get() = dialog?.isShowing == true

    override fun layoutId(): Int = R.layout.train_dialog_bluetooth_connect

    override fun gravity(): Int = Gravity.BOTTOM

    override fun initView(view: View) {
        val binding = TrainDialogBluetoothConnectBinding.bind(view)
        binding.bluetoothList.layoutManager = LinearLayoutManager(view.context)
        binding.bluetoothList.adapter = adapter
        // The tapped row shows CONNECTING at once. Its final state comes back on the bus as a
        // connected or connect_fail action.
        adapter.setOnItemClickListener { _, _, position ->
            val wrapper = devices[position]
            wrapper.status = BleStatus.CONNECTING
            adapter.notifyItemChanged(position)
            BleDeviceManager.startConnectDevice(AppContext.getApplication(), wrapper.device)
        }
        binding.bluetoothSetting.setOnClickListener {
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        }
        // The sheet is the lifecycle owner here, so bus events stop reaching it once its lifecycle
        // is destroyed.
        LiveEventBus.get("ble_connect", BleActionData::class.java).observe(this) { data ->
            when (data.action) {
                "ble_action_devices" -> {
                    // Only addresses not yet listed are added, so a known band keeps its wrapper
                    // and status. For example, with A listed, a result of A and B adds only B.
                    data.deviceResult?.forEach { device ->
                        if (devices.none { it.device.address == device.address }) devices.add(DeviceWrapper(device))
                    }
                    showDeviceDetailViewIfHasDevice()
                }
                "ble_action_connected" -> handleConnectSucceed(data)
                "ble_action_connect_fail" -> {
                    // A failure that names no device leaves the rows unchanged but still reports
                    // false to the listener.
                    data.device?.let { checkDeviceRegisterSpecific(BleStatus.CONNECT_FAILED, it) }
                    listener?.onToggled(false)
                }
            }
        }
        // Redraws before the scan starts, so rows kept from an earlier showing appear at once.
        showDeviceDetailViewIfHasDevice()
        BleDeviceManager.startScan(AppContext.getApplication())
    }

    fun show(activity: Activity, manager: FragmentManager) {
        // A finishing activity gets no sheet.
        if (!activity.isFinishing) showDialog(manager)
    }

    /** The band is connected: the caller goes on and the sheet closes. */
    fun onConnectSuccess(status: BleStatus) {
        listener?.onToggled(status == BleStatus.CONNECTED)
        // Dismisses only when attached, so a call that arrives after the sheet is gone does
        // nothing more.
        if (isAdded) dismissDialog()
    }

    /** Shows [status] on the list item of [device]. */
    fun checkDeviceRegisterSpecific(status: BleStatus, device: Device) {
        // A band missing from the scan list is appended, so a connect result for it still gets a
        // row.
        val wrapper = devices.firstOrNull { it.device.address == device.address }
            ?: DeviceWrapper(device).also { devices.add(it) }
        wrapper.status = status
        showDeviceDetailViewIfHasDevice()
    }

    /** Registers the band with the user's account, and reports its first connection. */
    fun checkDeviceAndUserToServer(name: String, address: String) {
        (Router.build("/train/service").navigation() as? TrainService)?.uploadBluetoothDevice(name, address, "")
        // Runs in the sheet's lifecycleScope and is cancelled when that lifecycle is destroyed.
        lifecycleScope.launch { uploadFirstConnectEvent(address) }
    }

    fun showDeviceDetailViewIfHasDevice() {
        // Redraws every row; while the fragment is not added, nothing is redrawn.
        if (isAdded) adapter.notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun create(listener: ToggleListener?): BluetoothConnectView =
            BluetoothConnectView().apply { this.listener = listener }

        /**
         * Same as create.
         */
        @JvmStatic
        fun newInstance(listener: ToggleListener?): BluetoothConnectView = create(listener)
    }
}

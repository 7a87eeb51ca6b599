/*
 * Shows the user's bound BLE devices in a list and lets them connect, update firmware, set the
 * band's quiet hours, factory-reset and unbind each one. The view model's deviceList feeds the
 * adapter. Each row is redrawn from its DeviceData.status, which the ble_connect bus events
 * rewrite through updateStatus: 0 after a failure or disconnect, 1 while connecting, 2 once
 * connected. Row actions go out as BLE commands via BleSensorCaller or as view-model calls, and
 * their results return through LiveData observers that show toasts and dialogs. Quiet-hour
 * settings live in KvStore under keys that combine the device name with a field name, and they are
 * written only after the band reports success.
 */
package com.melranor.user.device.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.efs.sdk.launch.LaunchManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.adapter.BaseAdapter
import com.melranor.base.databinding.ViaLayoutEmptyNetErrorBinding
import com.melranor.base.dialog.ViaDialogWithTrack
import com.melranor.base.emptypages.EmptyPagesContainer
import com.melranor.base.emptypages.attachEmptyPages
import com.melranor.base.extension.setupVertical as bindAdapter
import com.melranor.base.extension.onSafeClick as clickThrottle
import com.melranor.base.extension.setupRefresh as setRefresh
import com.melranor.base.util.AppContext
import com.melranor.base.util.KvStore
import com.melranor.base.util.LogUtil
import com.melranor.base.widgets.TitleBarListener
import com.melranor.bledevice.BleActionData
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleDeviceInfo
import com.melranor.bledevice.BleSensorCaller
import com.melranor.bledevice.BleStatus
import com.melranor.bledevice.NotDisturbKeys
import com.melranor.bledevice.util.compareDeviceNames
import com.melranor.user.R
import com.melranor.user.databinding.UserActivityDeviceBinding
import com.melranor.user.databinding.UserLayoutEmptyDeviceBinding
import com.melranor.user.databinding.UserRecyclerItemDeviceBinding
import com.melranor.user.device.viewmodel.DeviceViewModel
import com.melranor.viaui.dialog.ViaDialog
import com.melranor.viaui.dialog.ViaDialogListener
import app.analytics.TrackUtil
import app.device.ui.requestBlePermissions
import app.device.ui.isSupportedDevice
import app.device.ui.removeItem as removeDevice
import app.device.ui.updatePowerLevel as setBattery
import app.device.ui.setDeviceVersion as showFirmware
import com.melranor.user.device.utils.updateItemStatus
import app.device.ui.updateDeviceStatus as updateStatus
import app.devicemodel.DeviceData
import log2.XLogger
import app.picker.OptionsPickerBuilder
import app.callback.OnTimeSelectListener
import route.RouteAnnotation
import router.Router
import tips.TipsToast
import toast.ToastUtil
import config.UrlConfig
import org.libpag.PAGFile
import java.util.Calendar

/**
 * Registered under this route path so Router can open the screen by path; start() below opens it
 * directly with an Intent.
 */
@RouteAnnotation("/mine/my_devices")
class DeviceActivity : BaseMvvmActivity<UserActivityDeviceBinding, DeviceViewModel>() {

    /**
     * Inflated on first use; initView gives its refresh layout a pull-to-refresh block, and
     * emptyStateView returns its root.
     */
    private val emptyBinding by lazy {
        UserLayoutEmptyDeviceBinding.inflate(layoutInflater)
    }

    private val noNetworkBinding by lazy {
        ViaLayoutEmptyNetErrorBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in initView; touching it before then throws UninitializedPropertyAccessException.
     */
    lateinit var deviceAdapter: BaseAdapter<DeviceData, BaseViewHolder>
    /**
     * Holds the current reset progress dialog; hideResetLoadingDialog only dismisses it and keeps
     * the reference.
     */
    private var loadingDialog: FactoryResetLoadingDialog? = null

    /**
     * Lazy and reads emptyBindViews, so it must not be read before initView assigns the recycler
     * view; if rvDevice is null that assignment never happens and the first read throws.
     */
    override val emptyPages: EmptyPagesContainer by lazy { attachEmptyPages(emptyBindViews) }
    private lateinit var emptyBindViews: View

    override val emptyStateView: View
        get() = emptyBinding.root
    override val netErrorStateView: View
        get() = noNetworkBinding.root

    override fun initData() {
        super.initData()
        // The first load passes true, while both pull-to-refresh blocks below call fetchData with
        // its default argument.
        mViewModel.fetchData(true)
    }

    override fun initView() {
        super.initView()

        deviceAdapter = createDeviceAdapter()
        // Stays disabled until deviceList delivers a non-empty list; the observers then enable or
        // disable it according to the list size.
        mBinding?.btnReturn?.isEnabled = false

        mBinding?.rvDevice?.let {
            // The recycler view becomes the target that emptyPages attaches its empty and error
            // states to.
            emptyBindViews = it
            it.bindAdapter(deviceAdapter)
        }

        // Both the empty page and the network-error page refresh the same way, and the deviceList
        // observer ends both refresh animations, whichever one started the fetch.
        emptyBinding.refreshLayout.setRefresh(
            loadMoreEnabled = false,
            refreshBlock = { mViewModel.fetchData() }
        )
        noNetworkBinding.emptyRefresh.setRefresh(
            loadMoreEnabled = false,
            refreshBlock = { mViewModel.fetchData() }
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a connection still at status 1 is stopped here, so an attempt in progress does not
        // outlive the screen; an established connection is left running.
        if (mViewModel.connectionInfo.status == 1) {
            BleDeviceManager.stopConnectDevice(this)
        }
    }

    override fun setListener() {
        super.setListener()
        mBinding?.titleBar?.setListener(object : TitleBarListener {
            override fun onBackClick() {
                finish()
            }
        })

        mBinding?.btnReturn?.clickThrottle {
            TrackUtil.trackEvent("c_returnDevice_141", "device")
            // Information-only dialog with one button; the return itself is not started from this
            // screen.
            ViaDialogWithTrack.show {
                fragmentManager = supportFragmentManager
                cancelable = false
                title = "退还设备"
                content = "请联系钥健康健康管家进行设备退还"
                positiveText = "知道了"
                listener = object : ViaDialogListener {
                    override fun onDialogOpened(dialog: ViaDialog) {
                    }

                    override fun onDialogClosed(dialog: ViaDialog) {
                    }

                    override fun onDialogCancelled(dialog: ViaDialog) {
                        dialog.dismiss()
                    }

                }
            }
        }
    }

    override fun getViewBinding(): UserActivityDeviceBinding = UserActivityDeviceBinding.inflate(layoutInflater)

    /**
     * Builds the single-layout adapter whose binder sets every view of a row on each bind, because
     * a recycled row still carries the previous item's visibility, colors and listeners.
     */
    private fun createDeviceAdapter(): BaseAdapter<DeviceData, BaseViewHolder> {
        val adapter = BaseAdapter<DeviceData, BaseViewHolder>(R.layout.user_recycler_item_device)
        adapter.callback = object : BaseAdapter.ItemBinder<DeviceData> {
            override fun bind(holder: BaseViewHolder, item: DeviceData) {

                val binding = UserRecyclerItemDeviceBinding.bind(holder.itemView)
                // Reset to the default icon on every bind; only the status 2 branch swaps in the
                // connected icon.
                binding.imgDevice.setImageResource(R.drawable.user_icon_device_normal)
                binding.tvDeviceName.text = item.name

                // Default firmware line: the installed version in gray, hidden when the version is
                // null or empty. The status branches may overwrite text, color and visibility, and
                // resetting the color here keeps a recycled row from staying red.
                binding.tvDeviceFirmware.text = getString(R.string.user_firmware_scheme, item.version)
                binding.tvDeviceFirmware.isVisible = !item.version.isNullOrEmpty()
                binding.tvDeviceFirmware.setTextColor(Color.parseColor("#4E5969"))

                // The connecting animation is loaded from assets on every bind and then started or
                // stopped by the status branch.
                binding.pagConnecting.setComposition(PAGFile.Load(assets, "pag/connecting.pag"))
                binding.pagConnecting.setRepeatCount(0)

                // Any status other than 0, 1 or 2 matches no branch, so only the resets above
                // apply and the control block keeps whatever the previous bind set.
                when (item.status) {
                    // Status 0 hides llOp and offers the connect button. An available update only
                    // replaces the firmware line with the offered version in red; the update
                    // button itself appears only under status 2.
                    0 -> {
                        binding.llOp.isVisible = false

                        binding.pagConnecting.play()
                        binding.pagConnecting.isVisible = true

                        binding.ivPower.isVisible = false
                        binding.tvPower.isVisible = false
                        binding.btnConnect.isVisible = true
                        binding.btnConnect.text = "连接"
                        if (needUpdate(item)) {
                            binding.tvDeviceFirmware.text = getString(R.string.user_firmware_tips_scheme, mViewModel.upgradeData?.versionName)
                            binding.tvDeviceFirmware.setTextColor(Color.parseColor("#E54B40"))
                            binding.tvDeviceFirmware.isVisible = true
                        }
                        renderDeviceControl(holder, binding, item, item.status)
                    }

                    // Status 1 shows llOp and hides the connect button, so the row offers no
                    // second connect tap while an attempt runs.
                    1 -> {
                        binding.llOp.isVisible = true

                        binding.pagConnecting.play()
                        binding.pagConnecting.isVisible = true
                        binding.ivPower.isVisible = false
                        binding.tvPower.isVisible = false
                        binding.btnConnect.isVisible = false

                        if (needUpdate(item)) {
                            binding.tvDeviceFirmware.text = getString(R.string.user_firmware_tips_scheme, mViewModel.upgradeData?.versionName)
                            binding.tvDeviceFirmware.setTextColor(Color.parseColor("#E54B40"))
                            binding.tvDeviceFirmware.isVisible = true
                        }

                        renderDeviceControl(holder, binding, item, item.status)
                    }

                    2 -> {
                        // Status 2 stops the animation and shows the battery icon, text and color
                        // from the item. The connect button comes back only as the update entry
                        // when needUpdate is true.
                        binding.imgDevice.setImageResource(R.drawable.user_icon_device_connected)
                        val conn = BleDeviceManager
                        // The connected row shows the manager's current MAC, not item.address.
                        if (!TextUtils.isEmpty(conn.macAddress)) {
                            binding.tvDeviceFirmware.text = getString(R.string.user_firmware_scheme, conn.macAddress)
                            binding.tvDeviceFirmware.isVisible = true
                        }

                        binding.llOp.isVisible = false

                        binding.pagConnecting.stop()
                        binding.pagConnecting.isVisible = false

                        binding.ivPower.isVisible = true
                        binding.tvPower.isVisible = true
                        binding.ivPower.setImageResource(item.batteryIcon)
                        binding.tvPower.text = item.battery
                        binding.tvPower.setTextColor(item.batteryColor)

                        binding.btnConnect.isVisible = false
                        if (needUpdate(item)) {
                            binding.btnConnect.isVisible = true
                            binding.btnConnect.text = "设备更新"
                        }

                        renderDeviceControl(holder, binding, item, item.status)
                    }
                }

                // The click reads item.status at tap time; status 1 has no branch, and status 2
                // does nothing while upgradeData is null.
                binding.btnConnect.clickThrottle {
                    when (item.status) {
                        0 -> {
                            // After permission is granted, a tap on a row other than
                            // deviceStatusCode first stops the current connection and resets its
                            // status to 0. The tapped row is then marked 1 and stored in
                            // connectionInfo, which is the status 1 that onDestroy checks, before
                            // startConnectByMac is called.
                            requestBlePermissions(self, true,
                                onAllGranted = {
                                    Log.i("userDevice", "connect new：from ${mViewModel.deviceStatusCode} to ${holder.layoutPosition}")
                                    if (holder.layoutPosition != mViewModel.deviceStatusCode) {
                                        BleDeviceManager.stopConnectDevice(this@DeviceActivity)
                                        updateStatus(mViewModel, 0)
                                    }
                                    updateItemStatus(holder.layoutPosition, 1)
                                    mViewModel.updateConnectionInfo(holder.layoutPosition, item.address, 1)
                                    Log.i("userDevice", "connect new：set ${item.address} to ${mViewModel.connectionInfo.address}")
                                    BleDeviceManager.startConnectByMac(self, item.address, item.name)
                                }
                            )
                        }

                        2 -> {
                            // Opens the OTA screen with the offered package. The button is visible
                            // here only when needUpdate found the offer ahead of the installed
                            // version.
                            mViewModel.upgradeData?.let {
                                OtaActivity.start(self, it)
                            }
                        }
                    }
                }
            }
        }
        return adapter
    }

    private fun needUpdate(device: DeviceData): Boolean {
        // isSupportedDevice() names the bands the update skips (HW807/Yuezhi, the first generation).
        if (device.isSupportedDevice()) {
            return false
        }

        // The offered name is null until ble_action_ota_info fills upgradeData. needUpdate is true
        // only when compareDeviceNames(offered, installed) is positive.
        val deviceUpgrade = mViewModel.upgradeData?.versionName
        return compareDeviceNames(deviceUpgrade, device.version) > 0
    }

    companion object {

        /**
         * Opens the screen with an empty extras bundle through startWithExtras.
         */
        public fun start(context: Context) {
            val bundle = Bundle()
            startWithExtras(context, bundle)
        }

        private fun startWithExtras(context: Context, bundle: Bundle) {
            val intent = Intent(context, DeviceActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Fills one row's control block. Quiet-hour and factory-reset entries appear only at status 2
     * and when the firmware passes its gate, while unbind is always shown. Every click listener
     * captures this row's binding and device, and each bind replaces them.
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun renderDeviceControl(holder: BaseViewHolder, binding: UserRecyclerItemDeviceBinding, device: DeviceData, status: Int) {
        // Firmware gate: versions starting with V in any case never qualify, G versions must reach
        // the threshold, and anything else qualifies, including a null version. Example: "G2.9.0"
        // passes the G2.8.6 check for quiet hours but fails the G2.9.2 check for factory reset,
        // and "v1.0" fails both.
        val showNotDisturb = device.version?.startsWith("V", true) != true && (
                device.version?.startsWith("G", true) != true || compareDeviceNames(device.version, "G2.8.6") >= 0
                )
        val showFactoryReset = device.version?.startsWith("V", true) != true && (
                device.version?.startsWith("G", true) != true || compareDeviceNames(device.version, "G2.9.2") >= 0
                )
        binding.llControl.isVisible = true
        if (showNotDisturb && status == 2) {
            binding.llNotDisturb.isVisible = true
            binding.llInstructionBook.isVisible = true
            binding.tvStartTime.isVisible = true
            // The old listener is removed before setChecked, so restoring a recycled row from
            // storage does not send a setDoNotDisturbTime command.
            binding.swBandNotDisturb.setOnCheckedChangeListener(null)
            // Defaults when nothing is stored are enabled, start 23:00 and end 06:00. h1/m1 hold
            // the start and h2/m2 hold the end.
            binding.swBandNotDisturb.setChecked(KvStore.getInstance().getBoolean(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_enable"), true))
            // A user toggle sends the stored start and end times with the new flag, and the flag
            // is stored only if the reply succeeds. The time rows follow the switch at once.
            binding.swBandNotDisturb.setOnCheckedChangeListener { _, isChecked ->
                TrackUtil.trackEventMap(
                    "c_modifyDevice_550",
                    mapOf("modify_type" to "定时关闭腕带灯")
                )
                //设定勿扰时间
                val nowH1: Int = KvStore.getInstance().getInt(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_h1"), 23)
                val nowM1: Int = KvStore.getInstance().getInt(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_m1"), 0)
                val nowH2: Int = KvStore.getInstance().getInt(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_h2"), 6)
                val nowM2: Int = KvStore.getInstance().getInt(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_m2"), 0)
                BleSensorCaller.getInstance().sendCommand(
                    "setDoNotDisturbTime",
                    arrayOf(isChecked, nowH1, nowM1, nowH2, nowM2)
                ) { r ->
                    if (r.isSuccess) {
                        KvStore.getInstance().putBoolean(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_enable"), isChecked)
                    } else {
                        showToast("勿扰模式设置失败")
                    }
                }
                binding.llStartTime.isVisible = isChecked
                binding.llEndTime.isVisible = isChecked
            }
            val h1: Int = KvStore.getInstance().getInt(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_h1"), 23)
            val m1: Int = KvStore.getInstance().getInt(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_m1"), 0)
            val h2: Int = KvStore.getInstance().getInt(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_h2"), 6)
            val m2: Int = KvStore.getInstance().getInt(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_m2"), 0)
            // Both labels format the stored hour, then the minute, through
            // user_not_disturb_scheme.
            binding.tvStartTime.text = getString(R.string.user_not_disturb_scheme, h1, m1)
            binding.tvEndTime.text = getString(R.string.user_not_disturb_scheme, h2, m2)
            val enable: Boolean = KvStore.getInstance().getBoolean(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_enable"), true)
            binding.swBandNotDisturb.setChecked(enable)
            binding.llStartTime.isVisible = enable
            binding.llEndTime.isVisible = enable

            //勿扰模式 开始时间
            binding.llStartTime.clickThrottle {
                // The picker opens at the stored start time. The chosen time is sent with the
                // stored flag and end time, so the command always carries all five values. Storage
                // and the label change only after a successful reply, and a failure leaves both
                // and shows a toast.
                val t = getString(R.string.user_not_disturb_start_time)
                val nowDate = Calendar.getInstance()
                val nowH1: Int = KvStore.getInstance()
                    .getInt(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_h1"), 23)
                val nowM1: Int = KvStore.getInstance()
                    .getInt(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_m1"), 0)
                nowDate.set(Calendar.HOUR_OF_DAY, nowH1)
                nowDate.set(Calendar.MINUTE, nowM1)
                showTimePicker(t, nowDate) { timeInfo, _ ->
                    TrackUtil.trackEventMap(
                        "c_modifyDevice_550",
                        mapOf("modify_type" to "开始时间")
                    )
                    val nowEnable: Boolean =
                        KvStore.getInstance().getBoolean(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_enable"), true)
                    val mCalendar = Calendar.getInstance()
                    mCalendar.time = timeInfo
                    val h1 = mCalendar.get(Calendar.HOUR_OF_DAY)
                    val m1 = mCalendar.get(Calendar.MINUTE)

                    val nowH2 = KvStore.getInstance().getInt(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_h2"), 6)
                    val nowM2 = KvStore.getInstance().getInt(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_m2"), 0)
                    // Example with the defaults: picking 22:30 sends arrayOf(true, 22, 30, 6, 0),
                    // and on success h1=22 and m1=30 are stored and shown.
                    BleSensorCaller.getInstance()
                        .sendCommand("setDoNotDisturbTime", arrayOf(nowEnable, h1, m1, nowH2, nowM2)) { r ->
                            if (r.isSuccess) {
                                KvStore.getInstance().putInt(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_h1"), h1)
                                KvStore.getInstance().putInt(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_m1"), m1)
                                binding.tvStartTime.text = getString(R.string.user_not_disturb_scheme, h1, m1)
                            } else {
                                showToast("勿扰模式设置失败")
                            }
                        }
                }
            }
            //勿扰模式 结束时间
            binding.llEndTime.clickThrottle {
                // Mirrors the start-time flow: the picker opens at the stored end time, and the
                // stored flag and start time fill the other three command values.
                val title1 = getString(R.string.user_not_disturb_end_time)
                val nowDate = Calendar.getInstance()
                val nowH2: Int = KvStore.getInstance()
                    .getInt(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_h2"), 6)
                val nowM2: Int = KvStore.getInstance()
                    .getInt(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_m2"), 0)
                nowDate.set(Calendar.HOUR_OF_DAY, nowH2)
                nowDate.set(Calendar.MINUTE, nowM2)
                showTimePicker(title1, nowDate) { timeInfo, _ ->
                    TrackUtil.trackEventMap(
                        "c_modifyDevice_550",
                        mapOf("modify_type" to "结束时间")
                    )
                    val nowEnable: Boolean =
                        KvStore.getInstance().getBoolean(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_enable"), true)
                    val nowH1 = KvStore.getInstance().getInt(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_h1"), 23)
                    val nowM1: Int = KvStore.getInstance()
                        .getInt(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_m1"), 0)
                    val mCalendar = Calendar.getInstance()
                    mCalendar.time = timeInfo
                    val h2 = mCalendar.get(Calendar.HOUR_OF_DAY)
                    val m2 = mCalendar.get(Calendar.MINUTE)

                    BleSensorCaller.getInstance()
                        .sendCommand("setDoNotDisturbTime", arrayOf(nowEnable, nowH1, nowM1, h2, m2)) { r ->
                            if (r.isSuccess) {
                                KvStore.getInstance().putInt(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_h2"), h2)
                                KvStore.getInstance().putInt(NotDisturbKeys.combineKeys(device.name, "not_disturb_time_m2"), m2)
                                binding.tvEndTime.text = getString(R.string.user_not_disturb_scheme, h2, m2)
                            } else {
                                showToast("勿扰模式设置失败")
                            }
                        }
                }
            }
            //查看腕带使用说明书
            binding.llInstructionBook.clickThrottle {
                // Opens the band manual in the hybrid web screen at the address from UrlConfig.
                Router.build("/hybrid/web")
                    .withString("url", UrlConfig.instructionBookUrl())
                    .navigation()
            }
        } else {
            // Hidden in every other case, so a row recycled from a connected device does not keep
            // these entries.
            binding.llNotDisturb.isVisible = false
            binding.llInstructionBook.isVisible = false
            binding.tvStartTime.isVisible = false
        }


        // Factory reset uses the G2.9.2 threshold and also needs status 2.
        if (showFactoryReset && status == 2) {
            binding.llFactoryDataReset.isVisible = true
            binding.vDivider1.isVisible = true
            binding.llFactoryDataReset.clickThrottle {
                // The reset request is sent from onDialogCancelled, and the view model then
                // reports progress through factoryResetStatus.
                ViaDialogWithTrack.show {
                    fragmentManager = supportFragmentManager
                    cancelable = false
                    content = "此操作将永久删除手环上的所有数据和自定义设置"
                    title = "确定继续恢复出厂设置吗?"
                    positiveText = "确定"
                    negativeText = "取消"
                    listener = object : ViaDialogListener {
                        override fun onDialogOpened(dialog: ViaDialog) {
                            dialog.dismiss()
                        }

                        override fun onDialogClosed(dialog: ViaDialog) {
                            dialog.dismiss()
                        }

                        override fun onDialogCancelled(dialog: ViaDialog) {
                            dialog.dismiss()
                            //恢复出厂
                            mViewModel.factoryReset()
                        }
                    }
                }
            }
        } else {
            binding.llFactoryDataReset.isVisible = false
            binding.vDivider1.isVisible = false
        }

        // Unbind is offered whatever the status.
        binding.llUnbind.isVisible = true
        binding.vDivider2.isVisible = true
        binding.llUnbind.clickThrottle {
            ViaDialogWithTrack.show {
                fragmentManager = supportFragmentManager
                cancelable = false
                content = "解绑后,您将无法再通过该设备获取相关数据，请确保您真的想要解绑此设备"
                title = "您正在尝试解绑以下设备\n${device.name}"
                contentGravity = Gravity.CENTER
                positiveText = "确定解绑"
                negativeText = "取消"
                listener = object : ViaDialogListener {
                    override fun onDialogOpened(dialog: ViaDialog) {
                        dialog.dismiss()
                    }

                    override fun onDialogClosed(dialog: ViaDialog) {
                        dialog.dismiss()
                    }

                    override fun onDialogCancelled(dialog: ViaDialog) {
                        // holder.layoutPosition is read when the callback runs, so the view model
                        // gets the row's position at that moment; deleteSuccess later drives the
                        // removal from the adapter.
                        dialog.dismiss()
                        //解绑设备
                        mViewModel.unbindDevice(
                            this@DeviceActivity,
                            holder.layoutPosition,
                            device
                        )
                    }
                }
            }
        }
    }

    /**
     * Dismissing first means a repeated status 1 leaves only one reset dialog on screen.
     */
    private fun showResetLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = FactoryResetLoadingDialog()
        loadingDialog?.showDialog(supportFragmentManager)
    }

    private fun hideResetLoadingDialog() {
        loadingDialog?.dismiss()
    }

    //显示时间选择器
    private fun showTimePicker(t: String, nowDate: Calendar?, onTimeSelectListener: OnTimeSelectListener) {
        // The picker range runs from 00:00:00 to 23:59:00 today, so any time of day can be chosen;
        // callers read only the hour and minute of the result.
        val startDate: Calendar = Calendar.getInstance()
        startDate.set(Calendar.HOUR_OF_DAY, 0)
        startDate.set(Calendar.MINUTE, 0)
        startDate.set(Calendar.SECOND, 0)
        val endDate: Calendar = Calendar.getInstance()
        endDate.set(Calendar.HOUR_OF_DAY, 23)
        endDate.set(Calendar.MINUTE, 59)
        endDate.set(Calendar.SECOND, 0)

        val txtColorConfirm: Int = ContextCompat.getColor(this, R.color.pickerview_text_color_confirm)
        val txtColorCancel: Int = ContextCompat.getColor(this, R.color.pickerview_text_color_cancel)
        val txtColorText: Int = ContextCompat.getColor(this, R.color.pickerview_text_color_title)

        val optionsPickerBuilder = OptionsPickerBuilder(this as Context?, onTimeSelectListener)
        optionsPickerBuilder
            .setCancelableOutside(true)
            .setCheckedItems(booleanArrayOf(false, false, false, true, true, false)) //隐藏年月日选项
            .setRangeDate(startDate, endDate)
            .setDate(nowDate)
            .setSubmitColor(txtColorConfirm)
            .setCancelColor(txtColorCancel)
            .setTitleColor(txtColorText)
            .setTitleText(t)
            .build().showPicker(true)
    }

    fun showToast(s: String) {
        // Built on the application context with the left-icon layout; the quiet-hour failure paths
        // use it from the BLE reply callbacks.
        ToastUtil.makeLayoutToast(AppContext.getApplication(), R.layout.via_layout_left_icon, s, Toast.LENGTH_SHORT).show()
    }


    //第一设备自动连接
    private fun tryConnectFirstDevice(device: DeviceData) {
        // Acts only on the first list item, only while it is at status 1 and the screen is not
        // finishing. A connect attempt already in progress is stopped before startConnectByMac
        // runs again for this device, and a permission denial resets the status to 0 instead.
        if (device.status == 1 && !self.isFinishing) {
            XLogger.logWarn("userDevice", "try connect first, scan……")
            val conn = BleDeviceManager
            if (conn.status == BleStatus.CONNECTING) {
                XLogger.logWarn("userDevice", "connecting when init, stop it")
                conn.stopConnectDevice(application)
            }
            requestBlePermissions(self, onAllGranted = {
                XLogger.logWarn("userDevice", "startConnectDevice: ${device.address}")
                BleDeviceManager.startConnectByMac(self, device.address, device.name)
            }, onDenied = {
                XLogger.logWarn("userDevice", "onDenied: ${device.address}")
                //由于权限导致无法自动连接，则更新状态
                updateStatus(mViewModel, 0)
            })
        }
    }


    override fun addObserver() {
        super.addObserver()
        mViewModel.deviceList.observe(this) {
            // A null or empty list disables the return button and ends the refresh. setNewData is
            // not called, so the adapter keeps whatever it showed before.
            if (it.isNullOrEmpty()) {
                mBinding?.btnReturn?.isEnabled = false
                emptyBinding.refreshLayout.finishRefresh()
                noNetworkBinding.emptyRefresh.finishRefresh()
                return@observe
            }
            // A non-empty list replaces the adapter data with a mutable copy, enables return, ends
            // both refresh animations and then tries to auto-connect the first device.
            mBinding?.btnReturn?.isEnabled = true
            deviceAdapter.setNewData(it.toMutableList())
            emptyBinding.refreshLayout.finishRefresh()
            noNetworkBinding.emptyRefresh.finishRefresh()

            tryConnectFirstDevice(it[0])
        }
        mViewModel.deleteSuccess.observe(this) {
            // Removes the row named by the event and disables return once no rows remain.
            deviceAdapter.removeDevice(it)
            if (deviceAdapter.data.size <= 0) {
                mBinding?.btnReturn?.isEnabled = false
            }
        }

        // The event's MAC keys each status update and is null when the event carries no device.
        // Fail and disconnect also close the reset progress dialog.
        LiveEventBus.get("ble_connect", BleActionData::class.java).observe(this) {
            val device = it.device
            val mac = device?.address
            when (it.action) {
                "ble_action_connect_fail" -> {
                    XLogger.logWarn("userDevice", "connect fail: $mac")
                    updateStatus(mViewModel, 0, mac)
                    ToastUtil.makeLayoutToast(AppContext.getContext(), R.layout.via_layout_left_icon, "连接失败", Toast.LENGTH_SHORT)
                        .show()
                    hideResetLoadingDialog()
                }
                "ble_action_connecting" -> {
                    LogUtil.log("userDevice", "connecting: $mac")
                    updateStatus(mViewModel, 1, mac)
                }
                "ble_action_connected" -> {
                    XLogger.logWarn("userDevice", "connect succeed: $mac")
                    updateStatus(mViewModel, 2, mac)
                }
                "ble_action_disconnect" -> {
                    XLogger.logWarn("userDevice", "disconnected: $mac")
                    updateStatus(mViewModel, 0, mac)
                    hideResetLoadingDialog()
                }
                "ble_action_firmware" -> {
                    XLogger.logWarn("userDevice", "BLE_ACTION_FIRMWARE firmware = ${it.data}")
                    // A null payload is passed on as an empty string.
                    showFirmware(it.data ?: "")
                }
                "ble_action_ota_info" -> {
                    // Storing the offer and redrawing every row makes needUpdate check each device
                    // against the new version.
                    mViewModel.upgradeData = BleDeviceManager.getOtaIfNeeded()
                    deviceAdapter.notifyDataSetChanged()
                }
                "ble_action_battery_level" -> {
                    XLogger.logWarn("userDevice", "BLE_ACTION_BATTERY_LEVEL power == ${it.data}")
                    // A payload that is not an integer is passed on as null.
                    setBattery(it.data?.toIntOrNull())
                }
            }

        }

        LiveEventBus.get("ble_device", BleDeviceInfo::class.java)
            .observe(this) { bleEvent: BleDeviceInfo ->
                when (bleEvent.status) {
                    "ble_device_not_disturb" -> {
                        // deviceStatusCode is used as an adapter position here. A negative or
                        // out-of-range value skips the redraw; otherwise that row rebinds and
                        // rereads its quiet-hour values from storage.
                        val statusCode = mViewModel.deviceStatusCode
                        if (statusCode >= 0 && deviceAdapter.data.size > statusCode) {
                            deviceAdapter.notifyItemChanged(statusCode)
                        }
                    }
                }
            }

        // Reset progress codes: 1 shows the loading dialog, 2 hides it and shows a failure tip, 3
        // hides it, 4 shows the success dialog, and any other value is ignored.
        mViewModel.factoryResetStatus.observe(this) { resetStatus ->
            when (resetStatus) {
                1 -> showResetLoadingDialog()
                3 -> hideResetLoadingDialog()
                4 -> {
                    showResetSuccessDialog(supportFragmentManager)
                }

                2 -> {
                    hideResetLoadingDialog()
                    TipsToast.show("恢复出厂设置失败")
                }
            }
        }

        mViewModel.unbindSuccess.observe(this) { isSuccess ->
            if (isSuccess) {
                ToastUtil.makeText(AppContext.getApplication(), "设备解绑成功").show()
            }
        }


    }

    override fun onPause() {
        // PageManger begin and end calls bracket super in the lifecycle methods, so each traced
        // span covers the base class's work; LaunchManager marks the lifecycle point itself.
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(
            this@DeviceActivity,
            "page_onResume",
            false
        )
    }

    override fun onStart() {
        LaunchManager.onTracePage(this@DeviceActivity, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this@DeviceActivity, "page_onReStart", true)
        super.onRestart()
    }

    override fun onStop() {
        LaunchManager.onTracePage(this@DeviceActivity, "page_onStop", true)
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this@DeviceActivity, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun statusBarDarkFont(): Boolean = true

    /**
     * Returned to the base class as this page's tracking id and page name.
     */
    override fun trackEventVId(): String = "v_device_189"

    override fun trackEventVPage(): String = "device"
}

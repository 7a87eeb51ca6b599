/*
 * Runs the band firmware-upgrade screen. The install button opens a confirm dialog, and
 * OtaDialogListener checks battery and connection and then calls mViewModel.ota(). From then on
 * the view model drives the screen through two LiveData streams: status sets the layout and
 * progress fills the bar. BLE connect events arriving on LiveEventBus are passed on to the view
 * model so it can change status. isUpdating reads the current status and is checked by both back
 * paths. The companion start() is the entry point, and it hands the UpgradeData to the screen as
 * an intent extra.
 */
package com.melranor.user.device.ui

import app.analytics.TrackUtil
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import com.efs.sdk.launch.LaunchManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.extension.onClick
import com.melranor.base.util.AppContext
import com.melranor.base.widgets.TitleBarListener
import com.melranor.bledevice.BleActionData
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.model.UpgradeData
import com.melranor.bledevice.model.resetReminder
import com.melranor.user.R
import com.melranor.user.databinding.UserActivityOtaBinding
import com.melranor.user.device.viewmodel.OTAStatus
import com.melranor.user.device.viewmodel.OtaViewModel
import com.melranor.viaui.dialog.ViaImageDialog
import org.libpag.PAGFile
import toast.ToastUtil

/**
 * Firmware-upgrade screen for the band. The whole UI is redrawn from mViewModel.otaStatusLiveData, and
 * leaving the screen is blocked while a download or upgrade is running.
 */
@StabilityInferred(parameters = 0)
class OtaActivity : BaseMvvmActivity<UserActivityOtaBinding, OtaViewModel>() {

    override fun getViewBinding(): UserActivityOtaBinding =
        UserActivityOtaBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()

        // The animation is loaded from assets once, here; the status handlers below only play,
        // stop, show or hide it. In libpag a repeat count of 0 loops without end, so it keeps
        // running through DOWNLOAD and UPGRADE until a later status calls stop().
        mBinding?.pagOta?.let {
            val pagFile = PAGFile.Load(assets, "pag/ota_updating.pag")
            it.composition = pagFile
            it.setRepeatCount(0)
        }

        // Reports opening the details page; the same event id is sent again with other
        // update_state values when the status turns READY, DOWNLOAD or UPGRADE_SUCCESS, and when
        // the battery-low dialog is shown.
        TrackUtil.trackEventMap("v_updateDevice_549", mapOf("update_state" to "更新详情页"))
    }

    override fun setListener() {
        super.setListener()

        // Title-bar back follows the same rule as onBackPressed: while isUpdating() is true it
        // shows the blocking dialog instead of finishing.
        mBinding?.titleBar?.setListener(object : TitleBarListener {
            override fun onBackClick() {
                if (isUpdating()) {
                    showBlockDialog()
                } else {
                    finish()
                }

            }
        })

        // Only the READY, DOWNLOAD_FAILED and UPGRADE_FAILED handlers enable this button, so once
        // a status has arrived the confirm dialog can be opened only from those states.
        mBinding?.btnOta?.onClick {
            showOtaDialog()
        }
    }

    /**
     * The early return skips super.onBackPressed(), so the activity stays open behind the blocking
     * dialog for as long as isUpdating() is true.
     */
    override fun onBackPressed() {
        if (isUpdating()) {
            showBlockDialog()
            return
        }
        super.onBackPressed()
    }

    override fun addObserver() {
        super.addObserver()

        // Observed with this activity as lifecycle owner; a failed connect and a disconnect both
        // go to onBleDisconnect, and any other action string is ignored.
        LiveEventBus.get("ble_connect", BleActionData::class.java).observe(this) {
            when (it.action) {
                "ble_action_connected" -> mViewModel.onBleConnect()
                "ble_action_connect_fail" -> mViewModel.onBleDisconnect()
                "ble_action_disconnect" -> mViewModel.onBleDisconnect()
            }
        }

        // Each progress value is applied to pbOta immediately, whatever the status; the bar is
        // visible only in the DOWNLOAD and UPGRADE layouts.
        mViewModel.progressLiveData.observe(this) {
            mBinding?.pbOta?.setProgressImmediately(it)
        }

        // Each branch sets the title texts, content, animation, image, progress bar and button
        // together. DOWNLOAD, UPGRADE and both failure branches only toggle the visibility of the
        // two content texts, so they keep the version name and update log written by an earlier
        // UNREADY or READY branch. Any other status falls to the empty else and leaves the screen
        // as it was.
        mViewModel.otaStatusLiveData.observe(this) {
            when (it) {
                // Update info is shown but the install button is disabled, so the confirm dialog
                // cannot be opened in this state.
                OTAStatus.UNREADY -> {
                    mBinding?.tvTitlePrimary?.text = getString(R.string.user_ota_not_ready)
                    mBinding?.tvTitleSecondary?.text = getString(R.string.user_ota_not_ready_tips)

                    mBinding?.llContent?.visibility = View.VISIBLE
                    mBinding?.tvContentPrimary?.let { view ->
                        view.text = getString(
                            R.string.user_ota_update_log_scheme,
                            mViewModel.upgradeData.versionName
                        )
                        view.visibility = View.VISIBLE
                    }
                    mBinding?.tvContentSecondary?.let { view ->
                        view.text = mViewModel.upgradeData.updateLog
                        view.visibility = View.VISIBLE
                    }

                    mBinding?.pagOta?.stop()
                    mBinding?.pagOta?.visibility = View.GONE
                    mBinding?.ivOta?.let { view ->
                        view.setImageResource(R.drawable.ota_band_update)
                        view.visibility = View.VISIBLE
                    }
                    mBinding?.pbOta?.visibility = View.GONE

                    mBinding?.btnOta?.isEnabled = false
                    mBinding?.btnOta?.text = getString(R.string.user_ota_install)
                    mBinding?.btnOta?.visibility = View.VISIBLE
                }
                // Same layout as UNREADY, except the subtitle shows mViewModel.firmWare through
                // the version string and the install button is enabled.
                OTAStatus.READY -> {
                    TrackUtil.trackEventMap("v_updateDevice_549", mapOf("update_state" to "有更新版本"))

                    mBinding?.tvTitlePrimary?.text = getString(R.string.user_ota_ready)
                    mBinding?.tvTitleSecondary?.text =
                        getString(R.string.user_ota_version_scheme, mViewModel.firmWare)

                    mBinding?.llContent?.visibility = View.VISIBLE
                    mBinding?.tvContentPrimary?.let { view ->
                        view.text = getString(
                            R.string.user_ota_update_log_scheme,
                            mViewModel.upgradeData.versionName
                        )
                        view.visibility = View.VISIBLE
                    }
                    mBinding?.tvContentSecondary?.let { view ->
                        view.text = mViewModel.upgradeData.updateLog
                        view.visibility = View.VISIBLE
                    }

                    mBinding?.pagOta?.stop()
                    mBinding?.pagOta?.visibility = View.GONE
                    mBinding?.ivOta?.let { view ->
                        view.setImageResource(R.drawable.ota_band_update)
                        view.visibility = View.VISIBLE
                    }
                    mBinding?.pbOta?.visibility = View.GONE

                    mBinding?.btnOta?.isEnabled = true
                    mBinding?.btnOta?.text = getString(R.string.user_ota_install)
                    mBinding?.btnOta?.visibility = View.VISIBLE
                }
                // Both phases share one layout; the analytics event fires only on DOWNLOAD, so a
                // run that moves on to UPGRADE is counted once.
                OTAStatus.DOWNLOAD, OTAStatus.UPGRADE -> {
                    if (it == OTAStatus.DOWNLOAD) {
                        TrackUtil.trackEventMap("v_updateDevice_549", mapOf("update_state" to "更新中"))
                    }

                    mBinding?.tvTitlePrimary?.text = getString(R.string.user_ota_upgrade)
                    mBinding?.tvTitleSecondary?.text = getString(R.string.user_ota_tips)

                    mBinding?.llContent?.visibility = View.VISIBLE
                    mBinding?.tvContentPrimary?.visibility = View.VISIBLE
                    mBinding?.tvContentSecondary?.visibility = View.VISIBLE

                    // Starts the looping animation loaded in initView and swaps it in for the
                    // static image.
                    mBinding?.pagOta?.play()
                    mBinding?.pagOta?.visibility = View.VISIBLE

                    mBinding?.ivOta?.visibility = View.GONE
                    mBinding?.pbOta?.visibility = View.VISIBLE

                    // The disabled button shows the installing label, so another start cannot be
                    // tapped while isUpdating() is true.
                    mBinding?.btnOta?.isEnabled = false
                    mBinding?.btnOta?.text = getString(R.string.user_ota_installing)
                    mBinding?.btnOta?.visibility = View.VISIBLE
                }
                // Returns to the READY layout with the button enabled so the user can retry, and
                // shows a short failure toast built on the application context.
                OTAStatus.DOWNLOAD_FAILED -> {

                    mBinding?.tvTitlePrimary?.text = getString(R.string.user_ota_ready)
                    mBinding?.tvTitleSecondary?.text =
                        getString(R.string.user_ota_version_scheme, mViewModel.firmWare)

                    mBinding?.llContent?.visibility = View.VISIBLE
                    mBinding?.tvContentPrimary?.visibility = View.VISIBLE
                    mBinding?.tvContentSecondary?.visibility = View.VISIBLE

                    mBinding?.pagOta?.visibility = View.GONE
                    mBinding?.pagOta?.stop()
                    mBinding?.pbOta?.visibility = View.GONE
                    mBinding?.ivOta?.let { view ->
                        view.setImageResource(R.drawable.ota_band_update)
                        view.visibility = View.VISIBLE
                    }

                    mBinding?.btnOta?.isEnabled = true
                    mBinding?.btnOta?.text = getString(R.string.user_ota_install)
                    mBinding?.btnOta?.visibility = View.VISIBLE

                    ToastUtil.makeText(
                        AppContext.get(),
                        R.layout.via_layout_left_icon,
                        getString(R.string.user_ota_down_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                OTAStatus.UPGRADE_FAILED -> {
                    // Calls resetReminder on the value from BleDeviceManager.getOtaIfNeeded(); a
                    // null result skips the call. The rest of this branch matches DOWNLOAD_FAILED
                    // apart from the toast text.
                    BleDeviceManager.getOtaIfNeeded()?.resetReminder()

                    mBinding?.tvTitlePrimary?.text = getString(R.string.user_ota_ready)
                    mBinding?.tvTitleSecondary?.text =
                        getString(R.string.user_ota_version_scheme, mViewModel.firmWare)

                    mBinding?.llContent?.visibility = View.VISIBLE
                    mBinding?.tvContentPrimary?.visibility = View.VISIBLE
                    mBinding?.tvContentSecondary?.visibility = View.VISIBLE

                    mBinding?.pagOta?.visibility = View.GONE
                    mBinding?.pagOta?.stop()
                    mBinding?.ivOta?.let { view ->
                        view.setImageResource(R.drawable.ota_band_update)
                        view.visibility = View.VISIBLE
                    }
                    mBinding?.pbOta?.visibility = View.GONE

                    mBinding?.btnOta?.isEnabled = true
                    mBinding?.btnOta?.text = getString(R.string.user_ota_install)
                    mBinding?.btnOta?.visibility = View.VISIBLE

                    ToastUtil.makeText(
                        AppContext.get(),
                        R.layout.via_layout_left_icon,
                        getString(R.string.user_ota_upgrade_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Final layout: no update log, the normal band image instead of the update one,
                // and the install button hidden, so this screen offers no way to start another
                // upgrade.
                OTAStatus.UPGRADE_SUCCESS -> {
                    TrackUtil.trackEventMap("v_updateDevice_549", mapOf("update_state" to "无可更新版本"))

                    mBinding?.tvTitlePrimary?.text = getString(R.string.user_ota_success)
                    mBinding?.tvTitleSecondary?.text =
                        getString(R.string.user_ota_version_scheme, mViewModel.firmWare)

                    mBinding?.llContent?.visibility = View.GONE
                    mBinding?.tvContentPrimary?.visibility = View.GONE
                    mBinding?.tvContentSecondary?.visibility = View.GONE

                    mBinding?.pagOta?.stop()
                    mBinding?.pagOta?.visibility = View.GONE
                    mBinding?.ivOta?.let { view ->
                        view.setImageResource(R.drawable.ota_band_normal)
                        view.visibility = View.VISIBLE
                    }
                    mBinding?.pbOta?.visibility = View.GONE

                    mBinding?.btnOta?.visibility = View.GONE

                    ToastUtil.makeText(
                        AppContext.get(),
                        R.layout.via_layout_left_success_icon,
                        getString(R.string.user_ota_upgrade_success),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                else -> {}
            }
        }
    }

    /**
     * Internal so that OtaDialogListener can open it after its battery check. It is built with
     * cancelable = false, and its listener dismisses it on every callback.
     */
    internal fun showBatteryLowDialog() {
        TrackUtil.trackEventMap("v_updateDevice_549", mapOf("update_state" to "电量低无法升级"))

        ViaImageDialog.show {
            fragmentManager = supportFragmentManager
            cancelable = false
            imageRes = R.drawable.ota_battery_low
            topRounded = true
            title = "电量过低无法升级"
            content = "请给智能腕带充电\n升级固件需要电量不低于20%"
            gravity = Gravity.CENTER
            positiveText = "确定"
            listener = BatteryLowDialogListener()
        }
    }

    /**
     * Shown from both back paths while isUpdating() is true; BlockDialogListener only dismisses
     * it, so the screen stays open.
     */
    private fun showBlockDialog() {

        ViaImageDialog.show {
            fragmentManager = supportFragmentManager
            cancelable = false
            imageRes = R.drawable.ota_block_upgrade
            topRounded = true
            title = "请耐心等待"
            content = "当前处于更新状态，无法退出"
            gravity = Gravity.CENTER
            positiveText = "我知道了"
            listener = BlockDialogListener()
        }
    }

    /**
     * Passes this activity to OtaDialogListener, which needs it on confirm to open the battery-low
     * dialog, set the keep-screen-on flag and call mViewModel.ota().
     */
    private fun showOtaDialog() {
        ViaImageDialog.show {
            fragmentManager = supportFragmentManager
            cancelable = false
            imageRes = R.drawable.ota_hardware_upgrade
            topRounded = true
            title = "硬件更新"
            content = "更新过程将耗时约5分钟\n请尽可能将设备靠近手机"
            gravity = Gravity.CENTER
            positiveText = "开始更新"
            negativeText = "取消"
            listener = OtaDialogListener(this@OtaActivity)
        }
    }

    /**
     * Before any status has been posted the value is null, so this returns false and both back
     * paths finish normally; only DOWNLOAD and UPGRADE count, while the failure and success states
     * do not.
     */
    fun isUpdating(): Boolean {
        return mViewModel.otaStatusLiveData.value == OTAStatus.DOWNLOAD
                || mViewModel.otaStatusLiveData.value == OTAStatus.UPGRADE
    }

    /**
     * The tracing calls bracket super.onCreate with a begin before it and an end after it, so the
     * traced span covers the base class's work; the same pattern wraps onPause, onResume and
     * onStart below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

    override fun statusBarDarkFont(): Boolean = true

    companion object {

        /**
         * Packs upgradeData as a Serializable extra under the key "upgrade_data"; anything that
         * reads the screen's extras must use that key and type.
         */
        fun start(context: Context, upgradeData: UpgradeData) {
            val bundle = Bundle()
            bundle.putSerializable("upgrade_data", upgradeData)
            startWithBundle(context, bundle)
        }

        /**
         * Adds no intent flags, so it relies on context being able to start an activity directly,
         * as an Activity can.
         */
        private fun startWithBundle(context: Context, bundle: Bundle) {
            val intent = Intent(context, OtaActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}

/*
 * Runs a heart-rate measurement dialog that switches the BLE device manager into a measuring scene
 * while it exists and back to the daily scene when it is destroyed. Readings arrive as
 * "ble_connect" events on LiveEventBus. The dialog passes each reading to the view model and asks
 * it to schedule status changes. It then reacts to the view model's hrStatus by swapping PAG
 * animations and labels. The flow runs from MEASURING through TRANSITION to SUCCESS, and
 * DISCONNECTED or wear warnings close the dialog with a toast. The check button uploads the
 * collected data and opens the heart-rate history route.
 */
package com.melranor.home.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.extension.onSafeClick
import com.melranor.base.util.AppContext
import com.melranor.base.util.NumberParser
import com.melranor.bledevice.BleActionData
import com.melranor.bledevice.BleDeviceInfo
import com.melranor.bledevice.BleDeviceManager
import com.melranor.home.R
import com.melranor.home.databinding.HeartRateMeasureDialogBinding
import com.melranor.viaui.dialog.ViaAbstractDialog
import toast.ToastUtil
import log2.XLogger
import router.Router
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.libpag.PAGFile
import org.libpag.PAGView

class HeartRateMeasureDialog : ViaAbstractDialog() {
    override fun layoutId(): Int {
        return R.layout.heart_rate_measure_dialog
    }

    /**
     * Assigned in initView, so it stays null until the view is bound and every access goes through
     * safe calls.
     */
    private var binding: HeartRateMeasureDialogBinding? = null

    /**
     * Fetched in both onCreate and onViewCreated. ViewModelProvider(this) returns the same
     * instance for the same owner, so the second lookup does not reset the view model.
     */
    private var viewModel: HeartRateMeasureVM? = null

    private fun hideLoading() {
        binding?.hrLoading?.visibility = View.GONE
    }

    private fun showLoading(msg: String?) {
        binding?.hrLoading?.visibility = View.VISIBLE
        // The loading overlay holds its own TextView, and msg is written into it each time the
        // overlay is shown.
        binding?.hrLoading?.findViewById<TextView>(R.id.tv_global_center_loading)?.text = msg
    }

    override fun initView(view: View) {
        binding = HeartRateMeasureDialogBinding.bind(view)
        binding?.let {
            binding?.iconClose?.let {
                it.onSafeClick {
                    dismissDialog()
                }
            }
            binding?.btnCheckRate?.let {
                it.onSafeClick {
                    // The overlay is shown before the coroutine starts, so it stays up for the
                    // whole upload.
                    showLoading(getString(R.string.heart_rate_uploading))

                    //本地心率数据马上上传
                    lifecycleScope.launch {
                        withContext(Dispatchers.IO) {
                            try {
                                XLogger.logWarn("HeartRateMeasureDialog", "last upload")
                                viewModel?.cancelTimer()
                                // If viewModel is null, the block returns early, but the dialog is
                                // still dismissed and the history route still opens.
                                viewModel?.upload() ?: return@withContext
                            } catch (e: Exception) {
                                XLogger.logWarn("HeartRateMeasureDialog", "upload $e")
                            }
                        }
                        hideLoading()
                        dismissDialog()
                        Router.route("/flutter/health/heart_rate_history").open(context)
                    }
                }
            }

            // The measuring animation starts as soon as the view is bound. A repeat count of 0
            // makes PAGView loop it until the status observer replaces it.
            binding?.pagHr?.apply {
                setScaleMode(1)
                setComposition(PAGFile.Load(context.assets, "pag/hr_measuring.pag"))
                setRepeatCount(0)
                play()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(HeartRateMeasureVM::class.java)
        // Paired with the switch back to "daily" in onDestroy, so the measuring scene lasts
        // exactly as long as this dialog.
        BleDeviceManager.switchScene("heartMeasure")
    }

    override fun onDestroy() {
        super.onDestroy()
        BleDeviceManager.switchScene("daily")
        // Local samples are saved when the dialog goes away, including when it closes without
        // using the check button.
        viewModel?.save()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(HeartRateMeasureVM::class.java)
        viewModel?.init(arguments)
        // Bound to viewLifecycleOwner, so status updates stop reaching the bindings once the view
        // is destroyed.
        viewModel?.hrStatus?.observe(viewLifecycleOwner, Observer {
            when (it) {
                Status.MEASURING -> {
                    binding?.tvStatus?.text = getString(R.string.heart_rate_measuring)
                    // The value is reset to a placeholder; a number is written only once the
                    // status is SUCCESS.
                    binding?.tvHeartRate?.text = "--"
                    binding?.pagHr?.apply {
                        stop()
                        setScaleMode(1)
                        setComposition(PAGFile.Load(this@HeartRateMeasureDialog.context?.assets, "pag/hr_measuring.pag"))
                        setRepeatCount(0)
                        play()
                    }
                }
                Status.SUCCESS -> {
                    binding?.tvStatus?.text = getString(R.string.heart_rate_current)
                    binding?.pagHr?.apply {
                        stop()
                        setScaleMode(1)
                        setComposition(PAGFile.Load(this@HeartRateMeasureDialog.context?.assets, "pag/hr.pag"))
                        setRepeatCount(0)
                        play()
                    }
                }
                // This composition plays once (repeat count 1), so onAnimationEnd fires and hands
                // control to the view model's success scheduling.
                Status.TRANSITION -> {
                    binding?.pagHr?.apply {
                        stop()
                        setScaleMode(1)
                        setComposition(PAGFile.Load(this@HeartRateMeasureDialog.context?.assets, "pag/hr_transition.pag"))
                        setRepeatCount(1)
                        // once the transition animation has finished, move on to the result state
                        addListener(object : PAGView.PAGViewListener {
                            override fun onAnimationStart(pagView: PAGView) {

                            }

                            override fun onAnimationEnd(pagView: PAGView) {
                                viewModel?.scheduleSuccessStatus()
                            }

                            override fun onAnimationCancel(pagView: PAGView) {

                            }

                            override fun onAnimationRepeat(pagView: PAGView) {

                            }

                            override fun onAnimationUpdate(pagView: PAGView) {

                            }
                        })
                        play()
                    }
                }
                Status.DISCONNECTED -> {
                    // Losing the connection shows an error toast and closes the dialog; the BLE
                    // handlers below only request this status.
                    ToastUtil.makeCustom(
                        AppContext.getContext(),
                        com.melranor.user.R.layout.via_layout_err_toast,
                        getString(R.string.heart_rate_measuring_disconnect),
                        Toast.LENGTH_SHORT
                    ).show()
                    dismissDialog()
                }
                else -> {}
            }
        })
        viewModel?.latestSyncResultDesc?.observe(viewLifecycleOwner, Observer {
            // An empty description hides the view instead of leaving a blank line.
            binding?.tvHeartRateDesc?.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            binding?.tvHeartRateDesc?.text = it
        })
        // Observed with the fragment itself as owner rather than the view lifecycle. Loosened wear
        // or a wear timeout ends the measurement with a toast.
        LiveEventBus.get("ble_device", BleDeviceInfo::class.java)
            .observe(this, Observer { bleDeviceInfo ->
                when (bleDeviceInfo.status) {
                    "ble_device_wear_loosen" -> {
                        ToastUtil.makeCustom(
                            AppContext.getContext(),
                            com.melranor.user.R.layout.via_layout_err_toast,
                            getString(R.string.heart_rate_measure_loosen),
                            Toast.LENGTH_SHORT
                        ).show()
                        dismissDialog()
                    }
                    "ble_device_wear_overtime" -> {
                        ToastUtil.makeCustom(
                            AppContext.getContext(),
                            com.melranor.user.R.layout.via_layout_err_toast,
                            getString(R.string.heart_rate_measure_timeout),
                            Toast.LENGTH_SHORT
                        ).show()
                        dismissDialog()
                    }
                }
            })
        LiveEventBus.get("ble_connect", BleActionData::class.java)
            .observe(this, Observer { bleActionData ->
                when (bleActionData.action) {
                    "ble_action_heart_rate" -> {
                        // For example, a reading "72" while MEASURING schedules the transition and
                        // leaves "--" on screen. The first number is shown only once the status is
                        // SUCCESS, and every reading is still passed to addSampleData.
                        if (viewModel?.hrStatus?.value == Status.MEASURING) {
                            viewModel?.scheduleTransitionStatus()
                        }
                        if (viewModel?.hrStatus?.value == Status.SUCCESS) {
                            binding?.tvStatus?.text = getString(R.string.heart_rate_current)
                            binding?.tvHeartRate?.text = bleActionData.data
                        }
                        // Samples are recorded in every status, parsed from the event's string
                        // data.
                        viewModel?.addSampleData(
                            NumberParser.parseInt(
                                bleActionData.data
                            )
                        )
                    }
                    "ble_action_connect_fail", "ble_action_disconnect" -> {
                        // Connect failure and disconnect both lead to the DISCONNECTED branch of
                        // the status observer, which shows the toast and dismisses.
                        viewModel?.scheduleDisconnectedStatus()
                    }
                }
            })
    }
}

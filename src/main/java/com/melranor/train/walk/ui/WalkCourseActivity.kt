/*
 * Runs a brisk-walk training screen that reacts to a view model and to BLE events from a
 * heart-rate wristband. Lifecycle hooks fill a map of state containers, wire click listeners and
 * attach observers. The view model's LiveData drives state switches, dialogs, the gauge and the
 * timer text, while LiveEventBus delivers connection, battery, heart-rate and recovery events. A
 * main-thread handler holds two timed callbacks: the warm-tip hide and the 20-second recovery
 * timeout. onDestroy unwinds what the other hooks set up: the forever observer, open dialogs,
 * handler callbacks and the BLE scene, which goes back to "daily".
 */
package com.melranor.train.walk.ui

import app.analytics.TrackUtil
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import callback.ToggleListener
import com.efs.sdk.launch.LaunchManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.dialog.ViaDialogWithTrack
import com.melranor.base.extension.onClick
import com.melranor.base.extension.trimOrDefault
import com.melranor.base.util.AppContext
import com.melranor.base.util.KvStore
import com.melranor.bledevice.BleActionData
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleDeviceInfo
import com.melranor.bledevice.BlePowerData
import com.melranor.bledevice.BlePowerLevels
import com.melranor.bledevice.BleStatus
import com.melranor.bledevice.util.BleRecovery
import com.melranor.train.R
import com.melranor.train.databinding.ActivityWalkCourseBinding
import com.melranor.train.test.ui.ConnectHeartRatePatchActivity
import com.melranor.train.view.BluetoothConnectView
import com.melranor.train.walk.viewmodel.WalkCourseViewModel
import com.melranor.train.walk.viewmodel.WalkRecovery
import com.melranor.train.widget.BloodPressureDialog
import com.melranor.viaui.dialog.ViaAbstractDialog
import com.melranor.viaui.dialog.ViaDialog
import com.melranor.viaui.dialog.ViaDialogListener
import home.event.HomeCourseRefreshEvent
import app.ble.heartrate.HeartRateHelper.getMaxHeartRate
import app.ble.heartrate.HeartRateHelper.getMinHeartRate
import log2.XLogger
import org.libpag.PAGFile
import org.libpag.PAGView
import router.Router
import app.session.SessionState
import app.toast.ViaToast

class WalkCourseActivity :
    BaseMvvmActivity<ActivityWalkCourseBinding, WalkCourseViewModel>() {

    /**
     * Each dialog reference is kept so that a repeated show can be skipped while one is on screen,
     * and so that onDestroy can dismiss whatever is still added.
     */
    private var bloodPressureDialog: ViaAbstractDialog? = null
    private var disconnectDialog: ViaAbstractDialog? = null
    private var exceptionDialog: ViaAbstractDialog? = null
    private var notConnectedDialog: ViaAbstractDialog? = null

    private var bluetoothConnectView: BluetoothConnectView? = null

    private var alphaAnimator: ObjectAnimator? = null
    /**
     * Keys are "pause", "going", "lock" and "countdown", filled in initView; showState shows the
     * container whose key matches and hides the rest.
     */
    private val stateViews: MutableMap<String, View?> = mutableMapOf()
    /**
     * Bound to the main looper, so posted runnables touch views on the UI thread;
     * removeCallbacksAndMessages(null) on it clears both the warm-tip hide and the recovery
     * timeout at once.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val hideWarmTipRunnable = Runnable { hideWarmTip() }

    /**
     * Before any battery event arrives, the battery widget is filled from the power level for
     * BleDeviceManager.lastIndex. The gauge is set to zero inside the min/max heart-rate range.
     */
    override fun initData() {
        super.initData()
        mViewModel.startWalk()
        mBinding?.hpHeartRate?.setRange(getMinHeartRate(), getMaxHeartRate())
        mBinding?.hpHeartRate?.setHearRateValue(0)
        val lastIndex = BleDeviceManager.lastIndex
        val powerData = BlePowerLevels.findPowerLevel(lastIndex)
        updateBatteryView(powerData)
        updateConnectionViews()
    }

    private fun openHeartRatePatch() {
        val bundle = Bundle()
        // The byte 2 under "type" and request code 1003 are handed to
        // ConnectHeartRatePatchActivity.launch as they stand.
        bundle.putByte("type", 2)
        ConnectHeartRatePatchActivity.launch(this, bundle, 1003)
    }

    /**
     * Reads the live BLE status. When it is not CONNECTED, the cursor, battery widget and
     * connected group are hidden and the unconnected group is shown. INVISIBLE rather than GONE
     * keeps the layout space, so the screen does not shift as the link drops and returns.
     */
    private fun updateConnectionViews() {
        val isConnect = BleDeviceManager.status == BleStatus.CONNECTED
        mBinding?.hpHeartRate?.setCursorVisible(isConnect)
        mBinding?.includeBattery?.root?.setVisibility(if (isConnect) View.VISIBLE else View.INVISIBLE)
        mBinding?.includeGoing?.groupConnected?.setVisibility(if (isConnect) View.VISIBLE else View.INVISIBLE)
        mBinding?.includeGoing?.groupUnconnected?.setVisibility(if (isConnect) View.INVISIBLE else View.VISIBLE)
    }

    private fun updateBatteryView(data: BlePowerData) {
        mBinding?.includeBattery?.let {
            it.tvBattery?.setText(data.text)
            it.tvBattery?.setTextColor(data.textColor)
            it.ivBattery?.setImageResource(data.icon)
        }
    }

    override fun getViewBinding(): ActivityWalkCourseBinding {
        return ActivityWalkCourseBinding.inflate(layoutInflater)
    }

    /**
     * A new sheet is created on each call and replaces the stored reference. Its ToggleListener
     * closes the disconnect dialog once a connection is reported.
     */
    fun showBluetoothConnect() {
        bluetoothConnectView =
            BluetoothConnectView.newInstance(dialogCallback)
        bluetoothConnectView?.let {
            it.show(self, supportFragmentManager)
        }
    }

    /**
     * The isShowing guard stops a second disconnect alert from stacking on the first. The dialog
     * cannot be cancelled from outside: onDialogOpened submits the session, and onDialogCancelled
     * restarts the BLE scan and opens the connect sheet.
     */
    fun showDeviceDisconnectDialog() {
        if (disconnectDialog?.dialog?.isShowing == true) {
            return
        }
        disconnectDialog = ViaDialogWithTrack.show {
            fragmentManager = supportFragmentManager
            cancelable = false
            title = "智能腕带连接中断"
            content = "请确认设备电量后，重新连接"
            positiveText = "重新连接"
            negativeText = "退出训练"
            subText = "暂不连接"
            listener = (object : ViaDialogListener {
                override fun onDialogOpened(dialog: ViaDialog) {
                    mViewModel.submit(self)
                }

                override fun onDialogClosed(dialog: ViaDialog) {
                    dialog.dismissDialog()
                }

                override fun onDialogCancelled(dialog: ViaDialog) {
                    BleDeviceManager.startScan(AppContext.getApplication())
                    showBluetoothConnect()
                }
            })
            eventCategory = ""
            eventName = ""
        }
    }

    /**
     * Raised when heartRateLow emits true, after the walk has already been paused. Only
     * onDialogCancelled acts: it resets the low-heart-rate timer and the walk, then dismisses the
     * dialog.
     */
    private fun showDeviceExceptionDialog() {
        if (exceptionDialog?.dialog?.isShowing == true) {
            return
        }
        exceptionDialog = ViaDialogWithTrack.show {
            fragmentManager = supportFragmentManager
            cancelable = false
            title = getString(R.string.dialog_device_exception_title)
            content = getString(R.string.dialog_device_exception_content)
            positiveText = "继续测试"
            listener = (object : ViaDialogListener {
                override fun onDialogOpened(dialog: ViaDialog) {

                }

                override fun onDialogClosed(dialog: ViaDialog) {

                }

                override fun onDialogCancelled(dialog: ViaDialog) {
                    mViewModel.resetLowHeartRateTimer()
                    mViewModel.resetWalk()
                    exceptionDialog?.dismissDialog()
                }

            })
            eventCategory = ""
            eventName = ""
        }
    }

    /**
     * Both callbacks dismiss the dialog, bump the view model's remind count and log a click event
     * that differs only in its icon_name. onDialogCancelled also opens the patch connection
     * screen. The v_popUps_533 view event is logged only when the guard lets a new dialog through.
     */
    private fun showDeviceNotConnectedDialog() {
        if (notConnectedDialog?.dialog?.isShowing == true) {
            return
        }
        notConnectedDialog = ViaDialogWithTrack.show {
            fragmentManager = supportFragmentManager
            cancelable = false
            title = getString(R.string.dialog_not_connected_title)
            content = getString(R.string.dialog_not_connected_content)
            positiveText = getString(R.string.device_connect)
            negativeText = getString(R.string.continue_watching)
            listener = (object : ViaDialogListener {
                override fun onDialogOpened(dialog: ViaDialog) {
                    dialog.dismissDialog()
                    mViewModel.incrementRemindTimes()
                    TrackUtil.instance.trackEventMap(
                        "c_popUps_534",
                        mutableMapOf("title" to "智能腕带未连接", "icon_name" to "继续观看")
                    )
                }

                override fun onDialogClosed(dialog: ViaDialog) {

                }

                override fun onDialogCancelled(dialog: ViaDialog) {
                    // 点击连接设备
                    openHeartRatePatch()
                    dialog.dismissDialog()
                    mViewModel.incrementRemindTimes()
                    TrackUtil.instance.trackEventMap(
                        "c_popUps_534",
                        mutableMapOf("title" to "智能腕带未连接", "icon_name" to "连接设备")
                    )
                }
            })
        }
        TrackUtil.instance.trackEventMap(
            "v_popUps_533",
            mutableMapOf("title" to "智能腕带未连接")
        )
    }

    /**
     * The countdown animation and the guide are hidden together before the requested view is
     * shown, so at most one of the two is visible. Passing null just hides both.
     */
    private fun hideCountdownAndShow(view: View?) {
        mBinding?.includeCountdown?.pagCountDown?.setVisibility(View.GONE)
        mBinding?.includeCountdown?.clGuide?.setVisibility(View.GONE)
        view?.setVisibility(View.VISIBLE)
    }

    /**
     * The high-rate label is refreshed on every call, whichever way the tip is toggled. The
     * runnable hides only the tip container, so the pulsing background stays on until a false
     * emission clears it.
     */
    private fun toggleWarmTip(show: Boolean) {
        mBinding?.includeWarm?.container?.setVisibility(if (show) View.VISIBLE else View.GONE)
        mBinding?.includeWarm?.tvHighHeartRate?.setText(getMaxHeartRate().toString())
        if (show) {
            // Each true emission reschedules the single hide; only the first one starts the pulse,
            // so repeated true emissions do not stack callbacks or restart the animator.
            handler.removeCallbacks(hideWarmTipRunnable)
            handler.postDelayed(hideWarmTipRunnable, 4 * 1000L)
            if (mBinding?.highHeartRateBg?.getVisibility() != View.VISIBLE) {
                mBinding?.highHeartRateBg?.setVisibility(View.VISIBLE)
                alphaAnimator?.start()
            }
        } else {
            if (mBinding?.highHeartRateBg?.getVisibility() != View.GONE) {
                mBinding?.highHeartRateBg?.setVisibility(View.GONE)
                alphaAnimator?.cancel()
            }
        }
    }

    private fun hideWarmTip() {
        mBinding?.includeWarm?.container?.setVisibility(View.GONE)
    }

    /**
     * When the goal has not been reached, a confirmation dialog is shown first. onDialogOpened
     * submits the session and onDialogCancelled restarts the walk. Once the goal is reached,
     * quitting submits immediately.
     */
    private fun requestQuit() {
        if (!mViewModel.isTrueGoalReached) {
            ViaDialogWithTrack.show {
                fragmentManager = supportFragmentManager
                cancelable = true
                title = "还差一点，训练即将完成"
                content = "血脂正在发生积极性变化，再坚持一下吧！"
                positiveText = "坚持一会"
                negativeText = "退出训练"
                listener = (object : ViaDialogListener {
                    override fun onDialogOpened(dialog: ViaDialog) {
                        dialog.dismissDialog()
                        mViewModel.submit(self)
                    }

                    override fun onDialogClosed(dialog: ViaDialog) {

                    }

                    override fun onDialogCancelled(dialog: ViaDialog) {
                        dialog.dismissDialog()
                        mViewModel.resetWalk()
                    }
                })
            }
        } else {
            mViewModel.submit(self)
        }
    }

    override fun setListener() {
        super.setListener()
        mBinding?.includeGoing?.ivPause?.onClick {
            mViewModel.pause()
        }
        mBinding?.includePause?.ivQuit?.onClick {
            requestQuit()
        }
        mBinding?.includePause?.ivRestart?.onClick {
            mViewModel.resetWalk()
        }
        mBinding?.includeGoing?.ivLack?.onClick {
            showState("lock")
        }
        // Leaving lock mode goes back to "pause" or "going" depending on isPaused, so unlocking
        // does not resume a paused walk.
        mBinding?.includeLock?.ivQuit?.setUnLockLis {
            showState(if (mViewModel.isPaused()) "pause" else "going")
        }
        mBinding?.includeGoing?.tvClickFinishCourse?.onClick {
            mViewModel.submit(self)
        }
        mBinding?.includeGoing?.tvClickBluetoothDevice?.onClick {
            openHeartRatePatch()
        }
    }

    override fun addObserver() {
        super.addObserver()
        // observeForever is not bound to the lifecycle, which is why onDestroy must remove
        // connectionObserver; otherwise it would keep this activity reachable.
        SessionState.loginStateObservable.observeForever(connectionObserver)
        mViewModel.walkState.observe(this, Observer {
            // Only 1 (paused, plus a toast about automatic ending) and 0 (going) are handled. Any
            // other value leaves the current state view as it is.
            when (it) {
                1 -> {
                    showState("pause")
                    ViaToast.makeNormal(AppContext.getContext(), "3小时后自动结束现有训练").show();
                }

                0 -> {
                    showState("going")
                }
            }
        })
        mViewModel.guideVisible.observe(this, Observer {
            hideCountdownAndShow(mBinding?.includeCountdown?.clGuide)
        })
        mViewModel.sessionLimit.observe(this, Observer {
            if (it) {
                mViewModel.submit(self)
            }
        })
        mViewModel.heartRateLow.observe(this, Observer {
            if (it) {
                mViewModel.pause()
                showDeviceExceptionDialog()
            }
        })
        // Each emission hides the guide, shows the PAG countdown and plays it. Its onAnimationEnd
        // listener, set in initView, is what calls mViewModel.start().
        mViewModel.countDown.observe(this, Observer {
            hideCountdownAndShow(mBinding?.includeCountdown?.pagCountDown)
            mBinding?.includeCountdown?.pagCountDown?.play()
        })
        mViewModel.bloodPressureDialog.observe(this, Observer {
            // BloodPressureDialog.create returns the dialog that is stored for onDestroy.
            // Dismissing it triggers the start prompt.
            bloodPressureDialog = BloodPressureDialog.create {
                fm = supportFragmentManager
                dismissCallback = {
                    mViewModel.playStartPrompt()
                }
            }
        })
        mViewModel.timeText.observe(this, Observer {
            mBinding?.tvWalkTime?.setText(it);
        })
        mViewModel.reachGoal.observe(this, Observer {
            mBinding?.includeComplete?.container?.setVisibility(if (it) View.VISIBLE else View.GONE)
        })
        mViewModel.heartRateWarm.observe(this, Observer {
            toggleWarmTip(it)
        })
        mViewModel.shouldFinish.observe(this, Observer {
            finish()
        })
        // The connection views are refreshed on every emission. true raises the disconnect dialog
        // and false closes it, so this observer, not the raw BLE event, controls that dialog.
        mViewModel.disconnectAlert.observe(this, Observer {
            updateConnectionViews()
            if (it) {
                showDeviceDisconnectDialog()
            } else {
                disconnectDialog?.dismissDialog()
            }
        })

        LiveEventBus.get("ble_connect", BleActionData::class.java).observe(this,
            Observer {
                when (it.action) {
                    "ble_action_heart_rate_in_measuring" -> {
                        // -1 is written to the gauge while the device reports that a measurement
                        // is still in progress.
                        mBinding?.hpHeartRate?.setHearRateValue(-1);
                    }

                    "ble_action_disconnect" -> {
                        // A disconnect event only starts the view model's timer. No dialog is
                        // shown in this branch.
                        mViewModel.startDeviceDisconnectTimer()
                        XLogger.i(
                            "CourseTrainActivity",
                            "BLE_ACTION_DISCONNECT"
                        )
                    }

                    "ble_action_battery_level" -> {
                        XLogger.i(
                            "CourseTrainActivity",
                            "course train # BLE_ACTION_BATTERY_LEVEL  " + it.data
                        )
                        // The event payload is parsed as an Int and mapped to a power level, the
                        // same lookup initData uses with lastIndex.
                        val powerData = BlePowerLevels.findPowerLevel(it.data.toInt())
                        updateBatteryView(powerData)
                    }

                    "ble_action_connected" -> {
                        // On reconnect the disconnect timer is stopped, the gauge is shown again
                        // and the device is switched back to the "walk" scene set in onCreate.
                        mViewModel.deviceStatus = 1
                        mViewModel.stopDeviceDisconnectTimer()
                        mBinding?.hpHeartRate?.setVisibility(View.VISIBLE)
                        BleDeviceManager.switchScene("walk")
                        updateConnectionViews()
                        XLogger.i(
                            "CourseTrainActivity",
                            "BLE_ACTION_CONNECTED"
                        )
                    }

                    "ble_action_heart_rate" -> {
                        var heartRate =
                            it.data.trimOrDefault("0").toInt()
                        // A positive value stored under "debug_heart" replaces the device reading;
                        // the default 0 or a negative value leaves it alone. For example, stored
                        // 130 with a device reading of 95 passes 130 to refresh.
                        val debugHeartRate =
                            KvStore.getInstance().getInt("debug_heart", 0)
                        if (debugHeartRate > 0) {
                            heartRate = debugHeartRate
                        }
                        // The gauge only moves when refresh returns true.
                        if (mViewModel.refresh(heartRate)) {
                            mBinding?.hpHeartRate?.setHearRateValue(heartRate)
                        }
                        XLogger.i(
                            "CourseTrainActivity",
                            "course train # BLE_ACTION_HEART_RATE " + it.data
                        )
                    }
                }
            }
        )

        // Recovery completes only when the event's extraList contains this walk's flowId while
        // inRecovery is set. The flag is cleared before onRecoverySuccess, so a repeated event
        // cannot trigger it twice. A null list returns after logging.
        LiveEventBus.get("ble_device", BleDeviceInfo::class.java)
            .observe(this, Observer { info ->
                if (info.status == "ble_device_walk_resume_over") {
                    val extraList = info.extraList
                    val findTarget =
                        extraList?.any { it == mViewModel.flowId } == true
                    XLogger.i(
                        "walkRecovery",
                        "course recovery -- ${info.extraList}, ${mViewModel.flowId}, $findTarget"
                    )
                    if (info.extraList == null) {
                        return@Observer
                    }
                    if (mViewModel.inRecovery && findTarget) {
                        mViewModel.inRecovery = false
                        mViewModel.onRecoverySuccess()
                        XLogger.i(
                            "walkRecovery",
                            "course recovery success " + info.extraList
                        )
                    }
                }
            })

        mViewModel.recovery.observe(this, Observer {
            when (it) {
                WalkRecovery.START -> {
                    // If no success arrives within 20 seconds, the view model is told that
                    // recovery did not complete, while the loading indicator is showing.
                    handler.postDelayed(Runnable {
                        mViewModel.showRecoveryNotComplete()
                    }, 20 * 1000L)
                    showCenterLoading(getString(R.string.course_walk_resume_toast))
                }

                WalkRecovery.SUCCESS -> {
                    hideCenterLoading()
                    // Clearing every handler message cancels the pending 20-second timeout, and
                    // any pending warm-tip hide with it, before the session is submitted.
                    handler.removeCallbacksAndMessages(null)
                    mViewModel.submit(self)
                }

                WalkRecovery.NOT_COMPLETE -> {
                    hideCenterLoading()
                    // The activity finishes first, then routes to the sport summary for the same
                    // flowId with type 2. The finish override also posts the home refresh event.
                    BleRecovery.resetWalkState()
                    finish()
                    Router
                        .build("/flutter/sport/sport_sum")
                        .withString("flowId", mViewModel.flowId)
                        .withInt("type", 2)
                        .buildAndStart(this)
                }

                else -> {

                }
            }
        })
        // Called only after the recovery observer above is attached, so a restored recovery state
        // goes through the same branches.
        mViewModel.restoreRecoveryState()

        mViewModel.deviceNotConnect.observe(this, Observer {
            if (it) {
                showDeviceNotConnectedDialog()
            }
        })
    }

    /**
     * super is never called, so back never closes this screen. It pauses the walk unless the lock
     * container is visible, in which case back does nothing.
     */
    override fun onBackPressed() {
        if (mBinding?.includeLock?.container?.visibility != View.VISIBLE) {
            mViewModel.pause()
        }
    }

    /**
     * Relies on stateViews being filled by initView; with an empty map no visibility changes.
     * Entering "lock" resets the unlock slider first, so it always starts from its rest position.
     * An unknown key hides every registered container.
     */
    private fun showState(s: String?) {
        if (s == "lock") {
            mBinding?.includeLock?.ivQuit?.resetSlider()
        }
        for ((key, value) in stateViews) {
            value?.setVisibility(if (key == s) View.VISIBLE else View.GONE)
        }
    }

    override fun trackEventVId(): String {
        return "v_briskWalking_315"
    }

    override fun trackEventVPage(): String {
        return "briskWalkingPage"
    }

    /**
     * This property is initialised at construction, before addObserver registers it. A true login
     * state asks the view model to check the finish limit.
     */
    private val connectionObserver =
        Observer<Boolean> {
            if (it) {
                mViewModel.checkFinishLimit()
            }
        }

    /**
     * A walk being recovered goes straight to "going" and skips the countdown; otherwise the
     * countdown container is shown first.
     */
    override fun initView() {
        super.initView()
        stateViews["pause"] = mBinding?.includePause?.container
        stateViews["going"] = mBinding?.includeGoing?.container
        stateViews["lock"] = mBinding?.includeLock?.container
        stateViews["countdown"] = mBinding?.includeCountdown?.container
        if (mViewModel.inRecovery) {
            showState("going")
        } else {
            showState("countdown")
        }
        mBinding?.includeCountdown?.heartRate?.setText(getMinHeartRate().toString())
        mBinding?.includeCountdown?.pagCountDown?.let {
            it.setScaleMode(3)
            it.setComposition(
                PAGFile.Load(
                    self.getAssets(),
                    "pag/walk_course_count_down.pag"
                )
            )
            it.addListener(object : PAGView.PAGViewListener {
                override fun onAnimationStart(view: PAGView?) {

                }

                override fun onAnimationEnd(view: PAGView?) {
                    mViewModel.start()

                }

                override fun onAnimationCancel(view: PAGView?) {

                }

                override fun onAnimationRepeat(view: PAGView?) {

                }

                override fun onAnimationUpdate(view: PAGView?) {

                }

            })
        }
        mBinding?.highHeartRateBg?.let {
            // The alpha goes 1 → 0.5 → 1 over 1500 ms and repeats without end. It only runs
            // between the start and cancel calls in toggleWarmTip and onDestroy.
            alphaAnimator = ObjectAnimator.ofFloat(it, "alpha", 1f, 0.5f, 1f)
            alphaAnimator?.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator?.duration = 1500
        }
    }

    /**
     * Each dialog is dismissed only if it is still added, which avoids acting on fragments that
     * were never attached or are already gone. The quit event reports walkTimeMs as whole seconds
     * by integer division, for example 90500 ms gives 90.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding?.includeCountdown?.pagCountDown?.let {
            if (it.isPlaying) {
                it.stop()
            }
        }
        alphaAnimator?.cancel()
        SessionState.loginStateObservable.removeObserver(connectionObserver)
        disconnectDialog?.let {
            if (it.isAdded) {
                it.dismissDialog()
            }
        }
        notConnectedDialog?.let {
            if (it.isAdded) {
                it.dismissDialog()
            }
        }
        bloodPressureDialog?.let {
            if (it.isAdded) {
                it.dismissDialog()
            }
        }
        bluetoothConnectView?.let {
            if (it.isAdded) {
                it.dismissDialog()
            }
        }
        exceptionDialog?.let {
            if (it.isAdded) {
                it.dismissDialog()
            }
        }
        handler.removeCallbacksAndMessages(null)
        // Undoes the "walk" scene set in onCreate and on reconnect.
        BleDeviceManager.switchScene("daily")
        XLogger.i(
            "CourseTrainActivity",
            "WalkActivity#onDestroy"
        )
        TrackUtil.instance.trackEventMap(
            "c_briskWalkingQuit_527", mapOf(
                "course_duration" to mViewModel.courseTime,
                "effective_practice_duration" to mViewModel.validTrainingSeconds,
                "video_play_duration" to mViewModel.walkTimeMs / 1000,
                "is_reach" to mViewModel.reachGoalState
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        // The trace begin and end wrap super.onCreate so that the measured span covers the
        // base-class setup. The walk start time is then stored in milliseconds under
        // "walk_record_time".
        super.onCreate(savedInstanceState)
        BleDeviceManager.switchScene("walk")
        KvStore.getInstance()
            .putLong("walk_record_time", System.currentTimeMillis())
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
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

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

    private val dialogCallback = object : ToggleListener {
        override fun onToggled(connected: Boolean) {
            if (connected) {
                disconnectDialog?.dismissDialog()
            }
        }
    }

    /**
     * Every path that ends this screen, including shouldFinish and a recovery that did not
     * complete, posts a non-immediate home course refresh.
     */
    override fun finish() {
        super.finish()
        LiveEventBus.get("home_course_refresh", HomeCourseRefreshEvent::class.java)
            .post(HomeCourseRefreshEvent(refreshNow = false))
    }

    companion object {
        private fun startWithExtras(context: Context, bundle: Bundle) {
            val intent = Intent(context, WalkCourseActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Starts the activity with an empty extras bundle through startWithExtras.
         */
        fun start(context: Context) {
            val bundle = Bundle()
            startWithExtras(context, bundle)
        }
    }
}
